package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class BuyVoucherScreenAction(
	private val navController: NavHostController
) : Function2<Int, String, Unit> {
	override fun invoke(
		id: Int,
		eventTitle: String
	) {
		// Example: (3, "Gala") gives "buyVouchersRoute/3/Gala"; a title containing "/" adds a
		// segment.
		navController.navigate("buyVouchersRoute/$id/$eventTitle", BuyVoucherScreenOptions)
	}
}
