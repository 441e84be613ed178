/*
 * Shows a paged list of restaurants fetched with getRestaurantList(false, my_favourite_restaurants
 * = 1), with pull-to-refresh, a header with a back button, and an empty-state picture when the
 * fetched list is empty. The screen does not hold the list itself: it starts requests on the
 * shared view model from homeScreenRouteViewModel and reads three LiveData streams back as Compose
 * state. The status of the list request drives local flags (isRefreshing, apiCalled, loading),
 * while the data stream decides what is drawn. Each handled SUCCESS or ERROR is followed by a
 * clear call on the model, and leaving composition runs ClearFavouriteResultEffect.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.SpaceView_50
import com.zalvovel.couponapp.ui.componets.Spacer_10_Column
import com.zalvovel.couponapp.ui.homeScreenRouteViewModel
import com.zalvovel.couponapp.ui.restaurantListing.RestaurantListingReachedBottom
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.purple_500
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

@Composable
fun FavouriteRestaurantScreenRoute(
    onBackBtnClick: (() -> Unit),
    restaurantItemClicked: (restaurantId: String?) -> Unit
) {
    var isApiCall by remember { mutableStateOf(false) }
    // The model is read from a CompositionLocal, so this screen shares it with whatever provides
    // homeScreenRouteViewModel; request results come back through its LiveData, not through return
    // values.
    val model = homeScreenRouteViewModel.current
    val context = LocalContext.current
    val noInternetDialog = remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }
    // The refresh lambda sets isRefreshing only when a network is available; otherwise it raises
    // noInternetDialog, and the indicator never enters the refreshing state. isRefreshing goes
    // back to false only in the SUCCESS or ERROR branch of the list status below.
    val state = rememberPullRefreshState(
        isRefreshing,
        {
            if (Constants.isNetworkAvailable(context)) {
                isRefreshing = true
                model.getRestaurantList(false, my_favourite_restaurants = 1)
            } else {
                noInternetDialog.value = true
            }
        }
    )
    val configuration = LocalConfiguration.current

    var apiCalled by remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }

    val systemUiController = rememberSystemUiController()
    // This is called in the composition body, so the bar colours are applied again on each
    // recomposition of this screen.
    systemUiController.setSystemBarsColor(
        color = transparent,
        darkIcons = true
    )

    val favourite_restaurant_list_response by model.favouriteRestaurantListResult.observeAsState()
    // The State object is kept, not just its value, so it can be passed whole to
    // loadMoreRestaurants and FavouriteRestaurantCountText.
    val favouriteRestaurantListResultData = model.favouriteRestaurantListResultData.observeAsState()
    val favourite_restaurant_list_response_data by favouriteRestaurantListResultData
    // This stream is separate from the list result and is handled in its own block below.
    val favouriteRestaurantResponse by model.favouriteRestaurantResult.observeAsState()

    val activity = context as MainActivity
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Only ON_RESUME triggers work; every other lifecycle event falls to the no-op
                // branch.
                activity.checkLocationEnabledOrNot()
            }
            else -> Unit
        }
    }

    /*restaurant screen launched only one time*/
    LaunchedEffect (Unit) {
        // Keyed on Unit, this runs when the screen enters composition and is not rerun by
        // recompositions. The clear call comes before the request, so it cannot act on the new
        // result.
        if (Constants.isNetworkAvailable(context)) {
            loading.value = true
            model.clearFavouriteRestaurantListResult()
            model.getRestaurantList(false, my_favourite_restaurants = 1)
        } else {
            noInternetDialog.value = true
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect's result runs when this screen leaves composition or when lifecycleOwner
    // changes, and clears the stored favourite list.
    DisposableEffect(lifecycleOwner) {
        // Logs each time the effect starts, that is on entering composition and on each change of
        // lifecycleOwner.
        Log.e("api flow", "disposed")
        ClearFavouriteResultEffect(model)
    }

    with(favourite_restaurant_list_response) {
        // These branches run in the composition body, so they repeat on any recomposition that
        // still sees the same status. Example: pull-to-refresh sets isRefreshing to true and the
        // request ends in ERROR. This branch then sets isRefreshing to false and apiCalled to
        // true, which lets the empty state show if the data stream holds a non-null response with
        // no restaurants.
        when (this?.status) {
            Status.SUCCESS -> {
                Log.e("getRestaurantListResponse", "isRefreshing = false")
                isRefreshing = false
                apiCalled = true
                model.clearFavouriteRestaurantListResult()
            }
            Status.LOADING -> {
                Log.e("getRestaurantListResponse", "Loading..")
            }
            Status.ERROR -> {
                loading.value = false
                isRefreshing = false
                apiCalled = true
                model.clearFavouriteRestaurantListResult()
            }
            else -> {

            }
        }
    }

    with(favouriteRestaurantResponse) {
        // Results of this stream only log and call the clear method, and an ERROR also resets
        // loading. The list on screen changes only through the data stream.
        when (this?.status) {
            Status.SUCCESS -> {
                Log.e("A23 favouriteRestaurant Response", "Success ${this.data}")

                model.clearFavouriteRestaurantResult()
            }
            Status.LOADING -> {
                Log.e("A23 favouriteRestaurant Response", "Loading..")
            }
            Status.ERROR -> {
                Log.e("A23 favouriteRestaurant Response", "Fail ${this.data}")

                loading.value = false
                model.clearFavouriteRestaurantResult()
            }
            else -> {

            }
        }
    }

    // Scaffold places the topBar, and innerPadding, which both branches below apply, keeps the
    // content from sliding under the header.
    Scaffold(
        /*top bar*/modifier = Modifier
            .fillMaxWidth(),
        topBar = {                /*back btn, title*/
            BackButtonHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.smallPadding,
                        top = 30.dp,
                        bottom = Dimens.mediumPadding
                    )
                    .height(54.dp),         /*header height*/
                title = Constants.getStringFromMap(
                    "favourite_restaurant",
                    stringResource(id = R.string.favorite_restaurant)
                ),
                onBackBtnClick = BackButtonClick(onBackBtnClick),
            )
        }
    ) { innerPadding ->
        val scrollState = rememberLazyListState()
        val buffer = 1
        // Wrapping derivedStateOf in remember creates the bottom check once. atBottom changes, and
        // so restarts the effect below, only when the Boolean flips, not on every scroll offset
        // change.
        val atBottomState = remember {
            derivedStateOf(RestaurantListingReachedBottom(scrollState, buffer))
        }
        val atBottom by atBottomState
        /*bottom reached*/
        LaunchedEffect(key1 = atBottom) {
            // A next page is requested only at the bottom, while fewer restaurants are loaded
            // than the reported count.
            loadMoreRestaurants(model, atBottomState, favouriteRestaurantListResultData)
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(white)
        ) {
            // refresh holds the pull-refresh indicator. recycleList is taken by whichever of the
            // list or the empty-state Column is shown, since both branches constrain to the same
            // ref.
            val (refresh, recycleList) = createRefs()

            /*pull refresh indicator*/
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = state,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .background(transparent)
                    .constrainAs(refresh) {
                        // Linking both top and bottom to the list's top centres the indicator
                        // vertically on the list's top edge, and linking start and end to the list
                        // centres it horizontally.
                        top.linkTo(anchor = recycleList.top)
                        bottom.linkTo(anchor = recycleList.top)
                        start.linkTo(anchor = recycleList.start)
                        end.linkTo(anchor = recycleList.end)

                    },
                contentColor = purple_500
            )

            // There are three outcomes. A non-empty restaurant_lists draws the list. A non-null
            // response with no restaurants draws the empty state, but only once apiCalled is true.
            // Otherwise only the indicator is composed. Example: on first launch the data stream
            // is null, so nothing but the indicator appears until a response arrives.
            if (favourite_restaurant_list_response_data != null && !favourite_restaurant_list_response_data?.data?.data?.restaurant_lists.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .padding(innerPadding)
                        .background(color = white)
                        .padding(top = Dimens.smallPadding)
                        .pullRefresh(state)
                        .constrainAs(recycleList) {
                            // fillToConstraints makes the width span the parent from start to end.
                            width = Dimension.fillToConstraints
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    ,

                    state = scrollState,
                ) {
                    item {
                        // The count text is the first list item, so it scrolls away with the
                        // cards.
                        FavouriteRestaurantCountText(favouriteRestaurantListResultData)
                    }
                    /*emitted network response success */
                    itemsIndexed(
                        favourite_restaurant_list_response_data?.data?.data?.restaurant_lists ?: arrayListOf()
                    ) { index, item ->
                        HomeRestaurantImageNameCardBig(
                            item,
                            RestaurantItemClick(restaurantItemClicked),
                            RestaurantFavouriteHandler(model)
                        )
                        // A spacer follows every card, the last one included.
                        Spacer_10_Column()
                    }
                }

            } /*list empty or null*/ else if (favourite_restaurant_list_response_data != null && apiCalled) {
                // This is shown when a response exists and the request has finished, but
                // restaurant_lists is null or empty. Arrangement.Center centres the image and the
                // message vertically.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(
                            top = Dimens.smallPadding,
                            start = Dimens.largePadding,
                            end = Dimens.largePadding,
                            bottom = 10.dp
                        )
                        .fillMaxWidth()
                        .constrainAs(recycleList) {
                            width = Dimension.fillToConstraints
                            // This top margin adds to innerPadding and to the smallPadding top
                            // padding above.
                            top.linkTo(parent.top, margin = Dimens.largePadding)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }, verticalArrangement = Arrangement.Center
                ) {
                    // The empty content description marks the picture as decorative for
                    // accessibility. FillHeight scales it to the 250 dp height, while the
                    // alignment pins it to the top centre.
                    Image(
                        painter = painterResource(id = R.drawable.empty_ui), "", modifier = Modifier
                            .height(250.dp)
                            .fillMaxWidth(),
                        alignment = Alignment.TopCenter, contentScale = ContentScale.FillHeight, colorFilter = null
                    )
                    SpaceView_50(Dimens.extraSmallPadding)
                    // getStringFromMap receives a key together with the bundled string resource,
                    // in the same way as the header title.
                    Text(
                        text = Constants.getStringFromMap(
                            "empty_favourite_restaurant_message",
                            stringResource(R.string.empty_favourite_restaurant_message)
                        ),
                        color = black,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = Dimens.smallPadding,
                                top = Dimens.smallPadding,
                                end = Dimens.smallPadding,
                                bottom = Dimens.largePadding
                            ),
                        style = MaterialTheme.typography.displayLarge, textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
