package com.zalvovel.couponapp.ui

import android.net.Uri
import androidx.navigation.NavHostController

internal class NavigateToInfluencerDetailRoute(private val navController: NavHostController) :
    (String) -> Unit {
    /**
     * videoUrl is encoded into the route's final path segment; Navigation decodes the argument.
     */
    override fun invoke(videoUrl: String) =
        navController.navigate("influencerDetailRoute/${Uri.encode(videoUrl)}", NavigateToInfluencerDetailOptions)
}
