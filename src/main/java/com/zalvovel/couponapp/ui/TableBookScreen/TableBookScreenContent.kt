/*
 * Renders the table-booking form inside a green gradient header as a scrolling column: a section
 * divider, the booking component and a book button. Booking details come from bookingDetailsState,
 * and the displayed values are read from the view model, while user picks are written back through
 * small callback objects. A guest arriving from a cancelled booking gets the previous booking's
 * date, seating, time, people count, occasion and request applied through one-shot effects; any
 * other arrival shows current state and clears the special instruction. The caller owns
 * selectedDate and isTimeUpdate; this code writes selectedDate and hands isTimeUpdate to the time
 * callback.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.PreviousTableBookingData
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BookingTableComponent
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.delay

/**
 * Holds everything the screen needs as constructor fields, so the composable body in invoke takes
 * only the padding; selectedDate and isTimeUpdate are shared MutableStates, so writes here are
 * seen by the caller and trigger recomposition.
 */
class TableBookScreenContent(
    private val restaurantName: String,
    private val onBackBtnClicked: () -> Unit,
    private val viewModel: TableBookScreenViewModel,
    private val isNavigatedFromCancelledBookingScreen: Boolean,
    private val previousBookingData: PreviousTableBookingData,
    private val bookingDetailsState: State<Resource<GetTableBookingDetailsResponse?>?>,
    private val selectedDate: MutableState<TableTimingsConfiguration?>,
    private val isTimeUpdate: MutableState<Boolean>,
    private val uiState: State<TimeState>,
    private val openLogin: () -> Unit,
    private val onBookTableButtonClick: () -> Unit
) {
    /**
     * Declared as an operator so an instance can be called like a function, as
     * content(innerPadding).
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The back action is wrapped with the view model in BackAndClearLambda, and each label
        // passes a lookup key together with the bundled string resource to
        // Constants.getStringFromMap.
        GreenGradientHeader(
            onBackButtonClicked = BackAndClearLambda(onBackBtnClicked, viewModel),
            headingText = Constants.getStringFromMap(
                "book_a_table",
                stringResource(R.string.book_a_table)
            ),
            subHeadingText = restaurantName
        ) {
            // Bottom padding is the inner padding's bottom plus 10.dp, e.g. a 56.dp inset gives
            // 66.dp, keeping the last item clear of the bottom area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = innerPadding.calculateBottomPadding() + 10.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DividerWithText(
                    text = Constants.getStringFromMap(
                        "reservation_detail",
                        stringResource(R.string.reservation_detail)
                    ).uppercase(),
                    modifier = Modifier.padding(
                        horizontal = Dimens.mediumPadding,
                        vertical = Dimens.twenty
                    )
                )
                // Null-safe unwrap from the state's Resource to the response to its booking data;
                // a null at any level makes bookingData null, and then only the divider and the
                // button render.
                val response = bookingDetailsState.value?.data
                val bookingData = response?.data
                val tableTimingsConfigurations = bookingData?.table_timings_configurations
                Log.e(
                    "isNavigatedFromCancelledBookingScreen",
                    "isNavigatedFromCancelledBookingScreen==${isNavigatedFromCancelledBookingScreen}"
                )
                // Cancelled-booking mode: seeds the form from previousBookingData instead of
                // starting fresh.
                if (isNavigatedFromCancelledBookingScreen) {
                    val source = previousBookingData.seatingOption
                    Log.e("previousBookingData.bookingDay", "bookingDay--${previousBookingData.bookingDay}")
                    Log.e("previousBookingData.bookingTime", "bookingTime--${previousBookingData.bookingTime}")

                    // Provide default empty list if tableTimingsConfigurations is null or empty
                    val safeTableTimingsConfigurations = tableTimingsConfigurations ?: emptyList()
                    Log.d(
                        "isNavigatedFromCancelledBookingScreen",
                        "isNavigatedFromCancelledBookingScreen if->${previousBookingData.bookingDay}"
                    )
                    // Step 1: Select every configuration whose date matches the booking day
                    for (configuration in safeTableTimingsConfigurations) {
                        // Dates are matched by equality with bookingDay; if several configurations
                        // match, each is assigned in turn and the last one stays in selectedDate,
                        // and if none match selectedDate keeps its earlier value.
                        if (previousBookingData.bookingDay == configuration.date) {
                            selectedDate.value = configuration
                            // The date effect is only launched while shouldValueChange is true,
                            // and, keyed on Unit, it runs once per matching configuration while
                            // this branch stays in composition.
                            if (viewModel.shouldValueChange) {
                                LaunchedEffect(Unit) {
                                    UpdateDateEffect(viewModel, configuration).invoke()
                                }
                            }

                            Log.d("selectedData", "selectedData later ->${selectedDate.value}")
                        }
                    }
                    // This runs once when this branch enters composition, not on each
                    // recomposition.
                    LaunchedEffect(Unit) {
                        viewModel.updateOnlySeatingPreference(previousBookingData.seatingOption)
                    }
                    // Step 2: Initialize selectedTime to the time in params
                    LaunchedEffect(Unit) {
                        // Suspends for 100 ms before applying the previous time, so the effects
                        // launched above get a chance to run first.
                        delay(100)
                        UpdateOnlyTimeEffect(viewModel, previousBookingData).invoke()
                    }

                    // Step 3: Initialize numberOfPeople, occasion, and specialInstruction
                    LaunchedEffect(Unit) {
                        // The count from previousBookingData is converted with toInt() before it
                        // is stored in the view model.
                        viewModel.updateNumberOfPeople(previousBookingData.noOfPerson.toInt())
                        // Like the people count above, these run once when this branch enters
                        // composition.
                        viewModel.updateOccasion(previousBookingData.occasion)
                        viewModel.updateSpecialInstruction(previousBookingData.specialRequest)
                    }

                    // Step 4: Render the UI with the state values
                    bookingData?.let { bdata ->
                        selectedDate.value?.let {
                            // Renders only when both booking data and a selected date exist. A
                            // people count of 0 is shown as 1, e.g. before the step 3 effect has
                            // stored the previous count. The previous bookingTime is shown until
                            // isTimeUpdate turns true; after that, uiState's time is used.
                            // isTimeUpdate is handed to OnTimeUpdatedFlag.
                            BookingTableComponent(
                                selectedDateData = it,
                                noOfPeople = if (viewModel.numberOfPeople.value == 0) 1 else viewModel.numberOfPeople.value,
                                time = if (isTimeUpdate.value == false) previousBookingData.bookingTime
                                else
                                    uiState.value.time,
                                day = viewModel.selectedDay.value,
                                selectedLocation = viewModel.seatingPreference.value,
                                tableBookingData = bdata,
                                getNumberOfPeople = OnPeoplePicked(viewModel),
                                getDate = OnTimingPicked(viewModel),
                                getTime = OnTimeUpdatedFlag(viewModel, isTimeUpdate),
                                getSeatingPrefId = OnSeatingPicked(viewModel)
                            )
                        }
                    }
                } else {
                    // Fresh-booking mode: the form reflects only the view model's current state.
                    Log.d(
                        "isNavigatedFromCancelledBookingScreen",
                        "isNavigatedFromCancelledBookingScreen -> $isNavigatedFromCancelledBookingScreen"
                    )
                    bookingData?.let { bdata ->
                        selectedDate.value?.let {
                            // Same component as the cancelled-booking branch, but with its own set
                            // of callback objects, and the time always comes from uiState.
                            BookingTableComponent(
                                selectedDateData = it,
                                noOfPeople = if (viewModel.numberOfPeople.value == 0) 1 else viewModel.numberOfPeople.value,
                                time = uiState.value.time,
                                day = viewModel.selectedDay.value,
                                selectedLocation = viewModel.seatingPreference.value,
                                tableBookingData = bdata,
                                getNumberOfPeople = OnPeopleChosen(viewModel),
                                getDate = OnTimingSelected(viewModel),
                                getTime = OnTimeChosen(viewModel),
                                getSeatingPrefId = OnSeatingChosen(viewModel)
                            )
                        }
                    }
                    // The special instruction is cleared once when this branch enters composition.
                    LaunchedEffect(Unit) {
                        viewModel.updateSpecialInstruction("")
                    }
                }
                // The book button renders in both modes, even without booking data, and
                // OnBookClicked receives the login opener, the view model and the booking
                // callback.
                ActionButton(
                    text = Constants.getStringFromMap("book_table", stringResource(R.string.book_table)),
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        top = Dimens.largePadding
                    ),
                    backgroundColor = buttonColorGreen,
                    borderColor = buttonColorGreen,
                    onClick = OnBookClicked(openLogin, viewModel, onBookTableButtonClick)
                )
            }
        }
    }
}
