package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

/**
 * imgs may be null, and any entry in it may be null; check both.
 */
data class CustomerReviewsModel(
    val userProfilePicture: Int,
    val userName: String,
    val followers: String,
    val ratings: String,
    val comment: String,
    val imgs: List<Int?>?
)
