/*
 * Passes each edited full-name text unchanged to the view model's updateFullName.
 */
package com.zalvovel.couponapp.ui.editProfile

private class FullNameUpdater(private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateFullName(it)
    }
}
