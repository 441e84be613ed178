/*
 * Holds one influencer entry: a media URL and a display name.
 */
package com.zalvovel.couponapp.ui.homeScreen.influence

data class HomeScreenInfluencerItem(
    val url: String,
    val name: String = "Amelia",
)
