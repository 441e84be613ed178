/*
 * Wraps a back-button callback as a function object that forwards each call.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

internal class BackClickAction(private val onBackButtonClick: () -> Unit) : Function0<Unit> {
	override fun invoke() {
		onBackButtonClick()
	}
}
