/*
 * Lists five destinations whose constant names exactly match the NavigationItem route strings.
 */
package com.zalvovel.couponapp.ui

enum class Screen {
    SPLASH,
    ONBOARDING,
    LOGIN,
    EMAIL_SCREEN,
    OTP_VERIFICATION
}
