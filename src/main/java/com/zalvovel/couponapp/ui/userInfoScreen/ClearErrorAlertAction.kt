/*
 * Dismisses the error alert by clearing the view model's profile-update result, then setting the
 * shared visibility flag to false.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.compose.runtime.MutableState

internal class ClearErrorAlertAction(
    private val viewModel: UserInfoScreenViewModel,
    private val isErrorAlertVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearUpdateProfileResult()
        isErrorAlertVisible.value = false
    }
}
