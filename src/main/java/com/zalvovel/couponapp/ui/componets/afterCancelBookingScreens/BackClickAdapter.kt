/*
 * Adapts the back-button callback into a function object that forwards each call unchanged.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

private class BackClickAdapter(
    private val onBackBtnClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onBackBtnClick()
    }
}
