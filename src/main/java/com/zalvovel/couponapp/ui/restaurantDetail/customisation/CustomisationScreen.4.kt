package com.zalvovel.couponapp.ui.restaurantDetail.customisation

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonAmbientColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonSpotColorGreen
import com.zalvovel.couponapp.ui.theme.white

// Action button showing a label and, optionally, a struck-through second label.
// Clicks are ignored while the button is disabled.
@Composable
 fun AddItemView(
        text: String,
        modifier: Modifier = Modifier,
        backgroundColor: Color = buttonColorGreen,
        borderColor : Color = buttonColorGreen,
        isEnabled : Boolean = true,
        onClick: () -> Unit,
        textColor: Color = white,
        text2: String? = null,
    ) {

        // remember keeps one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // The click handler comes first in the chain, so the whole row, including the padding,
        // takes taps. Padding comes last, so it sits inside the fixed button height. A disabled
        // button still receives clicks but runs an empty handler, and with no indication it shows
        // no ripple or other disabled look.
        Row(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = if (isEnabled) onClick else {{}},
                )
                .shadow(
                    elevation = 2.dp,
                    ambientColor = buttonAmbientColorGreen,
                    spotColor = buttonSpotColorGreen
                )
                .border(1.dp, borderColor , actionButtonShape)
                .fillMaxWidth()
                .height(Dimens.buttonHeight)
                .background(backgroundColor, actionButtonShape)
                .padding(horizontal = Dimens.extraMediumPadding, vertical = Dimens.smallMediumPadding),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            TextMDSemiBold(text = text, color = textColor)
            // The struck-through label appears only when text2 is non-null. An empty string still
            // adds an item and its 6.dp gap.
            if(text2!=null){
                StrikethroughText(text = text2, color = textColor, fontSize = 12.sp, textAlign = TextAlign.Left, isStrikethrough = true)
            }
        }
    }
