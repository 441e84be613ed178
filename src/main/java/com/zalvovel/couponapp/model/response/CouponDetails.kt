/*
 * Describes one coupon and the restaurant it belongs to, with every field nullable.
 */
package com.zalvovel.couponapp.model.response

/**
 * Several fields, including coupon_title, expiry_date, start_date_time and the amount limits, are
 * typed Any?, so callers must check their runtime type before using them.
 */
data class CouponDetails(
	val coupon_amount: String?,
	val coupon_availabilities: String?,
	val coupon_available_day: String?,
	val coupon_code: String?,
	val coupon_description: String?,
	val coupon_offer_types: String?,
	val coupon_title: Any?,
	val coupon_type_id: String?,
	val discount_type: String?,
	val expiry_date: Any?,
	val id: String?,
	val maximum_amount: Any?,
	val minimum_amount: Any?,
	val restaurant_id: String?,
	val start_date_time: Any?,
	val status: Int?,
	val end_date: String?,
	val end_time: String?,
	val restaurant_name: String?
)
