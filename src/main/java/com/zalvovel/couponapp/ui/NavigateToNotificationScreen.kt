/*
 * Opens a notification screen with id and type inserted as path segments exactly as given. For
 * example, 7 and offer give NotificationRoute/7/offer.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToNotificationScreen(private val navController: NavHostController) :
    (String, String) -> Unit {
    override fun invoke(id: String, type: String) {
        navController.navigate("NotificationRoute/$id/$type", NotificationNavOptions)
    }
}
