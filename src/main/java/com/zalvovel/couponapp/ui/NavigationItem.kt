/*
 * Closed set of navigation destinations, where each singleton object supplies the route string
 * that identifies it.
 */
package com.zalvovel.couponapp.ui

sealed class NavigationItem(val route: String) {
    object Splash : NavigationItem("SPLASH")
    object Onboarding : NavigationItem("ONBOARDING")
    object Login : NavigationItem("LOGIN")
    object EmailScreen : NavigationItem("EMAIL_SCREEN")
    object OtpVerification : NavigationItem("OTP_VERIFICATION")
}
