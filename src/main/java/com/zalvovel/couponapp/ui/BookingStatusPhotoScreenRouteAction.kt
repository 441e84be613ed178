/*
 * Builds "bookingStatusPhotoScreenRoute/<booking>" from the raw booking string; null interpolates
 * as "null", and slashes are left unencoded.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class BookingStatusPhotoScreenRouteAction(
	private val navController: NavHostController
) : Function1<String?, Unit> {
	override fun invoke(booking: String?) {
		navController.navigate("bookingStatusPhotoScreenRoute/$booking",
				BookingStatusPhotoScreenRouteOptions)
	}
}
