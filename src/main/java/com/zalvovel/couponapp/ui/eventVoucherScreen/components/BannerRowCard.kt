/*
 * Shows one remote banner image, loaded by URL through Coil, cropped into a rounded 190 dp tall
 * card with a transparent background. The image fills the card's inner Row, and the app logo
 * drawable is shown while it loads or if it fails to load.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens

@Composable
fun BannerRowCard(
    imgUrl: String
) {
    // Bottom padding is a fixed 30 dp while the other three sides come from Dimens; the card and
    // the image both use 10 dp corners so the cropped image matches the card outline.
    Card(
        modifier = Modifier
            .padding(Dimens.mediumPadding, Dimens.largePadding, Dimens.mediumPadding, 30.dp)
            .fillMaxWidth()
            .height(190.dp),
        shape = RoundedCornerShape(10.dp),
        colors =  CardDefaults.cardColors(
            containerColor = Color.Transparent
        )
    ) {
        Row (
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // ContentScale.Crop fills the whole 190 dp height without letterboxing, so images of
            // other aspect ratios lose their edges; a null contentDescription leaves the banner
            // out of accessibility readout.
            AsyncImage(
                model = imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = RoundedCornerShape(10.dp)), // Specify custom shape
                placeholder = painterResource(R.drawable.zalvovel_logo), // Placeholder resource ID
                error = painterResource(R.drawable.zalvovel_logo), // Error resource ID
                contentScale = ContentScale.Crop,
            )
        }
    }
}
