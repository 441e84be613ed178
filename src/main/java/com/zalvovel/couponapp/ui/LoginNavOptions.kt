/*
 * Sets the navigation options for the login route. Every case launches single-top and restores
 * saved state, and a non-guest also clears the back stack.
 */
package com.zalvovel.couponapp.ui

import android.util.Log
import androidx.navigation.NavOptionsBuilder

internal class LoginNavOptions(private val isGuestUser: Boolean) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        if (!isGuestUser) {
            Log.e("!isGuest User", "++++++++")
            // Because the pop is inclusive, homeScreen itself is removed, so pressing back from
            // login cannot return to it.
            val value = p1.popUpTo(
                "homeScreen", LoginPopUpToOptions
            )
            Log.e("value", "$value")
            p1.launchSingleTop = true
            p1.restoreState = true
        } else {
            Log.e("isGuest User", "---------")

            p1.launchSingleTop = true
            p1.restoreState = true

        }
    }
}
