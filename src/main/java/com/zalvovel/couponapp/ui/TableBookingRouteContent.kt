/*
 * Renders the table booking destination. It reads the restaurant id, name and cancelled-booking
 * flag from the back-stack entry's arguments, and provides the previous booking data and the view
 * model to descendants through two nested composition locals. It hands TableBookScreen callbacks
 * that write the user's picks into the MutableState holders given to the constructor. Because the
 * caller owns those holders, the chosen date, time, seating preference and head count stay in them
 * after this composable leaves, where anything sharing the holders can read them. Date and time go
 * through small handler classes, while location and people count use inline lambdas, each
 * remembered per state object.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.model.response.PreferredLocation
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreen
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel

// Content of the table booking route; the selection callbacks write into the shared booking state.
internal class TableBookingRouteContent(
    private val previousTableBookingData: MutableState<PreviousTableBookingData>,
    private val tableBookingViewModel: TableBookScreenViewModel,
    private val tableBookDate: MutableState<TableTimingsConfiguration>,
    private val tableBookTime: MutableState<SelectedTableBookingTime>,
    private val preferredLocation: MutableState<PreferredLocation>,
    private val noOfPeople: MutableState<Int>,
    private val navActions: Zalvovel20NavigationActions,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // A null arguments bundle gives id 0 and an empty name.
        val restaurantId = navBackStackEntry.arguments?.getInt("restaurant_id") ?: 0
        val restaurantName = navBackStackEntry.arguments?.getString("restaurant_name") ?: ""
        // Only a null bundle gives true; a bundle without this key returns false from getBoolean.
        val isNavigatedFromCancelledBookingScreen =
            navBackStackEntry.arguments?.getBoolean("isNavigatedFromCancelledBookingScreen")
                ?: true
        // Reading value here subscribes this composable, so a new previousTableBookingData value
        // recomposes it and provides the new data again.
        CompositionLocalProvider(
            previousBookingData provides previousTableBookingData.value
        ) {
            CompositionLocalProvider(
                com.zalvovel.couponapp.ui.tableBookingViewModel provides tableBookingViewModel
            ) {
                RootNoIntComp {
                    // Keyed on the holder, so TableBookScreen gets the same callback instance on
                    // each recomposition unless a different holder is passed.
                    val onDateSelected = remember(tableBookDate) {
                        DateSelectionHandler(tableBookDate)
                    }
                    val onTimeSelected = remember(tableBookTime) {
                        TimeSelectionHandler(tableBookTime)
                    }
                    // Each call replaces the whole PreferredLocation: ("3", "Window") stores id
                    // "3" with that preference.
                    val onLocationSelected = remember(preferredLocation) {
                        { id: String, pref: String ->
                            preferredLocation.value = PreferredLocation(id, pref)
                        }
                    }
                    val onPeopleChanged = remember(noOfPeople) {
                        { value: Int ->
                            noOfPeople.value = value
                        }
                    }
                    TableBookScreen(
                        restaurantId = restaurantId,
                        restaurantName = restaurantName,
                        isNavigatedFromCancelledBookingScreen = isNavigatedFromCancelledBookingScreen,
                        onBookTableButtonClick = BookTableSummaryScreenAction(
                            navController
                        ),
                        onBackBtnClicked = PopBackAction(navController),
                        getDate = onDateSelected,
                        getTime = onTimeSelected,
                        getSeatingPrefId = onLocationSelected,
                        getNumberOfPeople = onPeopleChanged,
                        openLogin = { navActions.navigateToLogin(true) }
                    )
                }
            }
        }
    }
}

// Stores the chosen day in the shared booking state.
internal class DateSelectionHandler(
    private val tableBookDate: MutableState<TableTimingsConfiguration>
) : (TableTimingsConfiguration) -> Unit {
    /**
     * Readers of tableBookDate see the new configuration on their next recomposition.
     */
    override fun invoke(date: TableTimingsConfiguration) {
        tableBookDate.value = date
    }
}

// Stores the chosen time and its interval in the shared booking state.
internal class TimeSelectionHandler(
    private val tableBookTime: MutableState<SelectedTableBookingTime>
) : (String, String) -> Unit {
    /**
     * Time and interval are stored in a single assignment, so readers never see a new time paired
     * with an old interval.
     */
    override fun invoke(time: String, interval: String) {
        tableBookTime.value = SelectedTableBookingTime(time, interval)
    }
}
