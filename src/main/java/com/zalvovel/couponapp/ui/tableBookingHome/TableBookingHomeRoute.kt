/*
 * Renders the table-booking home screen from four LiveData results held by the view model taken
 * from LocalTableBookingHomeViewModel. On first entry, when model.firstTimeLoaded is false, and on
 * each pull-to-refresh, it requests home details, the first restaurant page and top brands, or
 * shows a no-internet dialog when offline. Another restaurant page is requested when the list is
 * scrolled to its last item and the reported restaurant count exceeds the loaded list. Each
 * composition reads every result's status, clears finished results and ends refreshing once none
 * of the three calls is LOADING. A full-screen progress overlay, the no-internet dialog and a
 * banner alert are drawn over the list, and two top-level helpers slice lists and expose a fixed
 * location list.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.LocalTableBookingHomeViewModel
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.eventVoucherScreen.ScrollableAlert
import com.zalvovel.couponapp.ui.theme.NotoSansFontFamily
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.jvm.internal.Ref
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

/**
 * A single module-level mutable list. getPopularLocationsList hands out this same instance, so a
 * caller that edits it changes what every later caller sees.
 */
private val popularLocationsList = mutableListOf(
    "Downtown",
    "West Hollywood",
    "Beverly Hills",
    "Santa Monica",
    "Pasadena",
    "Long Beach",
    "Anaheim",
    "Redondo Beach"
)

/**
 * Wires the screen's state and dialogs and forwards navigation through the callback parameters.
 * The two strings passed to restaurantItemClicked are a restaurant id followed by an item id, as
 * used in the banner dialog below.
 */
@Composable
fun TableBookingHomeRoute(
    innerPadding: PaddingValues,
    systemUiController: SystemUiController,
    viewModel: TableBookingHomeViewModel = hiltViewModel(),
    restaurantItemClicked: (String, String) -> Unit,
    onProfileIconClick: () -> Unit,
    onLocationClick: () -> Unit,
    onCategoryClick: (String, String, String) -> Unit,
    filterRestaurant: () -> Unit,
    viewRestaurantListing: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This runs on every recomposition, so the navigation bar is set back to opaque white each
    // time the screen redraws.
    systemUiController.setNavigationBarColor(
        Color(0xFFFFFFFF)
    )

    // Not remembered, so a new ref starting at false is made on each recomposition. It becomes
    // true only during a composition in which the restaurant-list status reads SUCCESS, and the
    // list content receives it in that same pass.
    val isAPICalled = Ref.BooleanRef()
    // The !! throws if no view model was provided through the composition local.
    val model = LocalTableBookingHomeViewModel.current!!
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Drives the pull indicator and also hides the full-screen progress overlay while a
    // pull-refresh is running.
    var isRefreshing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    var noInternetDialog by remember { mutableStateOf(false) }
    // The refresh callback sets isRefreshing before starting the calls. The status checks further
    // down are what turn it off again.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                isRefreshing = true
                Log.e("isRefreshing", "getTableHomeDetails isRefreshing API Calling")
                model.getTableHomeDetails()
                // false is passed for the initial and refresh loads, and true only from the
                // bottom-reached effect that fetches another page.
                model.getRestaurantList(false)
                model.getTopRestaurantBrands()
            } else {
                noInternetDialog = true
            }
        }
    )
    val tableHomeDetailsResult by model.tableHomeDetailsResult.observeAsState()
    // Kept as a State object, not delegated, so the list content can read the latest value itself
    // instead of receiving a snapshot.
    val tableHomeDetailsResultData = model.tableHomeDetailsResultData.observeAsState()
    // state for getRestaurantList Api call
    val getRestaurantListResult by model.getRestaurantListResult.observeAsState()
    // Held both as a State, which is passed to the list content, and through the delegate on the
    // next line, which the pagination effect reads.
    val getRestaurantListResultDataState = model.getRestaurantListResultData.observeAsState()
    val getRestaurantListResultData by getRestaurantListResultDataState
    // state for topRestaurantBrands Api call
    val topRestaurantBrandsResult by model.topRestaurantBrandsResult.observeAsState()
    val topRestaurantBrandsResultData = model.topRestaurantBrandsResultData.observeAsState()

    val favouriteRestaurantResult by model.favouriteRestaurantResult.observeAsState()
    val manager = LocalFocusManager.current
    // Takes the key "view_all" together with the bundled resource string and is passed into the
    // list content.
    val viewAllStr = Constants.getStringFromMap("view_all", stringResource(R.string.view_all))
    val listState = rememberLazyListState()

    // Throws ClassCastException if this composable is hosted by any context other than
    // MainActivity.
    val activity = context as MainActivity
    OnLifecycleEvent { owner, event ->
        when (event) {
            // On every resume, including returns from other screens, the activity is asked to
            // check location again.
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }
    // true once the last item of the list becomes visible
    val reachedBottom: Boolean by remember {
        // Recomputed only when the list layout changes. With 10 items and index 9 last visible,
        // this gives 9 == 9, so true. With a single item the last visible index is 0 and the
        // result is false. With an empty list the index is null, and null == -1 gives false.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            if (lastVisibleItem?.index != 0) {
                lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
            } else {
                false
            }
        }
    }
    // Keyed on reachedBottom, so the block reruns only when the value flips. To request another
    // page, the user must scroll away from the bottom and then reach it again.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom && getRestaurantListResultData != null) {
            if (getRestaurantListResultData!!.data?.data?.restaurant_count != null) {
                // do your stuff for loading more data
                Log.e("reachedBottom", "reachedBottom - True")
                Log.e(
                    "restaurant_count",
                    getRestaurantListResultData!!.data?.data?.restaurant_count.toString()
                )
                Log.e(
                    "restaurantSize",
                    getRestaurantListResultData?.data?.data?.restaurant_lists?.size.toString()
                )
                // Asks for more only while the server count exceeds what is loaded. For example, a
                // restaurant_count of 25 with 10 loaded calls getRestaurantList(true), while 25
                // with 25 loaded does nothing.
                if (getRestaurantListResultData!!.data?.data?.restaurant_count!! > getRestaurantListResultData?.data?.data?.restaurant_lists?.size!!
                ) {
                    model.getRestaurantList(true)
                }
            }
        }
    }

    // Runs once each time the composable enters composition. The firstTimeLoaded check means that
    // coming back to the screen does not refetch once the model reports earlier data.
    LaunchedEffect(key1 = Unit, block = {
        Log.e(
            "isNetwork Available? HomeScreen",
            "Homescreen" + Constants.isNetworkAvailable(context)
        )
        Log.e("SessionManager.filterData", "filterData: ${SessionManager.filterData}")
        if (!model.firstTimeLoaded) {
            if (Constants.isNetworkAvailable(context)) {
                model.getTableHomeDetails()
                model.getRestaurantList(false)
                model.getTopRestaurantBrands()
            } else {
                noInternetDialog = true
            }
        }
    })
    //this code for table home details
    when (tableHomeDetailsResult?.status) {
        // The result is cleared on SUCCESS and ERROR. This branch's own status check is therefore
        // always true here. The refresh indicator is turned off only when none of the three calls
        // is still LOADING, and the same check repeats in each SUCCESS and ERROR branch so
        // whichever call finishes last ends the refresh.
        Status.SUCCESS -> {
            model.clearTableHomeDetail()
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                Log.e("Setting refresh False", "isRefreshing = false")
                isRefreshing = false
            }
        }

        // Failure is handled like success apart from the log line, so a failed call still counts
        // as finished when deciding whether to end refreshing.
        Status.ERROR -> {
            model.clearTableHomeDetail()
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                isRefreshing = false
            }
        }
        Status.LOADING -> {
            Log.e("A23 getRestaurantList Response", "Loading..")
            //Loading
        }
        else -> {}
    }

    //this code for get restaurant list
    when (getRestaurantListResult?.status) {
        Status.SUCCESS -> {
            model.clearRestaurantListResult()
            // Marks this pass as the one in which a restaurant-list response arrived, before
            // TableBookingHomeLazyColumnContent is called with the ref below.
            isAPICalled.element = true
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                Log.e("Setting refresh False", "isRefreshing = false")
                isRefreshing = false
            }
        }

        Status.ERROR -> {
            model.clearRestaurantListResult()
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                isRefreshing = false
            }
        }
        Status.LOADING -> {
            Log.e("A23 getRestaurantList Response", "Loading..")
            //Loading
        }
        else -> {}
    }

    //this code for top restaurant brand
    when (topRestaurantBrandsResult?.status) {
        Status.SUCCESS -> {
            model.clearTopRestaurantBrandResult()
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                Log.e("Setting refresh False", "isRefreshing = false")
                isRefreshing = false
            }
        }

        Status.ERROR -> {
            model.clearTopRestaurantBrandResult()
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                isRefreshing = false
            }
        }
        Status.LOADING -> {
            Log.e("A23 Top Restaurant Brands Response", "Loading..")
            //Loading
        }
        else -> {}
    }

    // Results of favourite toggling are only logged and cleared here, and no dialog or message is
    // shown for them on this screen.
    when (favouriteRestaurantResult?.status) {
        Status.SUCCESS -> {
            Log.e(
                "A23 favouriteRestaurant Response",
                "Success " + favouriteRestaurantResult?.data
            )
            model.clearFavouriteRestaurantResult()
        }

        Status.ERROR -> {
            Log.e("A23 favouriteRestaurant Response", "Fail " + favouriteRestaurantResult?.data)
            model.clearFavouriteRestaurantResult()
        }

        Status.LOADING -> {
            Log.e("A23 favouriteRestaurant Response", "Loading..")
            //Loading
        }
        else -> {}
    }

    // Both states are passed into the list content, and the banner alert at the end of this
    // function reads them.
    var selectedBannerData = remember { mutableStateOf<BannerLists?>(null) }

    val shouldShowEventAlertDialog = remember { mutableStateOf(false) }

    // A tap anywhere on the background removes focus from whichever field holds it.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(White)
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    manager.clearFocus()
                })
            }
    ) {
        val refresh = createRef()


        // The top and bottom padding come from the surrounding scaffold, and pullRefresh links
        // list drags to refreshState.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(refreshState)
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
            state = listState,
            content = TableBookingHomeLazyColumnContent(
                isAPICalled, getRestaurantListResultDataState, configuration, tableHomeDetailsResultData,
                shouldShowEventAlertDialog, selectedBannerData, restaurantItemClicked, screenWidth,
                onCategoryClick, model, filterRestaurant, topRestaurantBrandsResultData,
                viewRestaurantListing, viewAllStr, manager
            )
        )
        // Its constrainAs block is empty, so the ConstraintLayout places it at the top and the
        // 200dp padding alone sets how far down it sits.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier
                .padding(top = 200.dp)
                .constrainAs(refresh) {}
        )
    }

    // The overlay appears while any of the three calls is loading, except during a pull-refresh,
    // so the user sees the pull indicator or the overlay but not both.
    if ((tableHomeDetailsResult?.status == Status.LOADING
                || getRestaurantListResult?.status == Status.LOADING
                || topRestaurantBrandsResult?.status == Status.LOADING)
        && isRefreshing.not()
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CustomProgressDialog()
        }
    }

    if (noInternetDialog) {
        // The title and message go through getStringFromMap with the bundled resources as the
        // second argument. Dismissing the dialog only resets the flag and does not retry the
        // calls.
        val appName = Constants.getStringFromMap("app_name", stringResource(R.string.app_name))
        val noInternet = Constants.getStringFromMap(
            "no_Internet_connection", stringResource(R.string.no_Internet_connection)
        )
        CustomAlertDialog(
            title = appName,
            message = noInternet,
            onDismiss = {
                noInternetDialog = false
            }
        )
    }

    if (shouldShowEventAlertDialog.value) {
        // selectedBannerData is a non-null MutableState, so the fallback title is used when no
        // banner is selected or the selected banner has no title.
        val title =
            selectedBannerData?.let { it1 -> it1.value?.banner_title }
                ?: Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                )
        val description =
            selectedBannerData?.let { it1 -> it1.value?.banner_description } ?: ""
        // Cancel only closes the dialog. OK closes it and navigates only when both a non-empty
        // restaurant_id and a non-null id are present.
        ScrollableAlert(
            onCancelClick = { shouldShowEventAlertDialog.value = false },
            onOKClick = {
                shouldShowEventAlertDialog.value = false
                val itemId = selectedBannerData?.let { it1 -> it1.value?.id }
                val restaurantId = selectedBannerData?.let { it1 -> it1.value?.restaurant_id }
                if (!restaurantId.isNullOrEmpty()) {
                    if (itemId != null) {
                        restaurantItemClicked(
                            restaurantId,itemId
                        )
                    }
                }
            },
            title = title,
            message = description
        )
    }

}

/**
 * subListCount is compared with the running index, which starts at initialIndex, so it acts as an
 * exclusive end position, not a count. For a list of 8, initialIndex 2 and subListCount 5, the
 * result holds elements 2, 3 and 4. If initialIndex is not below subListCount, the result is
 * empty. listIterator throws if initialIndex is negative or larger than the list size.
 */
fun <T> subListUsingIterator(list: List<T>, initialIndex: Int, subListCount: Int): List<T> {
    val list1: MutableList<T> = ArrayList()
    var index = initialIndex

    val listIterator = list.listIterator(initialIndex)
    // The loop also stops at the list's end, so an end position beyond the size simply returns the
    // rest of the list.
    while (listIterator.hasNext() && index < subListCount) {
        list1.add(listIterator.next())
        index++
    }
    return list1
}

/**
 * Returns the shared list itself, not a copy.
 */
fun getPopularLocationsList(): MutableList<String> {
    return popularLocationsList
}
