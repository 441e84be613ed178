/*
 * Shows one row with a reward-points label on the left and a points value on the right, both in
 * bold black display text.
 */
package com.zalvovel.couponapp.ui.orderReceipt.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

@Composable
fun RewardPointsRow(modifier: Modifier) {
    // SpaceBetween pushes the two texts to opposite ends of the width set by the caller's
    // modifier.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Passes Constants.getStringFromMap the key and the localized resource string.
        DisplayLGBold(text = Constants.getStringFromMap("earn_reward_points",
            stringResource(R.string.earn_reward_points)),
            color = black,
            modifier = Modifier)
        // The points value is the literal "64", taken from no parameter or state.
        DisplayLGBold(text = "64", color = black, modifier = Modifier)
    }
}
