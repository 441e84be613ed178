/*
 * Draws a stack of three bordered, rounded cards centred in a square box, layered back to front so
 * they look like several coupons, with the front card showing an image. Every width is derived
 * from the screen width in the passed Configuration minus 24dp on each side, and the image comes
 * from the item string or, when that is null or empty, from the drawable resource.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.ui.theme.DividerColor
import com.zalvovel.couponapp.ui.theme.White

@Composable
fun MultipleTopBoundaryImage(
    configuration: Configuration, item: String?, drawable: Int
) {
    // The outer square is a fixed fraction of the usable width: on a 360dp-wide screen, (360 - 48)
    // / 2.75 ≈ 113dp a side.
    Box(
        modifier = Modifier
            .width((configuration.screenWidthDp.dp - 24.dp * 2) / 2.75f)
            .height((configuration.screenWidthDp.dp - 24.dp * 2) / 2.75f),
        contentAlignment = Alignment.TopStart
    ) {

        // Children draw in declaration order, so the last box sits on top of the other two.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {

            // Back card, with a border but no fill; at 360dp width it is 156dp tall and 78dp wide,
            // centred by linking all four sides to the parent.
            Box(
                modifier = Modifier
                    .height((configuration.screenWidthDp.dp - 24.dp * 2) / 2f)
                    .width((configuration.screenWidthDp.dp - 24.dp * 2) / 4f)
                    .constrainAs(createRef()) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                    }
                    .border(1.dp, DividerColor, shape = RoundedCornerShape(8.dp))
            )

            // Middle card; its height depends on screen height rather than width: 160dp below
            // 800dp of height and 170dp otherwise.
            Box(
                modifier = Modifier
                    .height(
                         if (configuration.screenHeightDp.dp < 800.dp) 160.dp
                        else 170.dp
                    )
                    .width((configuration.screenWidthDp.dp - 24.dp * 2) / 3.5f)
                    .border(1.dp, DividerColor, shape = RoundedCornerShape(8.dp))
                    .background(White, shape = RoundedCornerShape(8.dp))
                    .constrainAs(createRef()) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 0.dp)
                        // The 10dp top margin, with both vertical links set, places this card
                        // lower than the back one.
                        top.linkTo(parent.top, margin = 10.dp)
                    }
            )

            // Front card, 124.8dp tall and 104dp wide at 360dp width, placed lower still by its
            // 20dp top margin.
            Box(
                modifier = Modifier
                    .height((configuration.screenWidthDp.dp - 24.dp * 2) / 2.5f)
                    .width((configuration.screenWidthDp.dp - 24.dp * 2) / 3f)
                    .border(1.dp, DividerColor, shape = RoundedCornerShape(8.dp))
                    .background(White, shape = RoundedCornerShape(8.dp))
                    .constrainAs(createRef()) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 0.dp)
                        top.linkTo(parent.top, margin = 20.dp)
                    }
            ) {
                // A non-empty item is used as the model; otherwise the drawable resource id is.
                // The image is cropped to fill and clipped to the card's rounded corners.
                AsyncImage(
                    model = if (!item.isNullOrEmpty()) item else drawable,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
