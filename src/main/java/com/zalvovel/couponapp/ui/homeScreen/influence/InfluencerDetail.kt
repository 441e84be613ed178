/*
 * Plays the video at videoURL full screen in a Media3 ExoPlayer, shown through a PlayerView inside
 * a black Scaffold column. One player is remembered for the composable's lifetime, and the media
 * item is rebuilt only when videoURL changes. A launched effect loads that item into the player
 * and prepares it. The player is released when the composable leaves composition. Each lifecycle
 * resume asks the hosting MainActivity to check location status.
 */
package com.zalvovel.couponapp.ui.homeScreen.influence

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun InfluencerDetail(
    videoURL: String,
    backButtonClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered without a key, so the same player survives recompositions and videoURL changes
    // until disposal.
    val player: ExoPlayer = remember { ExoPlayer.Builder(context).build() }

    val item = remember(videoURL) { MediaItem.fromUri(videoURL) }

    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)

    // The cast throws unless the composable is hosted in MainActivity.
    val _activity = (context as MainActivity)

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                _activity.checkLocationEnabledOrNot()
            }

            else -> {
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.DarkGray
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize()
                .background(Color.Black)
        ) {

            // Keyed on item, so a new URL swaps the media and prepares again on the same player.
            LaunchedEffect(item) {
                player.setMediaItem(item)
                player.prepare()
            }

            DisposableEffect(Unit) {
                onDispose {
                    // Runs once when leaving composition, and the player must not be used after
                    // this.
                    player.release()
                }
            }

            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        this.player = player
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
