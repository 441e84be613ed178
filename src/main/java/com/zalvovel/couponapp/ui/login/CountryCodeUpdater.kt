/*
 * Function object that forwards a picked country code to the login view model, so it can be passed
 * where a callback is expected.
 */
package com.zalvovel.couponapp.ui.login

import com.zalvovel.couponapp.ui.login.components.CountryCode

internal class CountryCodeUpdater(
    private val receiver: LoginViewModel
) : (CountryCode) -> Unit {
    override fun invoke(code: CountryCode) {
        receiver.updateCountryCode(code)
    }
}
