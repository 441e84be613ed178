/*
 * Fills a lazy list with one reward history row per entry from the loaded history resource.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.RewardHistoryResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.rewardScreen.components.RewardHistoryRow

class RewardHistoryListContent(private val getRewardPointsHistory: State<Resource<out RewardHistoryResponse>?>) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null anywhere along this chain (no resource yet, no data, or no list) adds no items,
        // so the list stays empty.
        this.getRewardPointsHistory.value?.data?.data?.reward_history?.let {
            lazyColumn.items(it) {
                // Rows have no click action here
                RewardHistoryRow({
                }, it)
            }
        }
    }
}
