/*
 * Builds a fixed list of six influencer entries from hard-coded URLs. None passes a name, so every
 * entry uses the default name from the data class.
 */
@file:JvmName("HomeScreenInfluencerItemKt")

package com.zalvovel.couponapp.ui.homeScreen.influence

fun getAllHomeScreenInfluencerItems() = listOf(
    HomeScreenInfluencerItem("https://media.example/test.pmg"),
    HomeScreenInfluencerItem("https://media.example/test.pmg"),
    HomeScreenInfluencerItem("https://media.example/test.pmg"),
    HomeScreenInfluencerItem("https://media.example/test.pmg"),
    HomeScreenInfluencerItem("https://media.example/test.pmg"),
    HomeScreenInfluencerItem("https://media.example/uploads/event_banner/d5dddc0123da2ff7ec0dd3ed31227e8e.png"),
)
