package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Heading of the menu part of the restaurant page, above the dish search and the filter row: the
 * word "Menu" between two divider lines, spaced like the offers heading above it.
 */
@Composable
fun CategoryMenu() {
    DividerWithText(
        Constants.getStringFromMap("menu", stringResource(R.string.menu)),
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            top = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            bottom = Dimens.smallPadding
        )
    )
}
