/*
 * Navigates to the OTP verification route, carrying one string and three flags as consecutive path
 * segments.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToOtpVerificationScreen (
	private val navController: NavHostController
) : Function4<String, Boolean, Boolean, Boolean, Unit> {
	override fun invoke(
		cred: String,
		firstFlag: Boolean,
		secondFlag: Boolean,
		thirdFlag: Boolean
	) {
// For example, "abc" with true, false, true becomes otpVerification/abc/true/false/true, so the
// argument order decides each segment's meaning.
navController.navigate("otpVerification/${cred}/${firstFlag}/${secondFlag}/${thirdFlag}",
	Zalvovel20NavigationActionsNavigateToOtpVerificationScreenOptions
)
	}
}
