/*
 * Builds a retry callback that hides the reward dialog flag, clears the social login result, then
 * reruns onSocialLoginClicked.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState

internal fun socialLoginRetryAction(
    rewardDialogFlag: MutableState<Boolean>,
    viewModel: LoginViewModel,
    onSocialLoginClicked: () -> Unit
): () -> Unit = {
    rewardDialogFlag.value = false
    viewModel.clearSocialLoginResult()
    onSocialLoginClicked.invoke()
}
