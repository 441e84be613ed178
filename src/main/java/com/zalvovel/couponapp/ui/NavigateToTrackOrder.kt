/*
 * Navigates to the order tracking route with three path segments: the two Booleans in order, then
 * the String. For example, (true, false, "yes") gives trackOrder/true/false/yes.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToTrackOrder(private val navController: NavHostController):(Boolean,Boolean,String)->Unit {
    override fun invoke(isFromAcceptRejectScreen: Boolean,isFromOrderSuccessScreen:Boolean ,isFromNotificationClick: String) {
        navController.navigate("trackOrder/${isFromAcceptRejectScreen}/${isFromOrderSuccessScreen}/$isFromNotificationClick", builder = NavigateToTrackOrderOptions)
    }
}
