/*
 * Compose route for the cancelled-booking result screen, shown with transparent system bars and
 * light icons. It reads the table booking view model from a composition local and casts the
 * current context to MainActivity so that location can be re-checked whenever the screen resumes.
 * Each label is resolved through Constants.getStringFromMap, keyed by name and given the bundled
 * string resource. Everything is then handed to AfterCancelBookingScreens, whose callbacks are
 * passed back out to the caller.
 */
package com.zalvovel.couponapp.ui.cancelBookingScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.tableBookingViewModel
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens.AfterCancelBookingScreens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldErrorTextColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * The book-again callback receives the booking fields without a booking id, so the caller can
 * start a fresh booking with the earlier details.
 */
@Composable
fun CancelBookingScreenRoute(
    systemUiController: SystemUiController,
    onBookAgainBtnClick: (
        restaurantId: Int,
        name: String,
        bookingDate: String,
        noOfPerson: String,
        bookingTime: String,
        seatingOption: String,
        specialRequest: String,
        occasion: String
    ) -> Unit,

    onBackBtnClick: () -> Unit,
    onBrowseClick: (Int) -> Unit,
    onImageClick: (String) -> Unit,
    onCancelClick: () -> Unit

) {

    // This call sits in the composable body rather than in an effect, so it runs again on every
    // recomposition.
    systemUiController.setSystemBarsColor(
        transparent,
        darkIcons = false
    )
    val viewModel = tableBookingViewModel.current
    // The hosting context must be MainActivity itself; any other context, such as a wrapper, makes
    // this cast throw.
    val mainActivity = LocalContext.current as MainActivity
    // The owner argument is unused, and only ON_RESUME triggers any work.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Because this runs on every resume, returning from system settings re-checks the
                // location state.
                mainActivity.checkLocationEnabledOrNot()
            }
            else -> {}
        }
    }
    val closedImage = R.drawable.ic_red_exclamation
    // The first argument is the lookup key, and the stringResource value is passed as the second
    // argument.
    val closedText = Constants.getStringFromMap("booking_cancelled", stringResource(R.string.booking_cancelled))
    val bookButton = Constants.getStringFromMap("book_again", stringResource(R.string.book_again))

    // Both isBookingSuccess and showBottomSheet are fixed to false, so this screen always shows the
    // cancelled-booking variant. Book again sets the view model's change flag before the caller's
    // callback runs.
    AfterCancelBookingScreens(
        isBookingSuccess =false,
        bookingStatusIcon = closedImage,
        bookingStatusText = closedText,
        btnText = bookButton,
        bookingStatusTxtColor = textFieldErrorTextColor,
        btnBgColor = buttonColorGreen,
        btnTxtColor = white,
        btnBorderColor = buttonColorGreen,
        showBottomSheet = false,
        onManageBookingBtnClick = {
                restaurantId: Int,
                name: String,
                bookingId: String,
                bookingDate: String,
                noOfPerson: String,
                bookingTime: String,
                seatingOption: String,
                specialRequest: String,
                occasion: String ->
            viewModel.shouldValueChange = true
            // The booking id is not passed on to the caller.
            onBookAgainBtnClick(
                restaurantId,
                name,
                bookingDate,
                noOfPerson,
                bookingTime,
                seatingOption,
                specialRequest,
                occasion
            )
        },
        onCancelClick = { onCancelClick() },
        onBackBtnClick = onBackBtnClick,
        onBrowseClick = { onBrowseClick(it) },
        onImageClick = { onImageClick(it) }
    )

}
