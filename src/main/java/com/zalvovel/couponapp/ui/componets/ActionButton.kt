/*
 * Draws a full-width, fixed-height, green-styled tappable row that shows a label, optionally
 * flanked by a leading and a trailing image. The caller's modifier comes first in the chain, then
 * the click handling, shadow, border, sizing, rounded background and inner padding. The caller
 * supplies the colors; isEnabled only gates whether a tap reaches onClick.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonAmbientColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonSpotColorGreen
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = buttonColorGreen,
    borderColor: Color = buttonColorGreen,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
    img: Painter? = null,
    img2: Painter? = null,
    textColor: Color = white
) {
    // The interaction source is remembered so it survives recomposition; with indication set to
    // null, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding is applied after background, so the inset pushes the content inward while the fill
    // and border still cover the full size.
    Row(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                if (isEnabled) {
                    // A disabled button still receives taps but drops them, and nothing in its
                    // colors changes, so callers must signal the disabled state themselves.
                    onClick()
                }
            })
            .shadow(
                2.dp,
                ambientColor = buttonAmbientColorGreen,
                spotColor = buttonSpotColorGreen
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = actionButtonShape
            )
            .fillMaxWidth()
            .height(Dimens.buttonHeight)
            .background(backgroundColor, shape = actionButtonShape)
            .padding(
                start = Dimens.extraMediumPadding,
                top = Dimens.smallMediumPadding,
                end = Dimens.extraMediumPadding,
                bottom = Dimens.smallMediumPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading image gets 7dp end padding on top of the row's 6dp spacing, so it sits 13dp
        // from the text.
        img?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier.padding(end = 7.dp)
            )
        }
        TextMDSemiBold(text = text, color = textColor)
        // The trailing image adds 4dp start padding to the 6dp spacing, which leaves 10dp after
        // the text.
        img2?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }

}
