/*
 * Draws an event's logo card inside a ConstraintLayout. A canvas paints the white half disc, the
 * logo is pinned to that canvas's bottom, and for past events a dark shade is laid over the same
 * bounds. The ConstraintLayoutScope receiver means it can only run inside a ConstraintLayout, such
 * as the one ArcComposable builds.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R

/**
 * The arc card's content: a white half disc rising from the bottom edge with the restaurant logo in
 * it (the app logo when there is none). A past event is dimmed like a past banner.
 */
@Composable
fun ConstraintLayoutScope.ArcContent(logo: String?, isPastEvent: Boolean) {
    val (arc, image, shade) = createRefs()
    // The canvas is the anchor for the other two views, which link to its ref rather than to the
    // parent.
    Canvas(modifier = Modifier
        .constrainAs(arc) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        .fillMaxWidth()
        .height(200.dp)
    ) {
        // The oval spans 0.2 to 0.8 of the width and starts at 0.3 of the height, so its centre
        // sits on the bottom edge. On a 200dp canvas the dome rises from the bottom to 60dp below
        // the top.
        drawArc(
            color = Color.White,
            startAngle = 180f,
            sweepAngle = 180f,
            useCenter = true,
            topLeft = Offset(size.width * 0.2f, size.height * 0.3f),
            size = Size(size.width * 0.6f, size.height * 1.4f)
        )
    }
    AsyncImage(
        model = logo,
        contentDescription = null,
        modifier = Modifier
            .constrainAs(image) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // This keeps the 90dp logo 24dp above the flat base of the disc.
                bottom.linkTo(arc.bottom, 24.dp)
            }
            .size(90.dp)
            .clip(CircleShape),
        placeholder = painterResource(R.drawable.zalvovel_logo),
        error = painterResource(R.drawable.zalvovel_logo),
        contentScale = ContentScale.Fit
    )
    // The shade is declared after the logo, so it draws over the logo as well as the disc.
    if (isPastEvent) {
        Box(modifier = Modifier
            .constrainAs(shade) {
                top.linkTo(arc.top)
                bottom.linkTo(arc.bottom)
                start.linkTo(arc.start)
                end.linkTo(arc.end)
            }
            .fillMaxWidth()
            .height(200.dp)
            .background(Color.Black.copy(alpha = 0.5f))
        )
    }
}
