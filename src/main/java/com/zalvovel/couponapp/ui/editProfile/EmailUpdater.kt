/*
 * Passes each new email text unchanged to the view model's updateEmail.
 */
package com.zalvovel.couponapp.ui.editProfile

private class EmailUpdater(private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateEmail(it)
    }
}
