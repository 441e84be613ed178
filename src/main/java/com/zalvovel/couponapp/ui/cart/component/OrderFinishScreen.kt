/*
 * Shows the order-confirmation screen: a success image and two messages fill the top 80% of the
 * height, and a "track order" button sits in the bottom 20%. When the screen enters composition,
 * an effect plays a success sound once and then, after three seconds, calls trackOrder on its own.
 * The remembered flags isSoundPlayed and isTrackOrderClicked connect the button to that effect.
 * Back presses are swallowed, and each resume asks the hosting activity to check location.
 */
package com.zalvovel.couponapp.ui.cart.component

import android.content.Context
import android.media.MediaPlayer
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.blackBorderButton
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import kotlinx.coroutines.delay

@Composable
fun OrderFinishScreen(
    trackOrder: () -> Unit
) {
    val context = LocalContext.current
    // whether the order sound has already been played
    var isSoundPlayed = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val isTrackOrderClicked = remember { mutableStateOf(false) }

    // This cast throws ClassCastException unless the screen is hosted directly in MainActivity, so
    // it must not be previewed or embedded in another activity.
    val activity = (context as MainActivity)

    // Only ON_RESUME is handled. It runs on each return to the foreground, so the location check
    // repeats whenever the user comes back, for example from settings. All other events are
    // ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {

            }
        }

    }

    // back navigation is disabled on this screen
    BackHandler(enabled = true) {

    }
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weights 0.8 and 0.2 split the parent's full height 80/20 between this content block and
        // the button block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.8f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.cart_icon_order_success),
                contentDescription = ""
            )
            Text(
                text = Constants.getStringFromMap(
                    "we_got_your_order",
                    stringResource(R.string.we_got_your_order)
                ),
                modifier = Modifier.padding(
                    top = Dimens.smallMediumPadding,
                    bottom = Dimens.smallPadding
                ),
                color = titleColor,
                style = TextStyle(
                    color = black,
                    fontSize = 36.sp,
                    fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                    lineHeight = 44.sp,
                    textAlign = TextAlign.Center
                )
            )
            TextSMSemiBold(
                text = Constants.getStringFromMap(
                    "processing_your_order",
                    stringResource(R.string.processing_your_order)
                ), color = subTitleColor
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.2f)
                .padding(horizontal = Dimens.extraLargePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Passing indication = null means no ripple or press highlight is drawn, while the
            // shared interactionSource still tracks presses.
            Row(modifier = blackBorderButton()
                .padding(Dimens.smallMediumPadding)
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // This flag is the LaunchedEffect key. Changing it from false to true cancels
                    // the running effect, including any pending delay, and starts it again.
                    // Because isSoundPlayed is already true, only the 3-second wait and trackOrder
                    // run again.
                    isTrackOrderClicked.value = true
                    trackOrder()
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DisplayLGBold(
                    text = Constants.getStringFromMap(
                        "track_order",
                        stringResource(R.string.track_order)
                    ), color = darkGray, Modifier
                )
            }
        }
    }

    // Play the order sound once, then open order tracking after 3 seconds
    LaunchedEffect(isTrackOrderClicked.value) {
        // isSoundPlayed is kept by remember across recompositions and effect restarts, so the
        // sound plays only once while the screen stays in composition. Leaving and re-entering
        // composition resets it.
        if (!isSoundPlayed.value) {
            playOrderSound(context)
            // Set the flag to true
            isSoundPlayed.value = true
        }
        // The delay suspends without blocking. If the screen leaves composition or the key changes
        // first, the coroutine is cancelled, and this trackOrder call is skipped.
        delay(3000)
        trackOrder()
    }
}


/**
 * Plays the bundled success sound asynchronously. Each call creates its own MediaPlayer, which
 * releases itself when playback finishes.
 */
private fun playOrderSound(context: Context) {
    val mediaPlayer = MediaPlayer.create(context, R.raw.order_success_sound)
    mediaPlayer.start()
    // The completion listener frees the player's native resources once the clip ends. No reference
    // is kept, so nothing else can stop or release it earlier.
    mediaPlayer.setOnCompletionListener {
        mediaPlayer.release()
    }
}
