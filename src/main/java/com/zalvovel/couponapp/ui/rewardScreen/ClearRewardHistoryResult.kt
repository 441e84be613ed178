/*
 * On effect disposal, tells the view model to clear its reward history result.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.runtime.DisposableEffectResult

class ClearRewardHistoryResult(private val viewModel: RewardScreenViewModel) : DisposableEffectResult {
    override fun dispose() {
        this.viewModel.clearRewardHistoryResult()
    }
}
