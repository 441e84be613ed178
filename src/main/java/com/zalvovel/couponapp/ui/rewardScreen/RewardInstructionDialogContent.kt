package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.rewardsInstructionScreen.ComposableSingletonsRewardsInstructionScreenRoute
import com.zalvovel.couponapp.ui.theme.white

/** The reward instruction dialog's card: the ways to earn points, as the instructions screen lists them. */
@Composable
fun rewardInstructionDialogContent() {
    Box(modifier = Modifier.background(white, RoundedCornerShape(24.dp))) {
        ComposableSingletonsRewardsInstructionScreenRoute.lambda_2(PaddingValues())
    }
}
