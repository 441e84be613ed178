/*
 * Shows the table-booking restaurant list and drives its loading and paging from the shared
 * TableBookingHomeViewModel. The first page is requested once when the content appears, and again
 * on pull-to-refresh. Later pages are requested when the list is scrolled to its end. Result
 * LiveData from the view model is observed here and cleared once it reaches SUCCESS or ERROR,
 * while the list data itself arrives through a separate LiveData handed to
 * TableBookingConstraintContent. The screen must be hosted in MainActivity, because the context is
 * cast to it.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.localTableBookingHomeViewModel
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState
import kotlinx.coroutines.delay
import androidx.compose.ui.platform.LocalContext as ContextLocal

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingRestaurantListingScreen(
    isTopRestaurantList: Boolean = false,
    filterViewModel: FilterViewModel = hiltViewModel(),
    restaurantItemClicked: (restaurantId: String) -> Unit,
    backButtonClicked: () -> Unit
) {
    // Kept across recompositions so the back callback fires at most once, even if the arrow is
    // tapped repeatedly before navigation completes.
    var backPressed by remember { mutableStateOf(false) }
    // The view model comes from a composition local, not from hiltViewModel, so the caller's
    // provider decides which instance's filterMap and results this screen uses.
    val viewModel: TableBookingHomeViewModel = localTableBookingHomeViewModel.current
    val noInternetDialog = remember { mutableStateOf(false) }

    val filterMap = viewModel.filterMap
    if (filterMap.isNotEmpty()) {
        for ((key, value) in filterMap) {
            Log.e("Table Filters ", "$key = $value")
        }
    } else {
        Log.e("Table Filters ", "empty")
    }
    val context = ContextLocal.current
    SessionManager.init(context)
    // Unchecked cast: any host other than MainActivity throws ClassCastException here.
    val activity = context as MainActivity

    OnLifecycleEvent { owner, event ->
        when (event) {
            // Only ON_RESUME is handled, so the location check runs again each time the user
            // returns to this screen. Every other lifecycle event is ignored.
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {

            }
        }
    }

    // creating a variable for refreshing state
    val isRefreshingState = remember { mutableStateOf(false) }

    // Pull to refresh
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshingState.value,
        onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                // Setting this flag makes the pull indicator show and also hides the
                // CustomProgressDialog below while this request loads.
                isRefreshingState.value = true
                if (filterMap.isNotEmpty()) {
                    for ((key, value) in filterMap) {
                        Log.e("Table Filters ", "$key = $value")
                    }
                }
                // Pull-to-refresh uses the same arguments as the first load, (false, true).
                // Next-page loads pass false as the second argument.
                viewModel.getRestaurantList(false, true)
            } else {
                // Without a network, no request is made and only the dialog flag is raised.
                noInternetDialog.value = true
            }
        },
    )

    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition rather than once in an effect.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)

    // used for hide keyboard
    val focusManager = LocalFocusManager.current

    val interaction = remember {
        MutableInteractionSource()
    }

    // Passed straight through to TableBookingConstraintContent as an Int flag.
    val isTableBooking = 1

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        if (!backPressed) {
                            backPressed = true
                            // backPressed is never reset, so returning to this same composition
                            // leaves the back arrow inert.
                            backButtonClicked()
                        }
                    }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = Color.Black,
                )
            )
        },
        bottomBar = {},
        containerColor = Color.DarkGray,
        content = { innerPadding ->
            Log.e("innerPadding", "" + innerPadding)

            val listState = rememberLazyListState()
            val buffer = 1

            // Derived state of reaching bottom
            val reachedBottom: Boolean by remember {
                // derivedStateOf only publishes a change when the Boolean flips, so scrolling
                // inside the list does not restart the paging effect below.
                derivedStateOf {
                    val layoutInfo = listState.layoutInfo
                    val totalItems = layoutInfo.totalItemsCount
                    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    // With buffer 1, the last item must be visible: for 10 items, index 9 gives 9
                    // >= 9, which is true. An empty list gives 0 >= -1, which is also true, so the
                    // size check in the paging effect is what stops a fetch.
                    lastVisible >= totalItems - buffer
                }
            }

            systemUiController.setSystemBarsColor(
                color = Color.Transparent,
                darkIcons = false
            )

            LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, this runs once when the content enters composition and is not
                // repeated on recomposition.
                if (Constants.isNetworkAvailable(context)) {
                    if (filterMap.isNotEmpty()) {
                        for ((key, value) in filterMap) {
                            Log.e("Table Filters ", "$key = $value")
                        }
                    }
                    viewModel.getRestaurantList(false, true)
                } else {
                    noInternetDialog.value = true
                }
            }

            // Observe changes of data
            val getRestaurantListResult = viewModel.getRestaurantListResult.observeAsState()
            val getRestaurantListResultData = viewModel.getRestaurantListResultData.observeAsState()
            val topRestaurantBrandsResult = viewModel.topRestaurantBrandsResult.observeAsState()
            val topRestaurantBrandsResultData = viewModel.topRestaurantBrandsResultData.observeAsState()
            val favouriteRestaurantResult = viewModel.favouriteRestaurantResult.observeAsState()

            LaunchedEffect(key1 = reachedBottom) {
                if (reachedBottom) {
                    // Elvis binds tighter than >, so this reads (size ?: 0) > 1. A loaded list of
                    // zero or one restaurants never triggers another page.
                    if (!getRestaurantListResultData.value?.data?.data?.restaurant_lists.isNullOrEmpty() && getRestaurantListResultData.value?.data?.data?.restaurant_lists?.size ?: 0 > 1) {
                        Log.e("List Items -- fetching", "fetching more items.. data size is: ${getRestaurantListResultData.value?.data?.data?.restaurant_lists?.size}")
                        // If reachedBottom turns false during this wait, the key change cancels
                        // the coroutine and the page request is skipped, so a quick bounce off the
                        // end does not fetch.
                        delay(500)
                        viewModel.getRestaurantList(false, false)
                    } else {
                        Log.e("List Items", "size is 0 or flag is true, list full")
                    }
                }
            }

            when (getRestaurantListResult.value?.status) {
                Status.SUCCESS -> {
                    // Clearing the consumed result stops this branch from running again on the
                    // next recomposition. The list shown still comes from
                    // getRestaurantListResultData.
                    viewModel.clearRestaurantListResult()
                }

                Status.ERROR -> {
                    // Errors are cleared the same way and are not shown to the user here.
                    viewModel.clearRestaurantListResult()
                }

                Status.LOADING -> {
                    Log.e("A23 getRestaurantList Response", "Loading..")
                }

                else -> {}
            }

            when (topRestaurantBrandsResult.value?.status) {
                Status.SUCCESS -> {
                    // Brand results are only consumed and cleared here. Nothing in this screen
                    // renders them.
                    viewModel.clearTopRestaurantBrandResult()
                }

                Status.ERROR -> {
                    viewModel.clearTopRestaurantBrandResult()
                }

                Status.LOADING -> {
                    Log.e("A23 Top Restaurant Brands Response", "Loading..")
                }

                else -> {}
            }

            when (favouriteRestaurantResult.value?.status) {
                Status.SUCCESS -> {
                    val list = favouriteRestaurantResult.value?.data
                    Log.e("A23 favouriteRestaurant Response", "Success $list")
                    // The favourite toggle result is only logged and then cleared. Any list update
                    // depends on what the view model does.
                    viewModel.clearFavouriteRestaurantResult()
                }

                Status.ERROR -> {
                    val list = favouriteRestaurantResult.value?.data
                    Log.e("A23 favouriteRestaurant Response", "Fail $list")
                    viewModel.clearFavouriteRestaurantResult()
                }

                Status.LOADING -> {
                    Log.e("A23 favouriteRestaurant Response", "Loading..")
                }

                else -> {}
            }

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(White)
                    .pointerInput(Unit) {
                        // A tap anywhere in the content clears focus, which closes an open
                        // keyboard.
                        detectTapGestures(onTap = {
                            focusManager.clearFocus()
                        })
                    }
            ) {
                // The list, the pull-refresh indicator and the filters are rendered by this call.
                // This screen passes it the shared list state, the refresh flag and the paged
                // data.
                TableBookingConstraintContent(
                    innerPadding,
                    listState,
                    isRefreshingState,
                    pullRefreshState,
                    filterViewModel,
                    viewModel,
                    isTableBooking,
                    getRestaurantListResultData,
                    restaurantItemClicked
                )
            }

            if (getRestaurantListResult.value?.status == Status.LOADING ||
                topRestaurantBrandsResult.value?.status == Status.LOADING
            ) {
                // Show loading progress bar here
                if (!isRefreshingState.value) {
                    // The blocking dialog is shown only for loads not started by pull-to-refresh,
                    // so the two loading indicators never appear together.
                    CustomProgressDialog()
                }
            }
        }
    )
}
