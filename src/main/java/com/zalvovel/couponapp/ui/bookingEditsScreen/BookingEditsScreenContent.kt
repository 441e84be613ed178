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
import com.zalvovel.couponapp.util.Constants

/**
 * Draws the edit form. Selections made in the booking table are written back into the caller's
 * state holders, and the change button reads its values from those same holders.
 */
@Composable
private fun BookingEditsScreenContent(
    openDialog: MutableState<Boolean>,
    getTableBookingDetailsResponseData: State<Resource<GetTableBookingDetailsResponse>?>,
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

    // The table component appears only when the details response carries data and a date
    // configuration is selected. Otherwise the divider and buttons render with nothing between
    // them.
    getTableBookingDetailsResponseData.value?.data?.data?.let {
        // A view-model party size of 0 is passed as 1, so the table never starts with zero people.
        selectedDateData.value?.let { it1 ->
            BookingTableComponent(
                it1,
                if (viewModel.noOfPerson.value.toInt() == 0) 1 else viewModel.noOfPerson.value.toInt(),
                viewModel.bookingTime.value, bookingDay.value,
                viewModel.seatingOption.value, it,
                bookingDayAndDateChanged = remember(bookingDay, bookingDate) {
                    { (day, date) ->
                        bookingDay.value = day
                        // The lambdas are remembered against their state holders, so the same
                        // instance is passed to the table on each recomposition.
                        bookingDate.value = date
                    }
                },
                startTimeChanged = remember(startTime) {
                    { time, _ ->
                        startTime.value = time
                    }
                },
                tableLocationChanged = remember(tableLocationId) {
                    { locationId, _ ->
                        tableLocationId.intValue = locationId
                    }
                },
                noOfPeopleChanged = remember(noOfPeople) {
                    { people ->
                        noOfPeople.intValue = people
                    }
                }
            )
        }
    }


    // This button gets the state holders for date, party size, start time and table location,
    // which are the same ones the table callbacks update.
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
        isAllCapital = true,
        onClickAction = updateBookingClick(
            getTableBookingBookingDetailsResponse = getTableBookingDetailsResponseData,
            context = context,
            viewModel = viewModel,
            noInternetDialog = noInternetDialog,
            selectedBookingDate = bookingDate,
            selectedNoOfPeople = noOfPeople,
            selectedStartTime = startTime,
            selectedTable = tableLocationId
        ),
        null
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
        isAllCapital = true,
        // Opens the cancel booking confirmation dialog
        onClickAction = remember(openDialog) {
            {
                // Only shows the dialog. Nothing is cancelled from this click.
                openDialog.value = true
            }
        },
        null
    )
}
