/*
 * Builds the body of a reward instructions screen. It fills the screen with a lazy list of reward
 * point rules read from SessionManager, followed by an empty trailing item. SessionManager is
 * initialised with the current context before its data is read.
 */
package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.theme.Dimens

object `ComposableSingletons$RewardInstructionScreenKt` {
    /**
     * Trailing item content, added after the rules. It renders nothing.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {}

    /**
     * Only the top and bottom of innerPadding are applied. The start and end insets are ignored.
     */
    internal val lambda_2: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val context = LocalContext.current
        SessionManager.init(context)
        Log.e(
            "reward_points_rules",
            "reward_points_rules: " + SessionManager.systemOptionsData?.reward_points_rules
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            // If systemOptionsData or reward_points_rules is null, no rule rows appear and only
            // the trailing item remains. Row backgrounds cycle by index modulo listBgColors.size.
            // For example, with three colors, index 3 reuses the first color.
            SessionManager.systemOptionsData?.reward_points_rules?.let { rules ->
                itemsIndexed(rules) { index, rule ->
                    RewardsListingItem(
                        Modifier.padding(top = if (index != rules.size) Dimens.smallMediumPadding else 0.dp),
                        listBgColors[index % listBgColors.size],
                        rule
                    )
                }
            }
            item(content = lambda_1)
        }
    }
}
