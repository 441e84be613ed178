/*
 * Callback that resets the edit-profile screen in the view model, then hides the error alert by
 * setting its flag false.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class ClearUpdateAndHideErrorAlert(
    private val viewModel: EditProfileViewModel,
    private val isErrorAlertVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearUpdateProfileScreen()
        isErrorAlertVisible.value = false
    }
}
