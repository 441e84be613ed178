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
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

/**
 * This is a single file-level list shared across the process, and it is handed out only through
 * getPopularLocationsList.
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
    // This runs on every recomposition of this route, resetting the navigation bar to opaque
    // white.
    systemUiController.setNavigationBarColor(
        Color(0xFFFFFFFF)
    )

    // This is a plain local, not remembered state, so it starts false on every recomposition. It
    // becomes true only when the restaurant list branch below sees SUCCESS in the same pass, and
    // the list content reads it to decide whether to render anything.
    var isAPICalled = false
    val model = LocalTableBookingHomeViewModel.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    var isRefreshing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    var noInternetDialog by remember { mutableStateOf(false) }
    // A pull re-issues all three home calls, with false requesting the restaurant list from its
    // start rather than the next page. Without a network, only the dialog is shown and
    // isRefreshing stays false, so the indicator does not spin.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                // Set before the calls start so the full-screen loader below stays hidden during a
                // pull and only the pull indicator shows.
                isRefreshing = true
                Log.e("isRefreshing", "getTableHomeDetails isRefreshing API Calling")
                model.getTableHomeDetails()
                model.getRestaurantList(false)
                model.getTopRestaurantBrands()
            } else {
                noInternetDialog = true
            }
        }
    )
    // Each call has two LiveData sources. The Result one carries the status handled in the when
    // blocks below and is cleared on SUCCESS, while the ResultData one is what the list renders.
    val tableHomeDetailsResult by model.tableHomeDetailsResult.observeAsState()
    val tableHomeDetailsResultData by model.tableHomeDetailsResultData.observeAsState()
    // state for getRestaurantList Api call
    val getRestaurantListResult by model.getRestaurantListResult.observeAsState()
    val getRestaurantListResultData by model.getRestaurantListResultData.observeAsState()
    // state for topRestaurantBrands Api call
    val topRestaurantBrandsResult by model.topRestaurantBrandsResult.observeAsState()
    val topRestaurantBrandsResultData by model.topRestaurantBrandsResultData.observeAsState()

    val favouriteRestaurantResult by model.favouriteRestaurantResult.observeAsState()
    val manager = LocalFocusManager.current
    // The label is looked up by key, with the string resource passed as the second argument.
    val viewAllStr = Constants.getStringFromMap("view_all", stringResource(R.string.view_all))
    val listState = rememberLazyListState()

    // The cast throws ClassCastException if this route is hosted by any activity other than
    // MainActivity.
    val activity = context as MainActivity
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Location state is checked again on every resume, including returns from other
                // screens or settings.
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }
    // true once the last item of the list becomes visible
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // An index of 0 never counts as the bottom, so a list whose last visible item is the
            // first one does not trigger paging. When nothing is visible, the index is null, which
            // is not 0, and the comparison then yields false. For example, with 3 items and index
            // 2 visible, 2 == 3 - 1 gives true.
            if (lastVisibleItem?.index != 0) {
                lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
            } else {
                false
            }
        }
    }
    // Keyed on reachedBottom, so this runs each time the flag flips, in both directions, and only
    // acts on true. The next page is requested only while the server total is greater than the
    // number already loaded. For example, restaurant_count 45 with 20 loaded requests more, and 45
    // with 45 loaded does not.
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
                // Both sides are force-unwrapped, so a null restaurant_lists throws here once
                // restaurant_count is present.
                if (getRestaurantListResultData!!.data?.data?.restaurant_count!! > getRestaurantListResultData?.data?.data?.restaurant_lists?.size!!
                ) {
                    model.getRestaurantList(true)
                }
            }
        }
    }

    // Runs once each time this route enters composition. model.firstTimeLoaded skips the three
    // calls when the view model already reports a first load.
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
        // The result is cleared on SUCCESS. This branch's own status check is therefore always
        // true here. The refresh indicator is turned off only when none of the three calls is
        // still LOADING, and the same check repeats in each SUCCESS branch so whichever call
        // finishes last ends the refresh.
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

        Status.ERROR -> {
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
            isAPICalled = true
            if (tableHomeDetailsResult?.status != Status.LOADING
                && getRestaurantListResult?.status != Status.LOADING
                && topRestaurantBrandsResult?.status != Status.LOADING
            ) {
                Log.e("Setting refresh False", "isRefreshing = false")
                isRefreshing = false
            }
        }

        Status.ERROR -> {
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
        }
        Status.LOADING -> {
            Log.e("A23 Top Restaurant Brands Response", "Loading..")
            //Loading
        }
        else -> {}
    }

    // The favourite result is cleared after both success and error. LOADING is only logged and
    // left in place.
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

    // This holds the State object itself, not a delegate, so reads and writes go through .value.
    var selectedBannerData = remember { mutableStateOf<BannerLists?>(null) }

    var shouldShowEventAlertDialog by remember { mutableStateOf(false) }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(White)
            .pointerInput(Unit) {
                // A tap anywhere on the background clears keyboard focus.
                detectTapGestures(onTap = {
                    manager.clearFocus()
                })
            }
    ) {
        // This reference is used only to place the pull refresh indicator.
        val refresh = createRef()


        // The pull gesture is attached to the list itself. Only the top and bottom insets are
        // applied from innerPadding.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(refreshState)
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
            state = listState,
            content = {
                if (isAPICalled) {
                    if (getRestaurantListResultData != null) {
                        // The banner item and the main restaurant section are emitted only when
                        // restaurant_lists is non-empty, so an empty or null list renders no
                        // items.
                        if (getRestaurantListResultData!!.data?.data?.restaurant_lists?.isNotEmpty() == true) {
                            item {
                                Spacer(modifier = Modifier.width(10.dp))
                                // Banners are shown only when banners_list is both non-null and
                                // non-empty.
                                if (tableHomeDetailsResultData?.data?.data?.banners_list != null) {
                                    if (tableHomeDetailsResultData?.data?.data?.banners_list!!.isNotEmpty()) {
                                        BannersList(tableHomeDetailsResultData?.data?.data?.banners_list,
                                            onBannerClick = { bannerItem ->
                                                shouldShowEventAlertDialog = true
                                                selectedBannerData.value = bannerItem
                                            })
                                    }
                                }
                            }

                            item {
                                Column(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .padding(start = 10.dp, end = 10.dp)
                                        .fillMaxWidth()
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(16.dp))
                                            .background(Color.White)
                                    ) {
                                        //filter restaurant product
                                        if (getRestaurantListResultData?.data?.data?.restaurant_lists != null &&
                                            (getRestaurantListResultData?.data?.data?.restaurant_lists?.size
                                                ?: 0) > 0
                                        ) {
                                            Spacer(modifier = Modifier.width(10.dp))
                                            Text(
                                                text = Constants.getStringFromMap(
                                                    "restaurants",
                                                    stringResource(id = R.string.restaurants)
                                                ),
                                                style = TextStyle(
                                                    fontSize = 20.sp,
                                                    fontFamily = NotoSansFontFamily,
                                                    fontWeight = FontWeight(700),
                                                    color = Color.Black,
                                                    textAlign = TextAlign.Center,
                                                ),
                                                modifier = Modifier
                                                    .padding(start = 6.dp, top = 12.dp)
                                                    .wrapContentWidth()
                                            )
                                            // filterRestaurant() runs first. The home flag and the
                                            // analytics event apply only when
                                            // SessionManager.filterData is non-null at that
                                            // moment.
                                            FilterRestaurantScreen(
                                                configuration = configuration,
                                                onFilterClick = {
                                                    filterRestaurant()
                                                    if (SessionManager.filterData != null) {
                                                        SessionManager.filterData!!.isFromHome = true
                                                        model.addAnalyticsEvent(
                                                            "C-HOM-HOM-002",
                                                            SessionManager.filterData!!.let {
                                                                Constants.filterDataForAnalytics(
                                                                    it
                                                                )
                                                            }
                                                        )
                                                    }
                                                }
                                            )
                                            getRestaurantListResultData!!.data?.data?.restaurant_lists?.let { it1 ->
                                                Log.e(
                                                    "RenderData isRestaurantLoading",
                                                    getRestaurantListResultData.toString()
                                                )
                                                RestaurantBrandList(
                                                    restaurantBrands = it1,
                                                    restaurantItemClicked = restaurantItemClicked,
                                                    onFavouriteIconClick = { restaurantId ->
                                                        model.addRemoveFavouriteRestaurant(
                                                            restaurantId
                                                        )
                                                    }
                                                )
                                            }

                                            // Popular locations come from the response data, not
                                            // from the fixed list at the top of this file.
                                            if (getRestaurantListResultData!!.data?.data?.popularLocations?.isNotEmpty() == true) {
                                                Spacer(modifier = Modifier.width(10.dp))
                                                PopularLocationsList(
                                                    getRestaurantListResultData!!.data?.data?.popularLocations,
                                                    screenWidth,
                                                    onCategoryClick
                                                )
                                            }
                                            //restaurant listing
                                            Spacer(modifier = Modifier.width(10.dp))
                                            Text(
                                                text = getRestaurantListResultData?.data?.data?.restaurant_section_title.toString(),
                                                style = TextStyle(
                                                    fontSize = 20.sp,
                                                    fontFamily = NotoSansFontFamily,
                                                    fontWeight = FontWeight(700),
                                                    color = Color.Black,
                                                    textAlign = TextAlign.Center,
                                                ),
                                                modifier = Modifier
                                                    .padding(start = 6.dp, top = 12.dp)
                                            )

                                            // This section needs both a non-null
                                            // recommendedRestaurants list and at least one entry.
                                            if (getRestaurantListResultData?.data?.data?.recommendedRestaurants != null) {
                                                if ((getRestaurantListResultData?.data?.data?.recommendedRestaurants?.size
                                                        ?: 0) > 0
                                                ) {
                                                    Spacer(modifier = Modifier.width(10.dp))
                                                    Text(
                                                        text = getRestaurantListResultData?.data?.data?.recommendations?.Recommended_Restaurants.toString(),
                                                        style = TextStyle(
                                                            fontSize = 18.sp,
                                                            fontFamily = NotoSansFontFamily,
                                                            fontWeight = FontWeight.SemiBold,
                                                            color = Color.Black,
                                                            textAlign = TextAlign.Center,
                                                        ),
                                                        modifier = Modifier
                                                            .padding(
                                                                start = 10.dp,
                                                                top = 5.dp,
                                                                end = 10.dp
                                                            )
                                                    )
                                                    // data is force-unwrapped here; it is non-null in
                                                    // practice because the enclosing checks already read
                                                    // through it.
                                                    RestaurantBrandList(
                                                        restaurantBrands = getRestaurantListResultData?.data?.data!!.recommendedRestaurants,
                                                        restaurantItemClicked = restaurantItemClicked,
                                                        showRecommendedRestaurants = true,
                                                        onFavouriteIconClick = { restaurantId ->
                                                            model.addRemoveFavouriteRestaurant(
                                                                restaurantId
                                                            )
                                                        }
                                                    )
                                                }
                                            }

                                            // This section is gated only on
                                            // dailyFeaturedCategories. here_today and
                                            // popularMatchedCategories may still be null when
                                            // passed on.
                                            if (getRestaurantListResultData?.data?.data?.dailyFeaturedCategories != null) {
                                                Spacer(modifier = Modifier.width(10.dp))
                                                CategorySectionOne(
                                                    getRestaurantListResultData?.data!!.data?.here_today,
                                                    getRestaurantListResultData?.data!!.data?.dailyFeaturedCategories,
                                                    getRestaurantListResultData?.data!!.data?.popularMatchedCategories,
                                                    screenWidth,
                                                    onCategoryClick
                                                )
                                            }

                                            // Global brands appear only for a non-empty
                                            // globalCompanyBrands list. The title is looked up by
                                            // key, with the string resource passed as the second
                                            // argument.
                                            if (getRestaurantListResultData?.data?.data?.globalCompanyBrands?.isNotEmpty() == true) {
                                                Spacer(modifier = Modifier.width(10.dp))
                                                val globalBrandsTitleStr = Constants.getStringFromMap(
                                                    "global_brands",
                                                    stringResource(R.string.global_brands)
                                                )
                                                GlobalBrandList(
                                                    globalBrandsTitleStr,
                                                    getRestaurantListResultData?.data?.data?.globalCompanyBrands,
                                                    screenWidth,
                                                    onCategoryClick
                                                )
                                            }
                                        } else {
                                            Spacer(modifier = Modifier.width(10.dp))
                                            Text(
                                                text = Constants.getStringFromMap(
                                                    "restaurants",
                                                    stringResource(id = R.string.restaurants)
                                                ),
                                                style = TextStyle(
                                                    fontSize = 20.sp,
                                                    fontFamily = NotoSansFontFamily,
                                                    fontWeight = FontWeight(700),
                                                    color = Color.Black,
                                                    textAlign = TextAlign.Center,
                                                ),
                                                modifier = Modifier
                                                    .padding(start = 6.dp, top = 12.dp)
                                                    .wrapContentWidth()
                                            )
                                            FilterRestaurantScreen(
                                                configuration = configuration,
                                                onFilterClick = {
                                                    if (SessionManager.filterData != null) {
                                                        SessionManager.filterData!!.isFromHome = true
                                                    }
                                                    model.addAnalyticsEvent(
                                                        "C-HOM-HOM-002",
                                                        SessionManager.filterData!!.let {
                                                            Constants.filterDataForAnalytics(
                                                                it
                                                            )
                                                        }
                                                    )
                                                    filterRestaurant()
                                                })
                                            Row(
                                                Modifier
                                                    .padding(
                                                        start = 20.dp,
                                                        end = 35.dp,
                                                        top = 10.dp
                                                    )
                                                    .fillMaxWidth(),
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.Center
                                            ) {
                                                Text(
                                                    text = getRestaurantListResultData!!.message.toString(),
                                                    textAlign = TextAlign.Center,
                                                    style = TextStyle(
                                                        fontSize = 18.sp,
                                                        lineHeight = 22.sp,
                                                        fontFamily = NotoSansFontFamily,
                                                        fontWeight = FontWeight(600),
                                                        color = Color.Black,
                                                    ),
                                                    modifier = Modifier
                                                        .padding(10.dp)
                                                        .wrapContentWidth()
                                                        .wrapContentHeight()
                                                )

                                            }
                                        }
                                        if (getRestaurantListResultData?.data?.meta != null) {
                                            // meta is checked for null above, but isShowViewMore
                                            // is force-unwrapped, so a null flag throws.
                                            if (getRestaurantListResultData?.data?.meta?.isShowViewMore!!) {
                                                Row(horizontalArrangement = Arrangement.Center,
                                                    verticalAlignment = Alignment.CenterVertically,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(start = 10.dp, end = 10.dp)
                                                        .background(color = colorResource(id = R.color.secondary_5))
                                                        .clickable {
                                                            // filterData is force-unwrapped, so it must be
                                                            // non-null whenever the view-more row is tapped.
                                                            SessionManager.filterData!!.isFromHome =
                                                                true

                                                            // The order filter is cleared before the restaurant
                                                            // listing is opened.
                                                            SessionManager.orderFilterData = null
                                                            viewRestaurantListing()
                                                            model.addAnalyticsEvent(
                                                                "C-HOM-HOM-012",
                                                                SessionManager.filterData!!.let {
                                                                    Constants.filterDataForAnalytics(
                                                                        it
                                                                    )
                                                                }
                                                            )
                                                        }) {
                                                    Text(
                                                        text = stringResource(id = R.string.view_more_restaurants__dot),
                                                        style = TextStyle(
                                                            fontSize = 16.sp,
                                                            lineHeight = 18.sp,
                                                            fontFamily = NotoSansFontFamily,
                                                            fontWeight = FontWeight(700),
                                                            color = Color(0xFF00BB40),
                                                            textAlign = TextAlign.Center,
                                                            letterSpacing = 0.16.sp,
                                                        ),
                                                        modifier = Modifier.padding(10.dp)
                                                    )
                                                }
                                            }

                                            // The paging loader is reserved for lists with more
                                            // than one page and is visible only while isShowLoader
                                            // is true.
                                            if ((getRestaurantListResultData?.data?.meta?.totalPageForRestaurant
                                                    ?: 0) > 1
                                            ) {
                                                AnimatedVisibility(
                                                    modifier = Modifier
                                                        .padding(start = 20.dp)
                                                        .align(Alignment.CenterHorizontally),
                                                    visible = getRestaurantListResultData?.data?.meta!!.isShowLoader == true,
                                                ) {
                                                    CustomProgressDialog()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The top brands row is added only when its response data exists and
                            // holds at least one entry. It sits inside the same restaurant list
                            // guard as the sections above.
                            if (topRestaurantBrandsResultData?.data != null) {
                                if (topRestaurantBrandsResultData!!.data!!.data.data.isNotEmpty()) {
                                    item {
                                        Column(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .fillMaxWidth(),
                                            verticalArrangement = Arrangement.Center
                                        ) {
                                            val headerSection = topRestaurantBrandsResultData!!.data!!.data.section.header
                                            Spacer(modifier = Modifier.width(5.dp))
                                            // When the header has no title, the recommended
                                            // restaurants string resource is used. A missing url
                                            // becomes an empty string.
                                            CustomRestaurantComponent(
                                                title = if (headerSection?.title != null) headerSection.title else stringResource(
                                                    R.string.recommended_resturants
                                                ),
                                                topBorderVisibility = false,
                                                linkUrl =
                                                if (headerSection?.url != null) headerSection.url else "",
                                                bottomBorderVisibility = false
                                            ) { title, url ->
                                                if (title != null) {
                                                    // The header click is logged only when it supplies a
                                                    // non-null title.
                                                    model.addAnalyticsEvent(
                                                        "C-HOM-BRN-006",
                                                        mapOf(
                                                            "label" to title,
                                                            "app_source" to "App"
                                                        ),
                                                        url
                                                    )
                                                }
                                            }
                                            Spacer(modifier = Modifier.width(5.dp))
                                            LazyRow(
                                                contentPadding = PaddingValues(0.dp),
                                                content = {
                                                    items(items = topRestaurantBrandsResultData!!.data!!.data.data,
                                                        itemContent = { restaurantDetail ->
                                                            RestaurantRowItem(
                                                                restaurantItem = restaurantDetail,
                                                                screenWidth = screenWidth,
                                                                topRestaurant = true,
                                                                itemClicked = { restaurantDetailT, type ->
                                                                    if (restaurantDetailT.restaurant_id!!.isNotEmpty()) {
                                                                        model.addAnalyticsEvent(
                                                                            "C-HOM-BRN-007",
                                                                            event_value = restaurantDetailT.restaurant_id
                                                                        )
                                                                        // Top brand taps pass an empty string as the second
                                                                        // argument.
                                                                        restaurantItemClicked(
                                                                            restaurantDetailT.restaurant_id,
                                                                            ""
                                                                        )
                                                                    }
                                                                },
                                                                favouriteIconClicked = { restaurantId, status ->
                                                                    model.addRemoveFavouriteRestaurant(
                                                                        restaurantId
                                                                    )
                                                                    if (status == 1) {
                                                                        model.addAnalyticsEvent(
                                                                            "C-HOM-BRN-005",
                                                                            event_value = restaurantId
                                                                        )
                                                                    }
                                                                }
                                                            )
                                                        }
                                                    )
                                                    item {
                                                        // View all opens the listing and then clears both
                                                        // the order filter and the general filter.
                                                        ElevatedButton(
                                                            elevation = ButtonDefaults.buttonElevation(
                                                                defaultElevation = 7.dp,
                                                                pressedElevation = 16.dp,
                                                            ),
                                                            onClick = {
                                                                viewRestaurantListing()
                                                                SessionManager.orderFilterData =
                                                                    null
                                                                SessionManager.filterData = null
                                                            },
                                                            shape = RoundedCornerShape(8.dp),
                                                            modifier = Modifier
                                                                .padding(
                                                                    vertical = 6.dp,
                                                                    horizontal = 6.dp
                                                                )
                                                                .wrapContentSize().padding(top = if (headerSection?.description.isNullOrEmpty()) 125.dp else 120.dp)
                                                        ) {
                                                            Text(
                                                                text = viewAllStr,
                                                                modifier = Modifier.padding(
                                                                    6.dp
                                                                ),
                                                                textAlign = TextAlign.Center,
                                                                color = Color.Black,
                                                                fontSize = 14.sp,
                                                                fontWeight = FontWeight.SemiBold
                                                            )
                                                        }
                                                    }
                                                },
                                                modifier = Modifier.fillMaxWidth()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
        // The indicator is drawn 200dp below the top of the layout, not at the list's edge.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier
                .padding(top = 200.dp)
                .constrainAs(refresh) {}
        )
    }

    // The full-screen loader appears for any of the three calls in LOADING, except during a pull
    // refresh, which already has its own indicator.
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

    // The dialog stays until dismissed. Dismissing it does not retry the calls.
    if (noInternetDialog) {
        val appName = Constants.getStringFromMap("app_name", stringResource(R.string.app_name))
        val noInternet = Constants.getStringFromMap(
            "no_Internet_connection", stringResource(R.string.no_Internet_connection)
        )
        CustomAlertDialog(
            title = appName,
            desc = noInternet,
            onDismiss = {
                noInternetDialog = false
            }
        )
    }

    if (shouldShowEventAlertDialog) {
        // If no banner is selected or it has no title, the dialog title falls back to the app-name
        // string. A missing description becomes empty.
        val title =
            selectedBannerData?.let { it1 -> it1.value?.banner_title }
                ?: Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                )
        val description =
            selectedBannerData?.let { it1 -> it1.value?.banner_description } ?: ""
        ScrollableAlert(
            onDismiss = { shouldShowEventAlertDialog = false },
            onAccept = {
                shouldShowEventAlertDialog = false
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
            description = description
        )
    }

}

/**
 * Copies items starting at initialIndex while the running index stays below subListCount, so
 * subListCount acts as an exclusive end index rather than a count. For example, a list of 10 with
 * initialIndex 2 and subListCount 5 yields the items at 2, 3 and 4. It stops early at the end of
 * the list. listIterator throws if initialIndex is negative or greater than the list size. If
 * initialIndex equals the size, or subListCount is not above initialIndex, the result is empty.
 */
fun <T> subListUsingIterator(list: List<T>, initialIndex: Int, subListCount: Int): List<T> {
    val list1: MutableList<T> = ArrayList()
    var index = initialIndex

    val listIterator = list.listIterator(initialIndex)
    while (listIterator.hasNext() && index < subListCount) {
        list1.add(listIterator.next())
        index++
    }
    return list1
}

/**
 * Returns the same file-level mutable list on every call, so changes made by any caller are seen
 * by all later callers.
 */
fun getPopularLocationsList(): MutableList<String> {
    return popularLocationsList
}
