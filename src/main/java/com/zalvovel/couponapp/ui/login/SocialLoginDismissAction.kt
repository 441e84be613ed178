/*
 * Builds a callback that resets the reward dialog flag, clears the social login result, then runs
 * onSocialLoginClicked.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState

internal fun socialLoginDismissAction(
    rewardDialogFlag: MutableState<Boolean>,
    viewModel: LoginViewModel,
    onSocialLoginClicked: () -> Unit
): () -> Unit = {
    rewardDialogFlag.value = false
    viewModel.clearSocialLoginResult()
    onSocialLoginClicked.invoke()
}
