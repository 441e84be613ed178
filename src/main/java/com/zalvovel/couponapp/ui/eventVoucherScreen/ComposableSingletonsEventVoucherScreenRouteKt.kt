/*
 * Holds one stored composable lambda, for use as lazy-list item content, that draws a divider
 * labelled with the past-events text in upper case.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

// Object to hold lambdas
object `ComposableSingletons$EventVoucherScreenRouteKt` {

    /**
     * The label is upper-cased after lookup, and the padding is medium on start and end, zero on
     * top and large below.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        DividerWithText(Constants.getStringFromMap("past_events",
            stringResource(R.string.past_events)).uppercase(),
            Modifier.padding(Dimens.mediumPadding, 0.dp, Dimens.mediumPadding, Dimens.largePadding))
    }
}
