/*
 * Draws one tappable influencer entry for a row of such cards: a circular, red-ringed profile
 * picture with the influencer's name below it. The caller passes the item, whether it is the last
 * card, and the click action; the card keeps no state of its own.
 */
package com.zalvovel.couponapp.ui.homeScreen.influence

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.InfluencerLists
import com.zalvovel.couponapp.ui.componets.TextXSMedium2Lines
import com.zalvovel.couponapp.ui.theme.subTitleColor

/**
 * Every card pads 16dp on its start, and only the last adds 16dp on its end, so the row ends with
 * the same margin.
 */
@Composable
fun InfluencerRowCard(influenceItem: InfluencerLists,
    isLastItem: Boolean,
    onClick : ()-> Unit) {
    // Padding is applied before clickable, so the outer padding is not tappable; only the
    // 88dp-wide content column reacts to taps.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 16.dp, top = 16.dp, end = if (isLastItem) 16.dp else 0.dp, bottom = 0.dp)
            .clickable {  onClick() }
            .width(88.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // Fall back to the launcher icon when no profile image is set
        val imageUrl = influenceItem.profile_image.takeIf { !it.isNullOrEmpty() } ?: R.drawable.ic_launcher_foreground
        // Clip and border come before the 5dp padding, leaving a gap between the ring and the
        // picture.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(72.dp)
                .height(72.dp)
                .clip(CircleShape)
                .border(2.dp, Color.Red, CircleShape)
                .padding(5.dp),
            contentScale = ContentScale.Crop
        )
        // A null name shows no label, only the picture.
        influenceItem.name?.let {
            TextXSMedium2Lines(it, modifier = Modifier.padding(6.dp), subTitleColor) }
    }
}
