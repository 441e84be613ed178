/*
 * Text-change callback that passes each edited phone string straight to the login view model.
 */
package com.zalvovel.couponapp.ui.login

internal class PhoneNumberUpdater(
    private val receiver: LoginViewModel
) : (String) -> Unit {
    override fun invoke(phone: String) {
        receiver.updatePhoneNumber(phone)
    }
}
