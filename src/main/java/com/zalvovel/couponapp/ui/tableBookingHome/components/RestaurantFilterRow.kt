/*
 * Builds a horizontally scrollable row of three square filter tiles, each drawn by
 * RestaurantFilterRowItem with its own icon, two-line label, text color, border color and vertical
 * gradient. The three top-level color-stop arrays supply those gradients. RestaurantFilterRow
 * passes the same screenWidth to every tile so they all get the same size.
 */
package com.zalvovel.couponapp.ui.tableBookingHome.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.Fuchsia
import com.zalvovel.couponapp.ui.theme.FuchsiaGradientBackground
import com.zalvovel.couponapp.ui.theme.GreenGradientBackground
import com.zalvovel.couponapp.ui.theme.TableBookingOptionsGreen
import com.zalvovel.couponapp.ui.theme.Teal
import com.zalvovel.couponapp.ui.theme.TealGradientBackground
import com.zalvovel.couponapp.ui.theme.White

/**
 * These are color stops for a vertical gradient: the full color at the top, the same color at half
 * alpha halfway down, and white at the bottom. The two arrays below follow the same pattern with
 * their own colors.
 */
val nearMeBackGround = arrayOf(
    0f to TealGradientBackground,
    .5f to TealGradientBackground.copy(.5f),
    1f to White
)

val topCuisineBackground = arrayOf(
    0f to FuchsiaGradientBackground,
    .5f to FuchsiaGradientBackground.copy(.5f),
    1f to White
)

val topRatedBackground = arrayOf(
    0f to GreenGradientBackground,
    .5f to GreenGradientBackground.copy(.5f),
    1f to White
)

@Composable
fun RestaurantFilterRow(screenWidth: Dp,onClick: () -> Unit) {
    // horizontalScroll keeps every tile reachable if the row's content grows wider than the
    // available width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.MediumPadding)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only this tile forwards the caller's onClick. The other two tiles pass empty lambdas, so
        // tapping them does nothing.
        RestaurantFilterRowItem(
            modifier = Modifier.padding(end = 12.dp),
            img = R.drawable.ic_near_me,
            gradient = nearMeBackGround,
            txt = "Near\nme",
            textColor = Teal,
            borderColor = TealGradientBackground,
            screenWidth = screenWidth,
            onClick = onClick
        )
        RestaurantFilterRowItem(
            modifier = Modifier.padding(end = 12.dp),
            img = R.drawable.ic_top_cuisine,
            gradient = topCuisineBackground,
            txt = "Top\nCuisine",
            textColor = Fuchsia,
            borderColor = FuchsiaGradientBackground,
            screenWidth = screenWidth,
            onClick = { }
        )

        // The last tile has no end padding, so the two 12.dp gaps are the only spacing between
        // tiles.
        RestaurantFilterRowItem(
            modifier = Modifier,
            img = R.drawable.ic_top_rated,
            gradient = topRatedBackground,
            txt = "Top\nRated",
            textColor = TableBookingOptionsGreen,
            borderColor = GreenGradientBackground,
            screenWidth = screenWidth,
            onClick = { }
        )
    }
}

/**
 * The caller's modifier comes first in the chain, so its padding applies outside the sized,
 * clickable card.
 */
@Composable
fun RestaurantFilterRowItem(modifier: Modifier, img: Int,gradient:Array<Pair<Float,Color>>, txt: String,textColor:Color,borderColor:Color, screenWidth: Dp, onClick: () -> Unit) {
    // The interaction source is remembered so the same one survives recomposition. With indication
    // = null, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The side length is (screenWidth - 32.dp - 24.dp) / 3, where 24.dp covers the two 12.dp gaps.
    // For a 360.dp screen that gives (360 - 56) / 3 ≈ 101.3.dp, so each tile is square.
    Card(
        modifier = modifier
            .height((screenWidth - 32.dp - 24.dp) / 3)
            .width((screenWidth - 32.dp - 24.dp) / 3)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(16.dp),
    ) {
        // The spread operator passes the color-stop pairs to Brush.verticalGradient. The border
        // uses the same 16.dp corner radius as the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp,borderColor, RoundedCornerShape(16.dp))
                .background(brush = Brush.verticalGradient(*gradient)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.padding(bottom = 8.dp),
                painter = painterResource(id = img),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // lineHeight equals fontSize, so each label split by a newline shows as two tightly
            // stacked, centered lines.
            Text(
                text = txt,
                style = TextStyle(
                    color = textColor,
                    fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            )
        }
    }
}
