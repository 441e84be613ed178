/*
 * Wraps a back-click callback in a function object that forwards every call.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

class BackButtonAction(
    private val onBackBtnClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackBtnClick()
    }
}
