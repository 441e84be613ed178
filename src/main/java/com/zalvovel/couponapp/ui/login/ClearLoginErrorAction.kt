/*
 * Builds a callback that clears the view model's login result, then hides the error alert.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState

internal fun clearLoginErrorAction(viewModel: LoginViewModel, isErrorAlertVisible: MutableState<Boolean>): () -> Unit = {
    viewModel.clearLoginResult()
    isErrorAlertVisible.value = false
}
