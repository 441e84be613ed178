/*
 * Composable blank gaps for layouts: five variants pad an empty Spacer by one theme Dimens value
 * each, and two use fixed dp heights.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.theme.Dimens

@Composable
fun SpacerHorizontalExtraSmall(modifier: Modifier = Modifier){
    // Padding applies on all four sides of an otherwise zero-size Spacer, so padding p yields a 2p
    // by 2p gap in both directions, and any caller modifier wraps outside that padding.
    Spacer(modifier = modifier.padding(Dimens.extraSmallPadding))
}

@Composable
fun SpacerHorizontalSmall(modifier: Modifier = Modifier){
    Spacer(modifier = modifier.padding(Dimens.smallPadding))
}


@Composable
fun SpacerHorizontalMedium(modifier: Modifier = Modifier){
    Spacer(modifier = modifier.padding(Dimens.mediumPadding))
}

@Composable
fun SpacerHorizontalSmallMedium(modifier: Modifier = Modifier){
    Spacer(modifier = modifier.padding(Dimens.smallMediumPadding))
}

@Composable
fun SpacerHorizontalLarge(modifier: Modifier = Modifier){
    Spacer(modifier = modifier.padding(Dimens.largePadding))
}

/**
 * A 50dp-tall gap with the given padding around it.
 */
@Composable
fun SpaceView_50(padding: Dp){
    // Padding is applied around the 50dp height, so padding 8.dp gives 66dp total height and 16dp
    // width.
    Spacer(modifier = Modifier.padding(padding).height(50.dp))
}

/**
 * A 10dp gap between the items of a column.
 */
@Composable
fun Spacer_10_Column(){
    Spacer(modifier = Modifier.height(10.dp))
}
