package com.zalvovel.couponapp.ui.componets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/**
 * A round image loaded from imageUrl; the placeholder drawable shows while it loads and when the
 * url is empty or fails.
 */
@Composable
fun StoreImageMDView(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes placeholder: Int,
    imageHeight: Dp,
    imageWidth: Dp,
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        placeholder = painterResource(placeholder),
        error = painterResource(placeholder),
        fallback = painterResource(placeholder),
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(width = imageWidth, height = imageHeight)
            .clip(CircleShape)
    )
}
