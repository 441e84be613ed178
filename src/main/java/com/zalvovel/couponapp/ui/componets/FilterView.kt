/*
 * Draws a selectable filter chip: a pill-shaped row whose border, fill and text color switch on
 * isItemSelected. A tap anywhere on the chip calls onSelect. The caller owns the selection state,
 * so the chip only changes look when the caller passes a new isItemSelected.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.buttonSpotColorGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * Only size.width is used. It is read as dp and halved to give the corner radius, so a width of
 * 120 gives 60.dp corners.
 */
@Composable
fun FilterView(
    text: String,
    modifier: Modifier,
    size: IntSize,
    isItemSelected: Boolean,
    onSelect: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition. It is paired with a null
    // indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable comes before the drawing modifiers, so the whole chip, padding included, takes
    // taps. Padding comes last, so it insets the text inside the fill.
    Row(
        modifier = modifier
            .wrapContentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onSelect
            )
            .shadow(2.dp, spotColor = buttonSpotColorGreen)
            .border(
                1.dp,
                if (isItemSelected) buttonColorLightGreenBorder else inputBorderColor,
                RoundedCornerShape(size.width.dp / 2f)
            )
            .background(
                if (isItemSelected)
                    buttonColorLightGreen else white,
                RoundedCornerShape(size.width.dp / 2f)
            )
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                top = Dimens.smallPadding,
                bottom = Dimens.smallPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text color follows the same selection flag as the border and fill, so all three
        // change together.
        TextSMMedium(
            text = text,
            color = if (isItemSelected) activeIndicator else titleColor,
        )
    }
}
