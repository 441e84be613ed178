/*
 * Disposal result that empties the view model's special instruction when its DisposableEffect
 * leaves composition or restarts.
 */
package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import androidx.compose.runtime.DisposableEffectResult

import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel

class SpecialInstructionDisposable(private val viewModel: TableBookScreenViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.updateSpecialInstruction("")
    }
}
