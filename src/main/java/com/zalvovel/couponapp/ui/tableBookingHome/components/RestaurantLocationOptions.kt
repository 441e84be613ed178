/*
 * Draws a square, tappable tile that shows an image under a dark gradient, with a white label near
 * its bottom edge. The tile's side comes from the screen width, so three tiles share one row. If
 * the image string is empty, the tile uses a bundled drawable instead. Taps go to the caller's
 * callback.
 */
package com.zalvovel.couponapp.ui.tableBookingHome.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun RestaurantLocationOptions(
    screenWidth: Dp,
    modifier: Modifier,
    txt: String,
    image: String = "",
    lookingForClicked: () -> Unit,
) {
    // The side is (screenWidth − 58dp) / 3. For example, a 360dp screen gives (360 − 58) / 3 ≈
    // 100.7dp per tile.
    Box(
        modifier = modifier
            .size((screenWidth - 32.dp - 26.dp) / 3)
            .background(
                white,
                shape = RoundedCornerShape(16.dp)
            )
            .border(0.dp, transparent, shape = RoundedCornerShape(16.dp))
            .clickable {
                // The callback takes no arguments, so the caller tells tiles apart by the lambda
                // it passes to each one.
                lookingForClicked()
            }
    ) {
        // Children are drawn in order: the image first, then the gradient over it, then the label
        // on top.
        ConstraintLayout {
            // Background image
            AsyncImage(
                model = image.ifEmpty { R.drawable.ic_looking_for },
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(createRef()) {
                        // Linking all four edges to the parent centres the image over the whole
                        // layout.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                    }
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.FillBounds
            )

            // The gradient goes from transparent at the top to 60% black at the bottom, darkening
            // the area behind the white label.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            0.0f to transparent,
                            1.0f to black.copy(alpha = 0.6f)
                        ),
                        shape = RoundedCornerShape(16.dp)
                    )
            )

            // Bottom label

            TextXSMedium(
                text = txt,
                modifier = Modifier.constrainAs(createRef()) {
                    start.linkTo(parent.start)
                    // Linking both start and end centres the label horizontally, 10dp above the
                    // bottom edge.
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                    end.linkTo(parent.end)
                },
                color = white
            )
        }
    }
}
