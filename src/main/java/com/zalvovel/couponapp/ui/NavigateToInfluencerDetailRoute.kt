package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToInfluencerDetailRoute(private val navController: NavHostController) :
    (String) -> Unit {
    /**
     * videoUrl is inserted unencoded as the route's final path segment.
     */
    override fun invoke(videoUrl: String) =
        navController.navigate("influencerDetailRoute/$videoUrl", NavigateToInfluencerDetailOptions)
}
