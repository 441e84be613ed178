/*
 * Shows a titled screen of booking photos and, once a photo is picked, a black full-screen pager
 * over it for browsing and zooming the same list. The caller supplies the title, the list of image
 * URLs and a back callback. The grid content writes the chosen index and the open flag through
 * shared state objects, and this route reads them to open the pager on that photo. Back presses,
 * and taps on the close strip, shut the full view before the callback is ever reached.
 */
package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import nl.birdly.zoombox.zoomable

@Composable
fun TableBookingPhotoScreenRoute(
    txt: String, list: List<String>?, backButtonClicked: () -> Boolean
) {
    // Remembered once, so the content below gets the same interaction source on every
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The state object itself is kept, not only the delegate, so it can be handed to the content,
    // which sets it to open the full view.
    val isFullImageViewState = remember { mutableStateOf(false) }
    var isFullImageView by isFullImageViewState
    var selectedImageURL by remember { mutableStateOf("") }

    // Passed unchanged to the content.
    val configuration = LocalConfiguration.current

    val systemUiController = rememberSystemUiController()

    // Same pattern as the open flag: the content writes the tapped photo's index here, and the
    // pager below reads it as its starting page.
    val selectedIndexState = remember { mutableIntStateOf(0) }
    var selectedIndex by selectedIndexState

    // Runs on every composition of this route, giving transparent system bars with dark icons.
    systemUiController.setSystemBarsColor(color = transparent,
        darkIcons = true)
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }


    // Handles back only while the inner handler below is absent. The Boolean returned by the
    // callback is not used.
    BackHandler {
        if (isFullImageView) {
            isFullImageView = false
        } else {
            backButtonClicked()
        }
    }

    // The header and the full view are both emitted in this content lambda, and the full view
    // comes second, so it is drawn over the header.
    Scaffold { innerPadding ->
        Log.e("TableBookingPhotosScreen", "Image..")
        GreenGradientHeader(onBackButtonClicked = {
            backButtonClicked()
        }, headingText = txt) {
            // A tapped photo records its index and opens the full view.
            TableBookingPhotoScreenRouteContent(
                list,
                configuration,
                innerPadding,
                txt,
                interactionSource,
                selectedIndexState,
                isFullImageViewState,
            )
        }
        // Show full image view if isFullImageView is true
        if (isFullImageView) {
            // Composed only while the full view is shown. Being the latest enabled handler, it
            // takes back presses ahead of the outer one, so back closes the photo instead of
            // leaving the screen.
            BackHandler {
                isFullImageView = false
                scale.floatValue = 1f
                offset.value = Offset.Zero
            }
            Log.e("isFullImageView", "selectedImageURL - $selectedImageURL")
            // The black fill hides the header underneath, and the inner padding keeps the view
            // clear of the Scaffold's insets.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(black)
                    .padding(paddingValues = innerPadding),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The whole top row is clickable, not only the icon, so a tap anywhere across
                    // that strip closes the full view.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                isFullImageView = false
                                scale.floatValue = 1f
                                offset.value = Offset.Zero
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "",
                            modifier = Modifier
                                .size(30.dp)
                                .padding(5.dp),
                            tint = white
                        )
                    }

                    // The zoom modifier wraps the pager as a whole, so zooming acts on the pager
                    // area rather than on each page separately.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .zoomable(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The pager exists only while the full view is open, so every reopening
                        // creates fresh state from the latest index. For example, with three URLs
                        // and index 2 tapped, the pager opens on its last page. A null list gives
                        // zero pages.
                        val pagerState = rememberPagerState(
                            initialPage = selectedIndex,
                            initialPageOffsetFraction = 0f,
                            pageCount = {
                                list?.size ?: 0
                            },
                        )
                        // Page numbers run from zero to one less than the list size, so the get
                        // below stays in range.
                        HorizontalPager(state = pagerState) { page ->
                            Column(
                                modifier = Modifier
                                    .background(black)
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Row for Images
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(black),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Each page shows one URL from the list, and the navigation
                                    // callback passed here is empty.
                                    ImagePreviewDialog(
                                        navigateToPreviousScreen = {},
                                        bookingMediaUrl = list?.get(page).orEmpty(),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One photo of the full view, fitted to the page width. navigateToPreviousScreen is not called here.
 */
@Composable
fun ImagePreviewDialog(navigateToPreviousScreen: () -> Unit, bookingMediaUrl: String) {
    // Coil loads the URL asynchronously, so nothing is drawn until the image arrives.
    AsyncImage(
        model = bookingMediaUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit
    )
}
