/*
 * Function object that forwards each invocation to the wrapped login-opening callback.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

internal class OpenLoginClick(private val openLogin: () -> Unit) : () -> Unit {
    override fun invoke() {
        openLogin()
    }
}
