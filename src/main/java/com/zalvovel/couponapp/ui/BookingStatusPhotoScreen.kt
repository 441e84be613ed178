/*
 * Renders the booking photo screen from the booking view model's selected images, passing the
 * caption text and back callback through unchanged.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable
import com.zalvovel.couponapp.ui.componets.TableBookingPhotoScreenRoute

@Composable
fun BookingStatusPhotoScreenRoute(
    txt: String,
    backButtonClicked: () -> Boolean
) {
    val viewModel = myBookingScreenViewModel.current
    TableBookingPhotoScreenRoute(
        txt,
        viewModel.selectedImageList.value,
        backButtonClicked
    )

}
