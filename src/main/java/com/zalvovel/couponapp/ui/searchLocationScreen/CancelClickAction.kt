/*
 * Adapts a callback to Function0; invoking it only forwards the call.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

private class CancelClickAction(
    private val onCancelClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onCancelClicked()
    }
}
