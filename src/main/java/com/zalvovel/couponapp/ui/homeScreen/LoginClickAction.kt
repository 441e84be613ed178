/*
 * Wraps the login-opening callback as a function object that forwards each call.
 */
package com.zalvovel.couponapp.ui.homeScreen

class LoginClickAction(
    private val openLogin: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openLogin()
    }
}
