/*
 * Shows the result screen for a table booking that has already ended, chosen by the status of the
 * booking held in the booking list view model. A status of "honored" or "no_show" draws the shared
 * after-booking layout with its own icon, label and label colour. Any other status, or no current
 * booking, draws nothing. The "book again" button sets a flag on the table booking view model and
 * then passes the booking details to the caller, while the back, cancel, browse and image taps go
 * straight through. Each time the screen resumes, the host activity checks again whether location
 * is enabled.
 */
package com.zalvovel.couponapp.ui.completedTableBookingScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens.AfterCancelBookingScreens
import com.zalvovel.couponapp.ui.myBookingScreenViewModel
import com.zalvovel.couponapp.ui.tableBookingViewModel
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.successGreen
import com.zalvovel.couponapp.ui.theme.textFieldErrorTextColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * onBookAgainBtnClick gets, by position, eight of the nine values the layout reports, so the order
 * of the forwarded arguments must follow its parameter list.
 */
@Composable
fun CompletedTableBookingScreen(
    systemUiController:SystemUiController,
    onBookAgainBtnClick: (
        seatingOptionId: Int,
        seating_option: String,
        date: String,
        number_of_people: String,
        time_slot: String,
        special_request: String,
        occasion_id: String,
        occasion_name_pre: String,
    ) -> Unit,
    onBackBtnClick:()->Unit,
    onBrowseClick:(id:Int)->Unit,
    onImageClick:(image:String)->Unit,
    onCancelClick:()->Unit
){
    // This sits in the composable body, so it runs on every recomposition and keeps the bars
    // transparent with light icons.
    systemUiController.setSystemBarsColor(transparent, darkIcons = false)
    val model = tableBookingViewModel.current
    // The cast throws ClassCastException if this screen is hosted by any activity other than
    // MainActivity, whose location check is called below.
    val context = LocalContext.current as MainActivity
    OnLifecycleEvent { owner, event ->
        when(event){
            Lifecycle.Event.ON_RESUME->{
                // This runs on every resume, not only the first, so coming back from system
                // settings triggers a new location check.
                context.checkLocationEnabledOrNot()
            }
            // Doing nothing on rest of the events
            else -> {}
        }
    }
    // This reads the booking picked on the list screen, which must be set before navigating here,
    // or the null status below matches no branch and the screen stays blank.
    val pastOrCancelledBookingsModelCurrent = myBookingScreenViewModel.current
    // Each status label is fetched through Constants.getStringFromMap with a key, and the
    // localised string resource is passed as the second argument.
    when(pastOrCancelledBookingsModelCurrent.getCurrentBookingObject()?.booking_status){
        "honored"->{
            // The bottom sheet is off and the button has green fill, border and white text, and
            // the no-show branch reuses this setup.
            AfterCancelBookingScreens(
                isBookingSuccess = false,
                bookingStatusIcon = R.drawable.honoured_status,
                bookingStatusText = Constants.getStringFromMap(key = "honoured", stringResource(id = R.string.honoured)),
                btnText = Constants.getStringFromMap(key = "book_again", stringResource(id = R.string.book_again)),
                bookingStatusTxtColor = successGreen,
                btnBgColor = buttonColorGreen,
                btnTxtColor = white,
                btnBorderColor = buttonColorGreen,
                showBottomSheet = false,
                // The booking id is not forwarded to the caller
                onManageBookingBtnClick = { seatingOptionId, name, bookingId, bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion ->
                    model.shouldValueChange = true
                    onBookAgainBtnClick(
                        seatingOptionId,
                        name,
                        bookingDate,
                        noOfPerson,
                        bookingTime,
                        seatingOption,
                        specialRequest,
                        occasion,
                    )

                },
                onCancelClick = {
                    onCancelClick()
                },
                onBackBtnClick = onBackBtnClick,
                onBrowseClick = {
                    onBrowseClick(it)
                    },
                onImageClick = {
                    onImageClick(it)
                }
            )
        }
        "no_show"->{
            // This matches the honored branch except for the icon, the label key and the error
            // text colour on the status label.
            AfterCancelBookingScreens(
                isBookingSuccess = false,
                bookingStatusIcon = R.drawable.no_show_status,
                bookingStatusText = Constants.getStringFromMap(key = "no_show", stringResource(id = R.string.no_show)),
                btnText = Constants.getStringFromMap(key = "book_again", stringResource(id = R.string.book_again)),
                bookingStatusTxtColor = textFieldErrorTextColor,
                btnBgColor = buttonColorGreen,
                btnTxtColor = white,
                btnBorderColor = buttonColorGreen,
                showBottomSheet = false,
                // The booking id is not forwarded to the caller
                onManageBookingBtnClick = { seatingOptionId, name, bookingId, bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion ->
                    model.shouldValueChange = true
                    onBookAgainBtnClick(
                        seatingOptionId,
                        name,
                        bookingDate,
                        noOfPerson,
                        bookingTime,
                        seatingOption,
                        specialRequest,
                        occasion,
                    )

                },
                onCancelClick = {
                    onCancelClick()
                },
                onBackBtnClick = onBackBtnClick,
                onBrowseClick = {
                    onBrowseClick(it)
                },
                onImageClick = {
                    onImageClick(it)
                }
            )
        }
    }
}
