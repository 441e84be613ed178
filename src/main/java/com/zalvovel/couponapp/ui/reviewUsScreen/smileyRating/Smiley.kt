/*
 * Draws one tappable smiley image for a rating row, switching between the caller's img when
 * selected and the icon at the same index in unselectedSmileyIconsData otherwise. Selection drives
 * two linear animations lasting animationDurationInMillis: one for the top padding and one for the
 * image size. Both restart whenever isSelected changes. Taps only invoke onClick and show no touch
 * indication, so the caller keeps the selection state.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalvovel.couponapp.ui.reviewUsScreen.unselectedSmileyIconsData

@Composable
fun Smiley(
    smileyData: SmileyData,
    isSelected: Boolean,
    index: Int,
    count: Int,
    modifier: Modifier = Modifier,
    animationDurationInMillis: Int=300,
    onClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The image sizes below are derived from the screen width, so the smiley scales with the
    // device.
    val screenWidth = configuration.screenWidthDp.dp

    // Remembered so the clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Top padding: unselected smileys sit 4dp lower, so a selected one rises as it grows.
    val scale: Dp by animateDpAsState(
        targetValue = if (isSelected) {
            0.dp
        } else {
            4.dp
        },
        animationSpec = tween(durationMillis = animationDurationInMillis, easing = LinearEasing), label = ""
    )

    // Image size from the screen width minus 152dp: on a 360dp screen, (360-152)/5 = 41.6dp when
    // selected and 208/6.5 = 32dp when unselected.
    val scale2: Dp by animateDpAsState(
        targetValue = if (isSelected) {
            ((screenWidth - 152.dp) / 5)
        } else {
            ((screenWidth - 152.dp) / 6.5f)
        },
        animationSpec = tween(durationMillis = animationDurationInMillis, easing = LinearEasing), label = ""
    )

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // index must be a valid position in unselectedSmileyIconsData, or the lookup throws
        // even while selected.
        val imageRequest = ImageRequest.Builder(context)
            .data(if (isSelected) smileyData.img else unselectedSmileyIconsData[index].img)
            .crossfade(true)
            .build()
        // Padding comes before size, so the animated offset lies outside the circular clip and the
        // touch area.
        AsyncImage(
            model = imageRequest,
            contentDescription = "",
            modifier = Modifier.padding(top = scale).size(scale2).clip(CircleShape)
                .clickable(
                    // no visual indication on touch
                    indication = null,
                    interactionSource = interactionSource
                ) {
                    onClick()
                },
            contentScale = ContentScale.Fit,
        )
    }
}
