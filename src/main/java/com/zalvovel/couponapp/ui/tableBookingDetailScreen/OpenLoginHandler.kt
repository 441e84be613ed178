/*
 * Wraps a login callback as a no-argument function object that forwards every call.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

internal class OpenLoginHandler(private val openLogin: () -> Unit) : () -> Unit {
    override fun invoke() {
        openLogin.invoke()
    }
}
