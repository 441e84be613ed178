/*
 * Shows the booking photo screen by passing the view model's selected image list, the title text
 * and the back handler to TableBookingPhotoScreenRoute.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import androidx.compose.runtime.Composable
import com.zalvovel.couponapp.ui.tableBookingRestaurantDetailViewModel
import com.zalvovel.couponapp.ui.componets.TableBookingPhotoScreenRoute

@Composable
fun BookingDetailPhotoScreen(txt: String, backButtonClicked: () -> Boolean) {
    val tableBookingDetailViewModel = tableBookingRestaurantDetailViewModel.current
    TableBookingPhotoScreenRoute(
        txt,
        tableBookingDetailViewModel.selectedImageList.value,
        backButtonClicked
    )
}
