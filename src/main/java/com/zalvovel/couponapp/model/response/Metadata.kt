/*
 * Carries an optional event identifier and unique identifier; either may be null.
 */
package com.zalvovel.couponapp.model.response

data class Metadata(
    val event_id: String?,
    val unique_id: String?
)
