/*
 * Draws one search result as a single column whose whole area, title included, takes the tap. The
 * only choice is whether event_banner holds a usable string, which picks between the network
 * banner and ArcComposable. Both branches fill the width at 200 dp, so the title below sits at the
 * same offset either way.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponseData
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.black

/**
 * One search result: the event's banner, or its restaurant logo in an arc, with the event title
 * below. A tap anywhere on it runs onClick.
 */
@Composable
fun SingleItemLiveEvent(
    item: SearchEventVoucherResponseData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable sits on the Column rather than on the image, so a tap on the title text also runs
    // onClick.
    Column(modifier = modifier
        .fillMaxWidth()
        .clickable { onClick() }
    ) {
        // isNullOrEmpty sends both null and "" to the arc branch, so AsyncImage only ever receives
        // a non-empty model.
        if (!item.event_banner.isNullOrEmpty()) {
            // The same placeholder drawable is used while loading and on error, so a broken URL
            // still fills the cropped, rounded 200 dp box.
            AsyncImage(
                model = item.event_banner,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(16.dp)),
                placeholder = painterResource(R.drawable.ic_zalvovel_placeholder),
                error = painterResource(R.drawable.ic_zalvovel_placeholder),
                contentScale = ContentScale.Crop
            )
        } else {
            // takeIf turns an empty logo string into null, so ArcComposable gets either a
            // non-empty logo or null, never "". The band colour is a fixed hex string.
            ArcComposable(
                logo = item.restaurant_logo?.takeIf { it.isNotEmpty() },
                bannerColor = "#19A024",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
        }
        // A null title becomes empty text, but the 8 dp top padding is still applied.
        TextLGSemiBold(
            text = item.title ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = black
        )
    }
}
