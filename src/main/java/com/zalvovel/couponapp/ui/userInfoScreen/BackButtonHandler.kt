/*
 * Forwards each zero-argument call straight to the wrapped back-click callback.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

internal class BackButtonHandler(
    private val onBackButtonClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onBackButtonClicked()
    }
}
