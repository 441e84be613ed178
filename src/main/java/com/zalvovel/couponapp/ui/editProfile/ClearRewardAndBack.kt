/*
 * Callback that resets the edit-profile screen in the view model, hides the reward dialog flag,
 * then runs the back action.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class ClearRewardAndBack(
    private val viewModel: EditProfileViewModel,
    private val rewardDialogFlag: MutableState<Boolean>,
    private val onBackBtnClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearUpdateProfileScreen()
        rewardDialogFlag.value = false
        onBackBtnClick.invoke()
    }
}
