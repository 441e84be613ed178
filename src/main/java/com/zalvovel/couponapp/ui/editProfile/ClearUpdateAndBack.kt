/*
 * Callback that resets the edit-profile screen in the view model, clears the update-profile flag,
 * then runs the back action.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class ClearUpdateAndBack(
    private val viewModel: EditProfileViewModel,
    private val updateProfile: MutableState<Boolean>,
    private val onBackBtnClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearUpdateProfileScreen()
        updateProfile.value = false
        onBackBtnClick.invoke()
    }
}
