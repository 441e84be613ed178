/*
 * Draws a tappable banner: a rounded, fixed-height card filled by an image that Coil loads and
 * crops to fit. Taps anywhere on the card go to the caller's handler. The bundled logo appears
 * while the image loads, and it is also used when no URL is given.
 */
package com.zalvovel.couponapp.ui.homeScreen.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalvovel.couponapp.R

/**
 * url may be null or empty. onBannerClick runs once per tap on the banner and receives nothing
 * about the banner itself.
 */
@Composable
fun BannerRowCard(url: String?, onBannerClick: () -> Unit) {

    // Padding comes before height, so the 16dp is an outer margin. The card is 190dp tall and
    // takes up 190 + 2×16 = 222dp of vertical space. The transparent container colour leaves only
    // the clipped image visible.
    Card(
        shape = RoundedCornerShape(10.dp),
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(190.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // The Row fills the whole card and carries the click handler, so every point of the 190dp
        // area responds to taps, not just the image bounds.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    onBannerClick()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // LocalContext can only be read during composition, so the context the image request
            // builder needs is captured here.
            val ctx = LocalContext.current

            // Falls back to the app logo when no banner URL is given
            AsyncImage(
                model = ImageRequest.Builder(ctx)
                    .data(if (url.isNullOrEmpty()) R.drawable.ic_zalvovel_logo else url)
                    .build(),
                contentDescription = "Banner",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
                placeholder = painterResource(id = R.drawable.ic_zalvovel_logo),
                contentScale = ContentScale.Crop,
            )

        }
    }
}
