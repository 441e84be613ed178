package com.zalvovel.couponapp.ui

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * Arguments become path segments in the order id, name, flag.
 */
internal class BookTableScreenAction(
	private val navController: NavHostController
) : Function3<Int, String, Boolean, Unit> {
	override fun invoke(
		id: Int,
		name: String,
		flag: Boolean
	) {
		// Example: (5, "Roma", true) gives "bookTableScreen/5/Roma/true"; name is encoded so a slash
		// inside it stays in one segment.
		navController.navigate("bookTableScreen/$id/${Uri.encode(name)}/$flag", BookTableScreenOptions)
	}
}
