/*
 * Wraps the login callback as a plain no-argument click handler.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

internal class OpenLoginClickAction(private val openLogin: () -> Unit) : () -> Unit {
    override fun invoke() {
        openLogin()
    }
}
