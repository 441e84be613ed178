/*
 * Composable that shows a modal loading dialog playing a looping Lottie animation from a raw
 * resource for as long as the caller keeps composing it.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvovel.couponapp.R

@Composable
fun CustomProgressDialog() {
    // The composition loads asynchronously, and its value stays null until loading finishes.
    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.zalvovel_api_loader))
    // Back press and outside taps are disabled, and the dismiss callback does nothing, so the
    // dialog stays until it leaves the composition.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            decorFitsSystemWindows = false,
        ),
        content = {
            Box(
                modifier = Modifier.background(Color.Transparent),
                contentAlignment = Alignment.Center
            ){
                // Visibility is the constant true, so the content is never hidden; it occupies a
                // 200 by 200dp area.
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier
                        .width(200.dp)
                        .height(200.dp)
                ) {
                    // Loops indefinitely; Crop fills the 200dp square and may clip the animation's
                    // edges.
                    LottieAnimation(
                        composition = composition.value,
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.Crop,
                    )
                }


            }
        })
}
