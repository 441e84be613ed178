/*
 * Pairs a banner identifier with a URL string as plain data.
 */
package com.zalvovel.couponapp.ui.homeScreen.banner

data class HomeScreenBannerItems(
    val id : String,
    val url : String,
)
