/*
 * Shows the booking-awaiting status screen by filling the shared AfterCancelBookingScreens layout
 * with a waiting icon, yellow status text and a light-green button. On entry it sets transparent
 * system bars, and on every resume it asks the hosting MainActivity to check location. Navigation
 * callbacks pass straight through, but the manage-booking callback drops the booking details the
 * layout supplies.
 */
package com.zalvovel.couponapp.ui.AfterAwaitingBookingScreenRoute

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens.AfterCancelBookingScreens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.yellow
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController

@Composable
fun AwaitingBookingScreenRoute(
    systemUiController: SystemUiController,
    onManageBookingBtnClick : () -> Unit,
    onBackBtnClick: () -> Unit,
    onBrowseClick: (categoryId: Int) -> Unit,
    onImageClick: (bookingID: String) -> Unit,
    onCancelClick : () -> Unit
) {
    // This sits in the composable body, so it runs again on every recomposition, not just once.
    systemUiController.setSystemBarsColor(
        transparent,darkIcons = false
    )
    val context = LocalContext.current
    // The cast throws ClassCastException unless the screen is hosted directly in MainActivity.
    val activity = context as MainActivity
    OnLifecycleEvent { owner, event ->
        when(event){
            // Only ON_RESUME triggers the check, so returning from settings or another app re-runs
            // it; all other events are ignored.
            Lifecycle.Event.ON_RESUME -> { activity.checkLocationEnabledOrNot()
            }
            else -> {}
        }
    }

    val ic_waiting = R.drawable.ic_waiting
    // Each label passes its map key first and the bundled string resource second.
    val string_booking_awaiting = Constants.getStringFromMap("booking_awaiting",
        stringResource(R.string.booking_awaiting)
    )
    val string_manage_booking =  Constants.getStringFromMap("manage_booking",
        stringResource(R.string.manage_booking)
    )
    // The waiting state is marked not successful, and the bottom sheet is always shown on this
    // screen.
    AfterCancelBookingScreens(
        isBookingSuccess = false,
        bookingStatusIcon = ic_waiting,
        bookingStatusText = string_booking_awaiting,
        btnText = string_manage_booking,
        bookingStatusTxtColor = yellow,
        btnBgColor = buttonColorLightGreen,
        btnTxtColor = activeIndicator,
        btnBorderColor = buttonColorLightGreenBorder,
        showBottomSheet = true,
        onManageBookingBtnClick = { _: Int, name: String, bookingId: String, bookingDay: String,
                           noOfPerson: String, bookingTime: String, seatingOption: String,
                           specialRequest: String, occasion: String ->
            onManageBookingBtnClick()
        },
        onCancelClick = { onCancelClick() },
        onBackBtnClick = onBackBtnClick,
        onBrowseClick = { categoryId -> onBrowseClick(categoryId) },
        onImageClick = { bookingID -> onImageClick(bookingID) },
    )
}
