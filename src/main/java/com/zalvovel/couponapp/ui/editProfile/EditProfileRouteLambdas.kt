/*
 * Holds two stored composable lambdas: one draws a bold black heading, the other a black
 * back-arrow icon labelled "Navigation icon" for accessibility.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

internal val editProfileRouteLambda1: @Composable() () -> Unit = @Composable {
    // The heading text comes from Constants.getStringFromMap, keyed by edit_your_profile, with the
    // bundled edit_your_profile string resource passed as the second argument.
    DisplayLGBold(
        Constants.getStringFromMap("edit_your_profile", stringResource(R.string.edit_your_profile)),
        black,
        Modifier
    )
}

internal val editProfileRouteLambda2: @Composable() () -> Unit = @Composable {
    Icon(Icons.Filled.ArrowBack, "Navigation icon", tint = Color.Black)
}
