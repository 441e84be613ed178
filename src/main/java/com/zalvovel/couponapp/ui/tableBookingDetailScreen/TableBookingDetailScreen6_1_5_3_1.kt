/*
 * Wraps the login callback as a function object that simply calls it.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

internal class TableBookingDetailScreen6_1_5_3_1(
    private val openLogin: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openLogin()
    }
}
