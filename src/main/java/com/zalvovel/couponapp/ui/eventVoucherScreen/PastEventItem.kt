/*
 * Adds one lazy-list entry per past event. Each entry is a 200dp-tall card with horizontal and
 * bottom padding. An event with a usable banner URL shows that image dimmed by a half-transparent
 * black layer. Any other event falls back to ArcComposable in past-event mode, given the
 * restaurant logo when there is one and null when there is not.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.PastEvent
import com.zalvovel.couponapp.ui.theme.Dimens

fun LazyListScope.PastEventItem(items: List<PastEvent>) {
    // Each entry picks its branch from its own event, so a single list can mix image cards and arc
    // cards. `event_banner?.isNotEmpty() == true` treats a null banner and an empty banner the
    // same way, since both send the event to the else branch.
    items(items) { event ->
        if (event.event_banner?.isNotEmpty() == true) {
            // Padding is applied before height, so the 200dp is the content height and the bottom
            // padding adds 16dp below it. The rounded clip comes before the padding and applies to
            // the padded bounds.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = 16.dp
                )
                .height(200.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Box stacks its children in call order, so this image is drawn first and the
                // overlay Box after it covers it. FillBounds stretches the image to the card's
                // full size without keeping its aspect ratio. Placeholder and error use the same
                // drawable, so a load that is still running looks the same as one that failed.
                AsyncImage(
                    model = event.event_banner, contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(16.dp)),
                    placeholder = painterResource(id = R.drawable.ic_zalvovel_placeholder),
                    error = painterResource(id = R.drawable.ic_zalvovel_placeholder),
                    contentScale = ContentScale.FillBounds
                )
                // Dark overlay over the banner image
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.Black.copy(alpha = 0.5f))
                        .fillMaxSize(),
                )
            }
        } else {
            // An empty logo string is handled like a missing one, so ArcComposable gets null
            // rather than "".
            if (event.restaurant_logo?.isNotEmpty() == true) {
                // The two ArcComposable calls differ only in logo. Both pass the same bannerColor
                // string, isPastEvent = true, and the same padding and 200dp height as the banner
                // card, so every entry keeps the same size.
                ArcComposable(logo = event.restaurant_logo,
                    bannerColor = "#19A024",
                    isPastEvent = true,
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = 16.dp
                        )
                        .fillMaxWidth()
                        .height(200.dp)
                    )
            } else
                ArcComposable(logo = null,
                    bannerColor = "#19A024",
                    isPastEvent = true,
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = 16.dp
                        )
                        .fillMaxWidth()
                        .height(200.dp)
                )
        }
    }
}
