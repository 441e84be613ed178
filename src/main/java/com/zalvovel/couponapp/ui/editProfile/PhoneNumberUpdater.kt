/*
 * Input callback that passes each edited phone-number text unchanged to updatePhoneNumber on the
 * view model.
 */
package com.zalvovel.couponapp.ui.editProfile

internal class PhoneNumberUpdater(private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updatePhoneNumber(it)
    }
}
