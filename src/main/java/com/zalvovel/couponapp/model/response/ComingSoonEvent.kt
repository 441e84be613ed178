/*
 * Every field of this coming-soon event record is nullable, so absent values are simply null.
 */
package com.zalvovel.couponapp.model.response

data class ComingSoonEvent(
	val event_banner: String?,
	val event_details: String?,
	val event_popuptitle: String?,
	val id: String?,
	val is_coming_soon: Int?,
	val legal_name: String?,
	val restaurant_logo: String?,
	val title: String?
)
