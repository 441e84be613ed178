package com.zalvovel.couponapp.ui

import android.net.Uri
import androidx.navigation.NavHostController

internal class BuyVoucherScreenAction(
	private val navController: NavHostController
) : Function2<Int, String, Unit> {
	override fun invoke(
		id: Int,
		eventTitle: String
	) {
		// Example: (3, "Gala") gives "buyVouchersRoute/3/Gala"; the title is encoded, so a "/"
		// stays within its segment.
		navController.navigate("buyVouchersRoute/$id/${Uri.encode(eventTitle)}", BuyVoucherScreenOptions)
	}
}
