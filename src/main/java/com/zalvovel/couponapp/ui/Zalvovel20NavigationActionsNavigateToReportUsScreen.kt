/*
 * Navigates to the report route, passing a coupon id, resId and two coordinate strings as path
 * segments.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToReportUsScreen (
	private val navController: NavHostController
) : Function4<String, String, String, String, Unit> {
	override fun invoke(
		couponId: String,
		resId: String,
		lat: String,
		long: String
	) {
// The coordinates arrive as strings, so they appear exactly as the caller formatted them.
navController.navigate("reportUsRoute/${couponId}/${resId}/${lat}/${long}",
	Zalvovel20NavigationActionsNavigateToReportUsScreenOptions
)
	}
}
