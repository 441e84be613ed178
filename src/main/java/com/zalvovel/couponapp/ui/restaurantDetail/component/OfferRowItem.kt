/*
 * Renders one tappable offer card: a white, rounded, elevated card as wide as the screen holds a
 * 100 dp box in which a drawable fills the whole area and the offer headline and dimmed coupon
 * description are stacked, centered, over it in white.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.Dimens

@Composable
fun OfferRowItem(image: Int, url : String = "", offerText: String, couponDescription : String, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    val elevation =
        CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    // The card width is taken from the current screen width in dp, so a 411 dp wide screen gives
    // 411.dp.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // Padding comes after width, so the 16 dp insets are taken out of it: on a 360 dp screen the
    // card body is 328 dp wide; clickable comes last, so the margins are not tappable.
    Card(
        modifier = Modifier
            .width(screenWidthDp.dp) // Set fixed width for Card
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp).clickable(onClick = onClick),
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        Box(
            modifier = Modifier.height(100.dp).fillMaxWidth().background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // FillBounds stretches the drawable to the box's exact bounds, ignoring its aspect
            // ratio.
            Image(
                painter = painterResource(id = image),
                contentDescription = "Discount Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Declared after the Image, so the Box draws this column on top of it.
            Column(modifier = Modifier.padding(Dimens.MediumPadding), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                DisplayXLBold(text = offerText, color = White, modifier = Modifier.padding(bottom = Dimens.SmallPadding))
                // Half alpha makes the description paler than the headline.
                TextSMMediumEllipsis(text = couponDescription, color = White.copy(alpha = 0.5f))
            }
        }
    }
}
