/*
 * Holds composable lambdas for the rewards instruction screen: an empty content lambda and one
 * that lists reward point rules taken from the session. The listing lambda initializes
 * SessionManager with the current context before reading systemOptionsData. It then shows each
 * rule in a LazyColumn, inset by the scaffold's top and bottom padding.
 */
package com.zalvovel.couponapp.ui.rewardsInstructionScreen

import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.RewardPointsRule
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.theme.Dimens

// Composable lambda singletons used by RewardsInstructionScreenRoute.
internal object ComposableSingletonsRewardsInstructionScreenRoute {

    // Empty composable content.
    internal var lambda_1: @Composable () -> Unit = {}

    /**
     * Each time this body runs, it calls SessionManager.init before reading systemOptionsData, so
     * the list shows whatever rules the session holds at that moment.
     */
    internal var lambda_2: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        val context = LocalContext.current
        SessionManager.init(context)
        Log.e(
            "reward_points_rules",
            "reward_points_rules: " + SessionManager.systemOptionsData?.reward_points_rules
        )
        val rewards = SessionManager.systemOptionsData?.reward_points_rules
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            // When the rules list is null, no items are emitted and the column stays empty.
            // Background colors cycle by index modulo listBgColors.size; with three colors, index
            // 4 gets the color at position 1.
            rewards?.let { rewardsData ->
                itemsIndexed(
                    rewardsData
                ) { index: Int, item: RewardPointsRule? ->
                    RewardsListingItem(
                        Modifier.padding(
                            top = if (index != rewardsData.size) Dimens.smallMediumPadding else 0.dp
                        ),
                        listBgColors.get(index % listBgColors.size),
                        item
                    )
                }
            }
        }
    }
}
