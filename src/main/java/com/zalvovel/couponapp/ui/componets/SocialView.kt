/*
 * Draws a centered row of three social login buttons, each a bordered 48dp box holding a 24dp
 * icon. SocialLogin lays them out with small horizontal spacers and gives each button its own
 * click callback. SocialIcon owns the box styling and click handling, and keeps no state beyond a
 * remembered interaction source.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.transparent

@Composable
fun SocialIcon(icon: Int, modifier: Modifier, onClick: () -> Unit) {
    // Remembered so the source survives recomposition; with indication = null below, presses show
    // no ripple or other visual feedback.
    val source = remember { MutableInteractionSource() }
    // The size is fixed at 48dp by 48dp, and clip comes before clickable, so anything drawn by
    // later modifiers stays inside actionButtonShape.
    Box(
        modifier
            .width(48.dp)
            .height(48.dp)
            .background(color = transparent, shape = actionButtonShape)
            .border(width = 1.dp, color = inputBorderColor, shape = actionButtonShape)
            .clip(actionButtonShape)
            .clickable(
                interactionSource = source,
                indication = null
            ) {
                onClick()
            }

    ) {
        // contentDescription is null, so accessibility services get no label for the icon.
        Image(
            modifier = Modifier
                .width(24.dp).height(24.dp)
                .align(Alignment.Center),
            painter = painterResource(id = icon),
            contentDescription = null
        )
    }
}

@Composable
fun SocialLogin(
    onGmailClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onMailClick: () -> Unit
) {
    // The three icons are centered as a group and sit below an extra-large top padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = Dimens.extraLargePadding),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        SocialIcon(R.drawable.ic_g_google, Modifier, onGmailClick)
        SpacerHorizontalSmallMedium()
        SocialIcon(R.drawable.ic_f_facebook, Modifier, onFacebookClick)
        SpacerHorizontalSmallMedium()
        SocialIcon(R.drawable.ic_mail, Modifier, onMailClick)
    }

}
