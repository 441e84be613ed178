/*
 * A horizontally swipeable banner carousel that shows one full-width page per banner image, loaded
 * with Coil. When the banner list is null or empty, it shows a single page instead. That page gets
 * a null or empty image, which RowCardItem replaces with the app logo drawable. Each page darkens
 * its top and bottom edges with a multiplied vertical gradient.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantBanner
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Transparent

@Composable
fun TableBookingDetailScrollableRowCard(
    modifier: Modifier = Modifier,
    bannerItems: List<RestaurantBanner>?,
    configuration: Configuration
) {
    // Show a single placeholder page when there are no banners
    val pageCount = if (!bannerItems.isNullOrEmpty()) {
        bannerItems.size
    } else {
        1
    }

    Box(modifier = modifier.fillMaxWidth()) {
        // The page count is read through the lambda, so the pager follows list changes.
        // beyondViewportPageCount = 2 keeps two pages on each side composed, so their images start
        // loading before they are swiped into view.
        HorizontalPager(
            state = rememberPagerState { pageCount },
            beyondViewportPageCount = 2,
        ) { index ->
            if (bannerItems != null && bannerItems.isEmpty()) {
                // A null list also reaches the logo, through the null-safe chain below with index
                // 0.
                RowCardItem("")
            } else {
                RowCardItem(bannerItems?.get(index)?.image)

            }
        }

    }
}

@Composable
fun RowCardItem(img: String?) {
    // The fixed 360dp height bounds the image, whose fillMaxSize fills this box.
    Box(modifier = Modifier.fillMaxWidth().height(360.dp)) {
        Row(
            modifier = Modifier.padding(horizontal = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {
            Log.d("pageCount", "bannerItems?.get(index)?.image->" + img)
            AsyncImage(
                model = if (img.isNullOrEmpty()) R.drawable.ic_zalvovel_logo else img,
                contentDescription = null,
                modifier = Modifier
                    .drawWithCache {
                        // Inside drawWithCache, the brush is rebuilt only when the drawing size or
                        // read state changes. With stops 0, 0.5 and 1.0, the image is 80% black at
                        // the top and bottom edges and fades to clear at mid-height.
                        val gradient = Brush.verticalGradient(
                            0.0f to Black.copy(alpha = 0.8f),
                            0.5f to Transparent,
                            1.0f to Black.copy(alpha = 0.8f)
                        )
                        onDrawWithContent {
                            // The image is drawn before the rectangle, so the multiply blend
                            // darkens the image rather than being covered by it.
                            drawContent()
                            drawRect(gradient, blendMode = BlendMode.Multiply)
                        }
                    }
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }


    }

}
