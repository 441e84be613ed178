/*
 * Function0 wrapper whose invoke forwards directly to the supplied callback.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

private class ConfirmClickAction(
    private val confirmButtonClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        confirmButtonClicked()
    }
}
