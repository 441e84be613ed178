/*
 * Holds an image URL and a display name that defaults to Amelia.
 */
package com.zalvovel.couponapp.ui.homeScreen.topRestaurant

data class TopRestaurantItem(
    val url:String,
    val name:String="Amelia"
)
