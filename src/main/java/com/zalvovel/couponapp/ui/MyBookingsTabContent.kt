/*
 * Shows the user's table bookings by tab and keeps a few remembered flags in step with the view
 * model's answers. On entry and on each pull, loadSelectedTab checks the network and asks the view
 * model for the open tab's list; when offline it raises the no-internet dialog instead. The
 * one-shot result read here sets the refresh indicator, the empty-state flag and its message, and
 * is cleared once read, while the data twin feeds the list. The header's back button and the
 * system back key share one action.
 */
package com.zalvovel.couponapp.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.myBookingsScreen.BackClickAction
import com.zalvovel.couponapp.ui.myBookingsScreen.ClearBookingListOnDispose
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsRouteHeaderContent
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.util.Constants
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

/**
 * The my-bookings screen: four tabs (awaiting, confirmed, cancelled, completed) over the user's
 * bookings, opened on clickedTab. A pull reloads the open tab, and a tap on a booking opens the
 * screen for its tab. Coming from the booking summary, back leads home instead of to the summary.
 */
@Composable
internal fun MyBookingsTabContent(
    clickedTab: Int,
    navigationActions: Zalvovel20NavigationActions,
    isNavigatedFromTableSummaryScreen: Boolean,
    navController: NavHostController
) {
    // The view model is read from a composition local, so the destination that shows this screen
    // must provide it, as homeScreenContent and the booking destinations do.
    val viewModel = myBookingScreenViewModel.current
    val context = LocalContext.current
    // remember has no key here, so the tab picked in the header survives recomposition, and a
    // later change of clickedTab does not reset it.
    val selectedTab = remember { mutableIntStateOf(clickedTab) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val showNoDataImage = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    // Both answers are LiveData observed as state, so every post from the view model recomposes
    // this screen and re-runs the status check below.
    val getTableBookingListResponse = viewModel.getTableBookingListResult.observeAsState()
    val getTableBookingListResponseData = viewModel.getTableBookingListResultData.observeAsState()
    val noRecordText = Constants.getStringFromMap("record_not_found", stringResource(R.string.record_not_found))

    // Tab order matches the loaders below and the status-to-tab mapping of booking notifications.
    val bookingOptionsList = listOf(
        Constants.getStringFromMap("upcoming", stringResource(R.string.upcoming)),
        Constants.getStringFromMap("confirmed", stringResource(R.string.confirmed)),
        Constants.getStringFromMap("cancelled", stringResource(R.string.cancelled)),
        Constants.getStringFromMap("completed", stringResource(R.string.completed))
    )

    // Always loads the tab that is selected when it runs, not clickedTab. Offline, the refresh
    // flag is cleared so a pull does not leave the indicator spinning under the dialog.
    val loadSelectedTab = {
        if (Constants.isNetworkAvailable(context)) {
            loadBookingTab(viewModel, selectedTab.intValue)
        } else {
            isRefreshing.value = false
            noInternetDialog.value = true
        }
    }
    // The indicator shows while isRefreshing is true; it is set here on a pull and cleared only by
    // an answer below or by the offline branch.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            loadSelectedTab()
        }
    )

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { loadSelectedTab() }
    // A DisposableEffect block must return the result whose dispose step runs when the screen
    // leaves composition; ClearBookingListOnDispose builds that result for this view model.
    DisposableEffect(Unit) { ClearBookingListOnDispose(viewModel) }

    // Each answer is handled once: the one-shot result is cleared, the list keeps the data twin.
    when (getTableBookingListResponse.value?.status) {
        // For example, a success whose table_booking_list is null or empty shows the no-data image
        // with the record_not_found text, while a non-empty list hides it.
        Status.SUCCESS -> {
            isRefreshing.value = false
            showNoDataImage.value =
                getTableBookingListResponse.value?.data?.data?.table_booking_list.isNullOrEmpty()
            message.value = noRecordText
            viewModel.clearGetTableBookingListResult()
        }

        // Any error shows the no-data image; the server's message is used when present, else the
        // same record_not_found text.
        Status.ERROR -> {
            isRefreshing.value = false
            showNoDataImage.value = true
            message.value = getTableBookingListResponse.value?.message ?: noRecordText
            viewModel.clearGetTableBookingListResult()
        }

        else -> {}
    }

    // The same action goes to the header and to BackHandler, so the button and the system key
    // always leave the screen the same way.
    val onBackButtonClick = BackClickAction {
        if (isNavigatedFromTableSummaryScreen) navigationActions.navigateToHomeScreen()
        else navController.popBackStack()
    }
    BackHandler { onBackButtonClick() }

    Scaffold { innerPadding ->
        MyBookingsRouteHeaderContent(
            innerPadding = innerPadding,
            onBackButtonClick = onBackButtonClick,
            bookingOptionsList = bookingOptionsList,
            viewModel = viewModel,
            context = context,
            noInternetDialog = noInternetDialog,
            clickedTab = selectedTab,
            state = pullRefreshState,
            showNoDataImage = showNoDataImage,
            getTableBookingListResponseData = getTableBookingListResponseData,
            onAwaitingListItemClick = { navigationActions.navigateToAwaitingBookingScreen() },
            onConfirmedListItemClick = { navigationActions.navigateToAfterConfirmBookingScreen() },
            onCancelledListItemClick = { navigationActions.navigateToCancelBookingScreen() },
            onCompletedListItemClick = { navigationActions.navigateToCompletedTableBookingScreen() },
            isRefreshing = isRefreshing,
            getTableBookingListResponse = getTableBookingListResponse,
            message = message
        )
    }

    // Shown while the flag is set, whether by loadSelectedTab or by the header; dismissing it only
    // clears the flag and does not retry.
    if (noInternetDialog.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
            message = Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(R.string.no_Internet_connection)
            ),
            onDismiss = { noInternetDialog.value = false }
        )
    }
}

// Loads the bookings of one tab: 0 awaiting, 1 confirmed, 2 cancelled, 3 completed.
private fun loadBookingTab(viewModel: MyBookingsViewModel, tab: Int) {
    // Values outside 0..3 load nothing.
    when (tab) {
        0 -> viewModel.getAwaitingBookingData()
        1 -> viewModel.getConfirmedBookingData()
        2 -> viewModel.getCancelledBookingData()
        3 -> viewModel.getCompletedBookingData()
    }
}
