/*
 * Draws one onboarding page from a Splash: a banner image fetched by Coil from page.offer_banner,
 * a translucent black layer over it, and a looping Lottie loader centred above both. Children of
 * the outer Box stack in declaration order, so the image sits at the bottom and the loader on top.
 * Coil's loading, success and error callbacks write the shared imageLoading flag, and that flag
 * alone decides whether the loader is shown.
 */
package com.zalvovel.couponapp.ui.onboarding.components

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.Splash
import com.zalvovel.couponapp.ui.theme.black

@Composable
fun OnboardingPage(
    modifier: Modifier = Modifier, page: Splash
) {
    // Logs at error level on every recomposition; the string concatenation makes a null banner
    // print as "null".
    Log.e("page.offer_banner", "" + page.offer_banner)
    // Starts false, so the loader stays hidden until Coil calls onLoading; rememberSaveable keeps
    // the value across activity recreation.
    var imageLoading by rememberSaveable { mutableStateOf(false) }
    // The composition is null until the raw resource is parsed, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.zalvovel_api_loader_old))
    Box(
        modifier = modifier
            .background(Color.White)
    ) {
        // Size.ORIGINAL makes Coil decode at the source's own pixel size, and FillBounds then
        // stretches the result to the box, ignoring aspect ratio.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(page.offer_banner)
            .size(Size.ORIGINAL)
            .build()
        // The loader animation is shown while the banner is being fetched
        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            onLoading = { imageLoading = true },
            onSuccess = { imageLoading = false },
            onError = { imageLoading = false },
            contentScale = ContentScale.FillBounds
        )
        // Declared after the image, so this 40% black layer darkens the banner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    com.zalvovel.couponapp.ui.theme.black.copy(alpha = 0.4f)
                )
        )
        Box(
            modifier = Modifier.background(Color.Transparent).fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Visibility changes are animated, so the loader eases in and out instead of switching
            // abruptly.
            AnimatedVisibility(
                visible = imageLoading,
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
            ) {
                // Loops for as long as it is visible; AnimatedVisibility removes it once
                // imageLoading is false.
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop
                )
            }
        }

    }
}
