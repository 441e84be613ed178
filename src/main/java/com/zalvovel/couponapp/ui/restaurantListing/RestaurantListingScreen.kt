/*
 * Shows a restaurant list that loads through HomeScreenViewModel, once when it enters composition
 * and again on each pull-to-refresh, with a single rating4plus OtherFilter added when
 * isTopRestaurantList is true. Results come back as LiveData converted to Compose state: the
 * status stream drives a progress dialog and is cleared after SUCCESS or ERROR, while the data
 * stream feeds RestaurantListingConstraintContent and stops the refresh indicator. A derived
 * reachedBottom flag restarts loadMoreRestaurants whenever the end of the list comes into or
 * leaves view. Offline attempts open a no-internet dialog instead of calling the view model.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RestaurantListingScreen(
    isTopRestaurantList: Boolean = true,
    isTableBooking: Int = 0,
    viewModel: HomeScreenViewModel = hiltViewModel(),
    filterViewModel: FilterViewModel = hiltViewModel(),
    restaurantItemClicked: (restaurantId: String) -> Unit,
    backButtonClicked: () -> Unit
) {
    // Set on the first back tap and never reset while this composition lives, so backButtonClicked
    // fires at most once per visit.
    var backPressed by remember {
        mutableStateOf(false)
    }
    // Raised by the first load or by a refresh attempted offline; only the dialog's onDismiss
    // lowers it again.
    val noInternetDialog = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    SessionManager.init(context)

    // The screen must be hosted in MainActivity; any other context makes this cast throw.
    val mainActivity = context as MainActivity
    // Every ON_RESUME, including returning from settings, asks the activity to check location
    // again.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                mainActivity.checkLocationEnabledOrNot()
            }
            else -> {
            }
        }
    }
    // Kept as a State object and not only as a delegate, because the same state is passed into
    // RestaurantListingConstraintContent while isRefreshing reads and writes it here.
    val isRefreshingState = remember { mutableStateOf(false) }
    var isRefreshing by isRefreshingState
    // The indicator is switched on only when the network is available, so an offline pull opens
    // the dialog and the indicator never starts.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, {
        if (com.zalvovel.couponapp.util.Constants.isNetworkAvailable(context)){
            isRefreshing = true
            if (isTopRestaurantList) {
                // The top list sends one OtherFilter; the other branch omits otherFilters and
                // relies on that parameter's default.
                val filterList = listOf(OtherFilter("", "rating4plus", "rating4plus"))

                viewModel.getRestaurantList(
                    false,
                    otherFilters = filterList,
                    isTableBooking = isTableBooking
                )
            } else {
                viewModel.getRestaurantList(
                    false, isTableBooking=isTableBooking
                )
            }
        }else{
            noInternetDialog.value = true
        }
    })
    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition, keeping the status bar transparent with light icons.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
    val focusManager = LocalFocusManager.current

    // Dark gray only shows where the white content below does not cover the Scaffold.
    val initialColor = Color.DarkGray

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),

        topBar = {
            CenterAlignedTopAppBar(
                title = {
                },
                navigationIcon = {
                    IconButton(onClick = {
                        // Ignore repeated taps once back navigation has started
                        if (!backPressed) {
                            backPressed = true
                            backButtonClicked()
                        }
                    }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White, titleContentColor = Color.Black
                ),
            )

        },
        bottomBar = {},
        containerColor = initialColor,
    ) { innerPadding ->
        Log.e("innerPadding", "${innerPadding}")

        val lazyListState = rememberLazyListState()
        // derivedStateOf recomputes only from layout info, so scrolling changes reachedBottom only
        // when the result flips. With 10 items and index 9 visible last it is true; a single item
        // at index 0 gives false; an empty list gives a null index, which is not equal to -1, so
        // false.
        val reachedBottomState = remember {
            derivedStateOf {
                val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem?.index != 0 && lastVisibleItem?.index == lazyListState.layoutInfo.totalItemsCount - 1
            }
        }
        val reachedBottom: Boolean by reachedBottomState
        systemUiController.setSystemBarsColor(
            Color.Transparent,
            darkIcons = false
        )

        // Keyed on Unit, so it runs once per entry into composition, not on recompositions. It
        // leaves isRefreshing false, so this first load shows the progress dialog rather than the
        // indicator.
        LaunchedEffect(Unit) {
            if (Constants.isNetworkAvailable(context)){

                if (isTopRestaurantList) {
                    val filterList = listOf(OtherFilter("", "rating4plus", "rating4plus"))

                    viewModel.getRestaurantList(
                        false,
                        otherFilters = filterList,
                        isTableBooking = isTableBooking
                    )
                } else {
                    viewModel.getRestaurantList(
                        false, isTableBooking=isTableBooking
                    )
                }

            }else{
                noInternetDialog.value = true
            }
        }

        // observeAsState yields null until the LiveData emits, which the null branches below
        // handle.
        val getRestaurantListResult = viewModel.getRestaurantListResult.observeAsState()
        val getRestaurantListResultData = viewModel.getRestaurantListResultData.observeAsState()

        val favouriteRestaurantResult =
            viewModel.favouriteRestaurantResult.observeAsState()
        val favouriteRestaurantResultData =
            viewModel.favouriteRestaurantResultData.observeAsState()

        // Restarts each time reachedBottom changes, to false as well as true, so the state object
        // is passed in to let the callee read its current value rather than the captured one.
        LaunchedEffect(key1 = reachedBottom) {
            // Load the next page once the end of the list is reached and more restaurants remain
            loadMoreRestaurants(
                viewModel,
                isTopRestaurantList,
                isTableBooking,
                reachedBottomState,
                getRestaurantListResultData
            )
        }


        // SUCCESS and ERROR are handed back through clearRestaurantListResult once seen; the rows
        // themselves are drawn from getRestaurantListResultData, not from this status.
        when (getRestaurantListResult.value?.status) {
            Status.SUCCESS -> {
                viewModel.clearRestaurantListResult()
            }

            Status.ERROR -> {
                viewModel.clearRestaurantListResult()
            }

            Status.LOADING -> {
                Log.e("A23 getRestaurantList Response", "Loading..")

            }

            null -> {}
        }

        // The favourite result is only logged and cleared here; no UI on this screen reacts to it.
        when (favouriteRestaurantResult.value?.status) {
            Status.SUCCESS -> {

                Log.e(
                    "A23 favouriteRestaurant Response",
                    "Success ${favouriteRestaurantResult.value?.data}"
                )

                viewModel.clearFavouriteRestaurantResult()
            }

            Status.ERROR -> {
                Log.e(
                    "A23 favouriteRestaurant Response",
                    "Fail ${favouriteRestaurantResult.value?.data}"
                )

                viewModel.clearFavouriteRestaurantResult()
            }

            Status.LOADING -> {
                Log.e("A23 favouriteRestaurant Response", "Loading..")

            }

            null -> {}
        }

        // Main content
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(white)
                .pointerInput(Unit) {
                    // Tapping outside an input clears the focus
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
                .pullRefresh(pullRefreshState)
        ) {
            // Stop the pull-to-refresh indicator once new list data arrives
            LaunchedEffect(getRestaurantListResultData.value) {
                // Runs on the first composition and whenever the list data value changes, which is
                // what ends a pull-to-refresh started above.
                isRefreshing = false
            }

            // The filter row, the restaurant count and the cards, with the refresh indicator.
            RestaurantListingConstraintContent(
                this,
                {},
                innerPadding,
                lazyListState,
                pullRefreshState,
                filterViewModel,
                viewModel,
                isTableBooking,
                getRestaurantListResultData,
                { restaurantItemClicked(it as String) },
                isRefreshingState
            )()
        }

        // A pull refresh shows only its indicator; the first load and any other LOADING status
        // while not refreshing show the blocking dialog.
        if ((getRestaurantListResult.value?.status == Status.LOADING
                    && !isRefreshing)) {
            CustomProgressDialog()
        }

        if (noInternetDialog.value) {
            // The title and message are looked up by key through Constants.getStringFromMap, with
            // the matching string resource passed alongside each key.
            CustomAlertDialog(
                Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection)),
                onDismiss = { noInternetDialog.value = false }
            )
        }

    }

}
