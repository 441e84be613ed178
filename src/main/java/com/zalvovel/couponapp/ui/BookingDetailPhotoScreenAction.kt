/*
 * Appends the booking text unencoded to "bookingDetailPhotoScreenRoute/"; a null booking becomes
 * the segment "null", as in "bookingDetailPhotoScreenRoute/null".
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class BookingDetailPhotoScreenAction(
	private val navController: NavHostController
) : Function1<String?, Unit> {
	override fun invoke(booking: String?) {
		navController.navigate("bookingDetailPhotoScreenRoute/$booking",
				BookingDetailPhotoScreenOptions)
	}
}
