package com.zalvovel.couponapp.ui.TableBookScreen

import androidx.compose.runtime.DisposableEffectResult

// Clears the error message when the effect leaves composition
class ClearErrorOnDispose(private val viewModel: TableBookScreenViewModel) : DisposableEffectResult {
    /**
     * Passing null clears any error so it does not outlive this effect.
     */
    override fun dispose() {
        viewModel.updateErrorMessage(null)
    }
}
