/*
 * Renders a bordered, rounded tile that shows the shared gray gradient drawable behind a column
 * with an icon over a title. The whole tile is one click target that calls onClick.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.titleColor

/**
 * A tappable tile on the gray gradient background: an icon above a title.
 */
@Composable
fun GrayGradientBox(
    modifier: Modifier = Modifier,
    painterResource: Painter,
    title: String,
    onClick: () -> Unit,
) {
    // Clipping comes first, so the gradient image and the click ripple both stay inside the
    // rounded shape, and the border is drawn with that same shape.
    Box(
        modifier = modifier
            .clip(actionButtonShape)
            .border(1.dp, dividerColor, actionButtonShape)
            .clickable { onClick() }
    ) {
        // matchParentSize sizes the background image to the Box as measured from the column, so
        // the image never makes the tile bigger. Crop fills it without stretching.
        Image(
            painter = painterResource(R.drawable.ic_gray_gradient_background),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        Column(
            modifier = Modifier.padding(Dimens.mediumPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // Here painterResource is the caller's Painter parameter, while the call above still
            // resolves to the Compose resource function.
            Image(
                painter = painterResource,
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            TextMDSemiBold(
                text = title,
                modifier = Modifier.padding(top = Dimens.smallPadding),
                color = titleColor,
                textAlign = androidx.compose.ui.text.style.TextAlign.Start
            )
        }
    }
}
