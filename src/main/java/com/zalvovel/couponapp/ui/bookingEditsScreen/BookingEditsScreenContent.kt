/*
 * Renders the booking edit section: a titled divider, the table booking picker, then a change
 * button and a cancel button. The picker hands the user's choices to handler objects that hold the
 * caller's MutableState holders (bookingDay, bookingDate, startTime, tableLocationId, noOfPeople).
 * The change button's handler receives those same holders together with the response, context,
 * view model and noInternetDialog. The cancel button's only effect is to set openDialog to true.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BookingTableComponent
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.ErrorColorRed
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun BookingEditsScreenContent(
    openDialog: MutableState<Boolean>,
    getTableBookingDetailsResponseData: State<Resource<GetTableBookingDetailsResponse?>?>,
    selectedDateData: MutableState<TableTimingsConfiguration?>,

    viewModel: MyBookingsViewModel,
    bookingDay: MutableState<String>,
    bookingDate: MutableState<String>,
    startTime: MutableState<String>,
    tableLocationId: MutableIntState,
    noOfPeople: MutableIntState,
    context: Context,
    noInternetDialog: MutableState<Boolean>,

) {
    // The title is looked up by key through Constants.getStringFromMap, with the string resource
    // passed as the second argument, and the result is uppercased.
    DividerWithText(
        text = Constants.getStringFromMap(
            "update_booking",
            stringResource(id = R.string.update_booking)
        ).uppercase(),
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            top = Dimens.extraLargePadding,
            bottom = Dimens.twenty
        )
    )

    // The picker is composed only when the response has nested data and a date configuration is
    // selected; if either is null nothing is drawn here, but both buttons still render.
    getTableBookingDetailsResponseData.value?.data?.data?.let {
        // A person count of zero from the view model is passed to the picker as 1, so 0 becomes 1
        // while 4 stays 4.
        selectedDateData.value?.let { it1 ->
            BookingTableComponent(
                it1,
                if (viewModel.noOfPerson.value.toInt() == 0) 1 else viewModel.noOfPerson.value.toInt(),
                viewModel.bookingTime.value, bookingDay.value,
                viewModel.seatingOption.value, it,
                // The handlers are remembered against their state holders, so the same instance is
                // passed to the table on each recomposition.
                getDate = remember(bookingDay, bookingDate) {
                    // The key covers both holders this handler receives, so a new handler is
                    // created if either holder instance changes.
                    TableTimingsSelectedHandler(bookingDay, bookingDate)
                },
                getTime = remember(startTime) {
                    TimeIntervalSelectedHandler(startTime)
                },
                getSeatingPrefId = remember(tableLocationId) {
                    TableLocationSelectedHandler(tableLocationId)
                },
                getNumberOfPeople = remember(noOfPeople) {
                    // Each remembered handler is keyed on its own holder, so replacing one holder
                    // rebuilds only that handler.
                    NoOfPeopleChangedHandler(noOfPeople)
                }
            )
        }
    }


    // This handler is created again on every recomposition, unlike the remembered ones, and it
    // receives the state holders themselves rather than a snapshot of their values.
    ActionButton(
        text = Constants.getStringFromMap(
            "change",
            stringResource(id = R.string.change)
        ),
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            top = Dimens.largePadding
        ),
        textColor = ButtonColorGreen,
        borderColor = ButtonColorGreen,
        backgroundColor = White,
        onClick = BookingUpdateClickHandler(
            getTableBookingDetailsResponseData,
            context,
            viewModel,
            noInternetDialog,
            bookingDate,
            noOfPeople,
            startTime,
            tableLocationId
        ),
        img = null
    )

    ActionButton(
        text = Constants.getStringFromMap(
            "cancel_book",
            stringResource(id = R.string.cancel_book)
        ),
        modifier = Modifier.padding(
            top = Dimens.mediumPadding,
            start = Dimens.mediumPadding,
            end = Dimens.mediumPadding
        ),
        textColor = ErrorColorRed,
        borderColor = ErrorColorRed,
        backgroundColor = White,
        // Opens the cancel booking confirmation dialog
        onClick = remember(openDialog) {
            {
                // The lambda is remembered per openDialog holder, so the button gets the same
                // onClick instance across recompositions.
                openDialog.value = true
            }
        },
        img = null
    )
}
