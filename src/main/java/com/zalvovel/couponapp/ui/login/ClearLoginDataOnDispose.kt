/*
 * Disposal handle that wipes the login view model's entered data when its effect leaves
 * composition or restarts.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.DisposableEffectResult

internal class ClearLoginDataOnDispose(
    private val viewModel: LoginViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearData()
    }
}
