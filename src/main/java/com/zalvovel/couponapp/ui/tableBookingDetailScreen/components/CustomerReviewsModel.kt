package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

/**
 * foodItems may be null, and any entry in it may be null; check both.
 */
data class CustomerReviewsModel(
    val imgSrc: Int,
    val name: String,
    val intro: String,
    val rating: String,
    val description: String,
    val foodItems: List<Int?>?
)
