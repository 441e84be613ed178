/*
 * Shows a reward popup inside a Compose Dialog with an animated image, a congratulations headline,
 * an earned-coins line and a full-width confirm row. Half a second after the popup first composes,
 * it plays a coin sound. Each visible text comes from Constants.getStringFromMap, with the bundled
 * string resource passed as the second argument. Tapping the confirm row calls onConfirmClick, and
 * dismissing the Dialog calls onDismiss.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.rewardsPopupGradientColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.delay

/**
 * The coins value is placed verbatim between the two translated phrases. With coins = "50", the
 * line reads "<you_have_earned text> 50 <coins text>".
 */
@Composable
fun CustomRewardDialog(
    title: String,
    message: String,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit,
    coins: String = "20"
) {


    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The width is captured once and remembered. It sets both the popup's width and the decode
    // size of the reward image.
    val deviceWidth = remember { configuration.screenWidthDp.dp }

    Log.e("deviceWidth", "" + deviceWidth)
    val interactionSource = remember { MutableInteractionSource() }

    // The Unit key runs this effect once when the dialog enters composition. If the dialog leaves
    // composition before the 500 ms delay ends, the coroutine is cancelled and no sound plays.
    LaunchedEffect(Unit) {
        // Wait for 500 milliseconds before playing the sound
        delay(500)
        playSound(context)
    }
    // ImageDecoderDecoder makes Coil decode through Android's ImageDecoder, which is what lets the
    // reward drawable play as an animation rather than a still frame.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(ImageDecoderDecoder.Factory())
        }.build()

    Dialog(onDismissRequest = onDismiss) {
        // Modifier order matters here. The 32 dp outer padding comes before the background, so the
        // gradient is inset from the dialog edges. The bottom padding comes last, so it sits
        // inside the gradient. The height is fixed at 420 dp, and the weighted image takes
        // whatever the texts and button row leave.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(32.dp)
                .background(
                    brush = rewardsPopupGradientColor,
                    shape = RoundedCornerShape(16.dp)
                )
                .width(deviceWidth)
                .height(420.dp)
                .padding(bottom = Dimens.mediumPadding)
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context).data(R.drawable.zalvovel_reward_animation)
                        .apply {
                            // The dp number is used directly as the pixel size requested from
                            // Coil. For example, a 360 dp screen gives a 328 px request.
                            size(deviceWidth.value.toInt() - 32)
                        }.build(), imageLoader
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(Dimens.extraLargePadding)
            )
            DisplayXSBold(
                text = Constants.getStringFromMap(
                    "congratulations",
                    stringResource(R.string.congratulations)
                ),
                color = titleColor, modifier = Modifier.fillMaxWidth()

            )
            TextSMBold(
                text = "${Constants.getStringFromMap("you_have_earned", stringResource(R.string.you_have_earned))} $coins ${
                    Constants.getStringFromMap(
                        "coins",
                        stringResource(R.string.coins)
                    )
                }",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.smallPadding), color = textGrayColor
            )
            // indication = null removes the ripple. Tapping anywhere in the row confirms the
            // dialog; only the Dialog's own dismissal calls onDismiss.
            Box(
                modifier = Modifier
                    .height(Dimens.buttonHeight)
                    .background(white)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onConfirmClick()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Two exclamation marks are appended to the looked-up text, so a lookup returning
                // "X" shows as "X!!".
                val text1 =
                    "${
                        Constants.getStringFromMap(
                            "yay",
                            stringResource(R.string.yay)
                        )
                    }!!"
                DisplayLGBold(
                    text = text1, color = white, modifier = Modifier
                        .background(buttonColorGreen, actionButtonShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }

        }
    }
}

/**
 * MediaPlayer.create returns an already prepared player, so start can be called right away. No
 * reference to the player is kept anywhere else, so nothing can stop playback early.
 */
private fun playSound(context: Context) {
    val mediaPlayer: MediaPlayer = MediaPlayer.create(
        context, R.raw.reward_coin_sound
    )
    mediaPlayer.start()
    // Releasing the player on completion frees its native resources once the clip finishes
    // playing.
    mediaPlayer.setOnCompletionListener {
        mediaPlayer.release()
    }

}
