/*
 * Draws an inline error strip as a single row. The message takes all the spare width, and a small
 * close image at the end calls onDismiss when tapped. It keeps no state of its own.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.errorColorRed
import com.zalvovel.couponapp.ui.theme.white

/**
 * A red error banner with the message and a close button that calls onDismiss. The caller decides
 * when it shows.
 */
@Composable
fun ErrorAlerts(
    modifier: Modifier = Modifier,
    message: String,
    onDismiss: () -> Unit,
) {
    // The modifiers run padding, then background, then padding again. The first padding insets the
    // red shape from its surroundings, and the second keeps the text off the shape's edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.extraMediumPadding, vertical = Dimens.largePadding)
            .background(errorColorRed, actionButtonShape)
            .padding(Dimens.mediumPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets a long message wrap onto more lines while the close icon keeps its 18dp
        // size.
        TextSMRegular(
            text = message,
            color = white,
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f)
        )
        // clickable comes after size, so the tap area is just the 18dp icon, not its start
        // padding.
        Image(
            painter = painterResource(R.drawable.icon_clear),
            contentDescription = "Close",
            modifier = Modifier
                .padding(start = Dimens.smallPadding)
                .size(18.dp)
                .clickable { onDismiss() }
        )
    }
}
