/*
 * Shows the booking-confirmed screen. It makes the system bars transparent with light icons and
 * re-checks location through the hosting activity on each resume. It then renders the shared
 * booking-status layout in its success form, with a red cancel button and a bottom sheet. Most
 * callbacks pass straight through, but the manage-booking callback drops all nine of the layout's
 * arguments.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens.AfterCancelBookingScreens
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zRedColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController

@Composable
fun ConfirmedBookingScreenRoute(
    systemUiController: SystemUiController,
    onManageBookingBtnClick: () -> Unit,
    onBackBtnClick: () -> Unit,
    onBrowseClick: (Int) -> Unit,
    onImageClick: (String) -> Unit,
    onCancelClick:() -> Unit
) {
    // This runs on every recomposition rather than inside an effect, so the bar color is set again
    // each time the screen recomposes.
    systemUiController.setSystemBarsColor(
        color = transparent,
        darkIcons = false,
    )
    val context = LocalContext.current
    // Precondition: the screen must be hosted in MainActivity, or this cast throws
    // ClassCastException.
    val activity = context as MainActivity

    // Only ON_RESUME does anything; every other lifecycle event is ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()

            }

            else -> {

            }
        }
    }

    // The border and the background both use zRedColor, so the button shows as solid red.
    AfterCancelBookingScreens(
        isBookingSuccess = true,
        bookingStatusIcon = R.drawable.ic_green_tick,
        bookingStatusText = Constants.getStringFromMap("booking_confirmed", stringResource(id = R.string.booking_confirmed)),
        btnText = Constants.getStringFromMap("cancel_book", stringResource(id = R.string.cancel_book)),
        bookingStatusTxtColor = darkGreen,
        btnBgColor = zRedColor,
        btnTxtColor = white,
        btnBorderColor = zRedColor,
        showBottomSheet = true,
        onManageBookingBtnClick = { _, _, _, _, _, _, _, _, _ -> onManageBookingBtnClick() },
        onCancelClick = onCancelClick,
        onBackBtnClick = onBackBtnClick,
        onBrowseClick = onBrowseClick,
        onImageClick = onImageClick
    )
}
