package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.RewardInstructionScreen
import com.zalvovel.couponapp.ui.eventVoucherScreen.EventVoucherScreenRoute
import com.zalvovel.couponapp.ui.eventVoucherScreen.ScrollableAlert
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeRoute
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState
import eu.bambooapps.material3.pullrefresh.pullRefresh

/**
 * This class renders the body of the selected bottom tab. The dialog and loading flags are shared
 * MutableStates, so changes made here are visible to whoever supplied them.
 */
internal class HomeScreenBodyContent(
    private val systemUiController: SystemUiController,
    private val context: Context,
    private val viewModel: HomeScreenViewModel,
    private val restaurantViewModel: RestaurantViewModel,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isErrorAlertVisible: MutableState<Boolean>,
    private val noInternetDialog: MutableState<Boolean>,
    private val rewardInstructionDialog: MutableState<Boolean>,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val navigateToTableBookingDetail: (String, String) -> Unit,
    private val onProfileIconClick: () -> Unit,
    private val onLocationClick: () -> Unit,
    private val categoryClicked: (String, String, String, Int) -> Unit,
    private val filterTableRestaurant: () -> Unit,
    private val viewRestaurantListing: (Boolean, Int) -> Unit,
    private val onMyVouchersClicked: () -> Unit,
    private val onLiveEventsClicked: (Int?, String) -> Unit,
    private val onMyPaymentsClicked: () -> Unit,
    private val openLogin: () -> Unit,
    private val bottomState: MutableIntState,
    private val isFirstTimeLoading: MutableState<Boolean>,
    private val mixpanelManager: MixpanelManager,
    private val filterViewModel: FilterViewModel,
    private val getCartDetailsResponse: State<Resource<GetCartDetailsResponse>?>,
    private val isRefreshing: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val refreshState: PullRefreshState,
    private val interactionSource: MutableInteractionSource,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val totalCount: State<Long?>,
    private val goToCart: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Log.e("innerPadding", "" + innerPadding)
        // bottomState picks the tab. 0 is home, 1 is table booking and 2 is event vouchers; any
        // other value renders nothing.
        if (bottomState.intValue == 0) {
            val listState = rememberLazyListState()
            val reachedBottom by remember {
                derivedStateOf {
                    val lastVisibleItem =
                        listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    // If the last item is visible, we have reached the bottom
                    lastVisibleItem?.index != 0 && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
                }
            }
            // This runs on every recomposition of the home tab, so the navigation bar is set back
            // to white whenever this tab is shown.
            systemUiController.setNavigationBarColor(Color(0xFFFFFFFF))
            // The Unit key makes this run once per entry into the home tab, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                // Load the home data only on the first visit
                if (isFirstTimeLoading.value) {
                    // The flag is cleared before the network check. If the first visit finds no
                    // connection, the no-internet dialog shows once and the data is not requested
                    // again on later visits.
                    isFirstTimeLoading.value = false
                    if (Constants.isNetworkAvailable(context)) {
                        loading.value = true
                        viewModel.getFoodDetailData(viewModel.authtoken)
                        viewModel.getRestaurantList()
                        viewModel.getTopRestaurant()
                        restaurantViewModel.getCartItems()
                    } else {
                        loading.value = false
                        noInternetDialog.value = true
                    }
                }
            }
            // This cast throws a ClassCastException unless the context passed in is a
            // MainActivity.
            val mContext = context as MainActivity
            // Home analytics fire only while MIXPANEL_EVENT_NAME is "Home". ON_START tracks the
            // view with true and starts the add-to-cart timer, ON_RESUME tracks it with false, and
            // ON_STOP records the timed event.
            OnLifecycleEvent { owner, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        Log.e("ON_START", Constants.MIXPANEL_EVENT_NAME)
                        if (Constants.MIXPANEL_EVENT_NAME == "Home") {
                            Constants.Mixpanel_Event
                                .trackMixpanelHomeEventViewed(mixpanelManager, mContext, true)
                        }
                        mixpanelManager.startEvent(
                            mContext,
                            Constants.MIXPANEL_ADD_TO_CART_EVENT
                        )
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        Log.e("ON_RESUME", Constants.MIXPANEL_EVENT_NAME)
                        Log.e("bottomIndex", "---" + bottomState.intValue)
                        if (Constants.MIXPANEL_EVENT_NAME == "Home") {
                            // ON_RESUME also requires the home tab to be selected. ON_START and
                            // ON_STOP check only the event name.
                            if (bottomState.intValue == 0) {
                                Constants.Mixpanel_Event
                                    .trackMixpanelHomeEventViewed(mixpanelManager, mContext, false)
                            }
                        }

                    }

                    Lifecycle.Event.ON_STOP -> {
                        if (Constants.MIXPANEL_EVENT_NAME == "Home") {
                            Constants.Mixpanel_Event
                                .trackMixpanelHomeEventTimed(mixpanelManager, mContext)
                        }
                    }

                    else -> {}
                }
            }

            val foodDetailsResponse by viewModel.foodDetailsResult
                .observeAsState()
            val foodDetailsResultData by viewModel.foodDetailsResultData.observeAsState()
            val getRestaurantListResponse by viewModel.getRestaurantListResult
                .observeAsState()
            val restaurantItemData by viewModel.getRestaurantListResultData.observeAsState()
            val topRestaurantBrandsResponse by viewModel.topRestaurantBrandsResult
                .observeAsState()
            val topRestaurantBrandList by viewModel.topRestaurantBrandsResultData.observeAsState()
            val favouriteRestaurantResponse by viewModel.favouriteRestaurantResult.observeAsState()
            val favouriteRestaurantResponseData by viewModel.favouriteRestaurantResultData.observeAsState()
            // Keyed on reachedBottom, so this runs once each time the value flips. Staying at the
            // bottom does not trigger it again.
            LaunchedEffect(reachedBottom) {
                // Load the next page once the list is scrolled to its end
                if (reachedBottom) {
                    // Paging only starts after the filter flow has called its API and the first
                    // page is non-empty. Otherwise reaching the bottom only logs.
                    if (filterViewModel.apiCalled && !restaurantItemData.isNullOrEmpty()) {
                        Log.e("Load More- Home Screen", "Yes Reached bottom")
                        // This skips while a restaurant-list request is still LOADING, so repeated
                        // bottom hits don't stack requests. It also skips when offline, and then
                        // the page number is left unchanged.
                        if (viewModel.getRestaurantListResult.value?.status != Status.LOADING &&
                            Constants.isNetworkAvailable(context)
                        ) {
                            // The filter state is copied from filterViewModel before the page is
                            // bumped, so the next page uses the same filter. For example, page 1
                            // becomes page 2 with the current filterRestaurantListInput.
                            viewModel.filterFirst = filterViewModel.filterFirst
                            viewModel.page = viewModel.page + 1
                            viewModel.filterResData = filterViewModel.filterRestaurantListInput
                            viewModel.getFilterRestaurantList(viewModel.filterResData)
                        }
                    } else {
                        Log.e("Load More- Home Screen", "No Reached bottom")
                    }
                }
            }

            when(getCartDetailsResponse.value?.status){
                Status.SUCCESS ->{
                    Log.d("getCartDetailsResponse","SUCCESS")
                }
                Status.ERROR ->{
                    Log.d("getCartDetailsResponse","ERROR")
                    // A cart failure only clears the cart result. No alert is shown for it.
                    restaurantViewModel.clearCartDetailResult()
                }
                Status.LOADING ->{
                    Log.d("getCartDetailsResponse","LOADING")
                }
                else -> {}
            }
            when(foodDetailsResponse?.status){
                Status.SUCCESS ->{
                    Log.e("A23 foodDetailsResponse Response","Success ${foodDetailsResponse?.data?.data?.banner_lists}")
                    viewModel.clearFoodDetailResult()
                    // Each of the three home SUCCESS branches repeats this check. The refresh
                    // indicator goes off only when none of the food-details, restaurant-list and
                    // top-brands results is LOADING, so whichever finishes last turns it off.
                    if (foodDetailsResponse?.status != Status.LOADING && getRestaurantListResponse?.status != Status.LOADING && topRestaurantBrandsResponse?.status != Status.LOADING ) {
                        Log.e("Setting refresh False", "isRefreshing = false")
                        isRefreshing.value = false
                    }
                }
                Status.LOADING ->{
                    Log.e("A23 Response", "Loading..")
                }
                Status.ERROR ->{
                    Log.e("A23 Response--", "Fail--- ${foodDetailsResponse?.data}")
                    loading.value = false
                    // If the response has no message, the previous error text is kept rather than
                    // being replaced with null.
                    errorMessage.value = foodDetailsResponse?.message ?: errorMessage.value
                    isErrorAlertVisible.value = true
                    viewModel.clearFoodDetailResult()
                }
                else -> {}
            }

            when(getRestaurantListResponse?.status){
                Status.SUCCESS ->{
                    if (foodDetailsResponse?.status != Status.LOADING && getRestaurantListResponse?.status != Status.LOADING && topRestaurantBrandsResponse?.status != Status.LOADING ) {
                        Log.e("Setting refresh False", "isRefreshing = false")
                        isRefreshing.value = false
                    }

                    viewModel.clearRestaurantListResult()
                }
                Status.LOADING ->{
                    Log.e("A23 getRestaurantList Response", "Loading..")
                }
                Status.ERROR ->{
                    loading.value = false
                    errorMessage.value = getRestaurantListResponse?.message ?: errorMessage.value
                    isErrorAlertVisible.value = true
                    viewModel.clearRestaurantListResult()
                }

                else -> {}
            }
            when(topRestaurantBrandsResponse?.status){
                Status.SUCCESS ->{
                    if (foodDetailsResponse?.status != Status.LOADING && getRestaurantListResponse?.status != Status.LOADING && topRestaurantBrandsResponse?.status != Status.LOADING ) {
                        Log.e("Setting refresh False", "isRefreshing = false")
                        isRefreshing.value = false
                    }
                    viewModel.clearTopRestaurantBrandResult()
                    // On success, only the top-brands result clears the loading flag. The other
                    // two SUCCESS branches leave it as it is, while any of the three ERROR
                    // branches clears it.
                    loading.value = false
                }
                Status.LOADING ->{
                    Log.e("A23 Top Restaurant Brands Response", "Loading..")
                }
                Status.ERROR ->{
                    loading.value = false
                    errorMessage.value = topRestaurantBrandsResponse?.message ?: errorMessage.value
                    isErrorAlertVisible.value = true
                    viewModel.clearTopRestaurantBrandResult()
                }
                else -> {}
            }

            when(favouriteRestaurantResponse?.status){
                Status.SUCCESS ->{
                    Log.e("A23 favouriteRestaurant Response", "Success ${favouriteRestaurantResponse?.data}")
                    viewModel.clearFavouriteRestaurantResult()
                }
                Status.ERROR ->{

                    // This local errorMessage shadows the errorMessage state. A favourite failure
                    // is only logged and raises no alert.
                    val errorMessage = favouriteRestaurantResponse?.data
                    Log.e("A23 favouriteRestaurant Response", "Fail $errorMessage")
                    loading.value = false
                    viewModel.clearFavouriteRestaurantResult()
                }
                Status.LOADING ->{
                    Log.e("A23 favouriteRestaurant Response", "Loading..")
                }
                else -> {}

            }


            ConstraintLayout(
                Modifier
                    .fillMaxSize()
                    .background(white)
                    .pointerInput(Unit) {
                        // A tap anywhere on the background clears focus, which dismisses the
                        // keyboard.
                        detectTapGestures(onTap = {
                            focusManager.clearFocus()
                        })
                    }
            ) {
                // The refs form a vertical chain: banner, lazy row, category title, category list,
                // then the restaurant list. The refresh indicator overlays the top.
                val (bannerComposable,
                    lazyRow,
                    categoryTitle,
                    categoryList,
                    list,
                    refreshIndicator) = createRefs()

                BannerComposable(
                    authToken = viewModel.authtoken,
                    modifier = Modifier
                        .constrainAs(bannerComposable) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        },
                    isLoading = viewModel.isLoading.value,
                    banner_Data = foodDetailsResultData?.data?.data,
                    openEventAlert = { someBannerObject ->
                        if (someBannerObject != null) {
                            selectedBannerData.value = someBannerObject
                            shouldShowEventAlertDialog.value = true
                        }
                    })
                Box(
                    modifier = Modifier
                        .constrainAs(lazyRow) {
                            top.linkTo(bannerComposable.bottom)
                            start.linkTo(parent.start, margin = 10.dp)
                            end.linkTo(parent.end, margin = 10.dp)
                            width = Dimension.fillToConstraints
                        }
                ) {
                    LazyRowComposable(
                        viewModel.authtoken,
                        true,
                        totalCount
                    ) { userOrderList ->
                        goToCart(!userOrderList.isNullOrEmpty())
                    }
                }

                CategoryListTitle(
                    onViewRestaurantListingClick = {
                        viewRestaurantListing(it, 0)
                    },
                    by = viewModel.by,
                    byString = viewModel.byString,
                    modifier = Modifier
                        .constrainAs(categoryTitle) {
                            top.linkTo(lazyRow.bottom)
                            start.linkTo(parent.start)
                            width = Dimension.fillToConstraints
                        })

                ViewPagerComposable(
                    viewModel = viewModel,
                    onCategoryClicked = { restaurantData, foodName, foodCuisineId, index ->
                        restaurantData?.let { categoryClicked(it, foodName, foodCuisineId, index) }
                    },
                    modifier = Modifier
                        .constrainAs(categoryList) {
                            top.linkTo(categoryTitle.bottom, margin = 12.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        })

                RestaurantItemComposable(
                    modifier = Modifier
                        .constrainAs(list) {
                            top.linkTo(categoryList.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                            // The list is pinned to both categoryList and the parent bottom, so it
                            // takes the remaining height. pullRefresh is attached here so the
                            // gesture is detected on the list.
                            height = Dimension.fillToConstraints
                        }
                        .padding(top = 12.dp)
                        .pullRefresh(refreshState),
                    listState = listState,
                    interactionSource = interactionSource,
                    restaurantList = restaurantItemData,
                    list = topRestaurantBrandList?.top_restaurant,
                    onItemClicked = { id, name ->
                        restaurantItemClicked.invoke(id, name)
                    },
                    authToken = viewModel.authtoken,
                )

                PullRefreshIndicator(
                    isRefreshing.value,
                    refreshState,
                    modifier = Modifier.constrainAs(refreshIndicator) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )

            } /*+++++++++++ ConstraintLayout Ends */

            // Pull-to-refresh shows its own indicator, so the progress dialog is skipped while refreshing
            if (foodDetailsResponse?.status == Status.LOADING ||
                getRestaurantListResponse?.status == Status.LOADING ||
                topRestaurantBrandsResponse?.status == Status.LOADING || getCartDetailsResponse.value?.status == Status.LOADING
            ) {
                if (!isRefreshing.value) CustomProgressDialog()
            }

            if (noInternetDialog.value) {
                CustomAlertDialog(
                    Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                    Constants.getStringFromMap(
                        "no_Internet_connection",
                        stringResource(R.string.no_Internet_connection)
                    ),
                    onDismiss = {
                        noInternetDialog.value = false
                    }
                )
            }
            if (isErrorAlertVisible.value) {
                CustomAlertDialog(
                    Constants.getStringFromMap(
                        "dialog_title_app_name",
                        stringResource(R.string.dialog_title_app_name)
                    ),
                    errorMessage.value,
                    onDismiss = {
                        isErrorAlertVisible.value = false
                    }
                )
            }
            if (rewardInstructionDialog.value) {
                RewardInstructionScreen(
                    Constants.getStringFromMap(
                        "dialog_title_app_name",
                        stringResource(R.string.dialog_title_app_name)
                    ),
                    Constants.getStringFromMap(
                        "dialog_title_app_name",
                        stringResource(R.string.dialog_title_app_name)
                    ),
                    onDismiss = {
                        rewardInstructionDialog.value = false
                    }
                )
            }
            if (shouldShowEventAlertDialog.value) {
                ScrollableAlert(
                    onDismiss = {
                        shouldShowEventAlertDialog.value = it
                    },
                    onConfirm = {
                        shouldShowEventAlertDialog.value = false
                        selectedBannerData.value?.let { bannerFirst ->
                            restaurantItemClicked.invoke(
                                bannerFirst.restaurant_id.orEmpty(),
                                bannerFirst.restaurant_name.orEmpty()
                            )
                        }
                    },
                    title = selectedBannerData.value?.banner_title
                        ?: Constants.getStringFromMap(
                            "dialog_title_app_name",
                            stringResource(R.string.dialog_title_app_name)
                        ),
                    description = selectedBannerData.value?.banner_description ?: "",
                )
            }
        } else if (bottomState.intValue == 1) {
            TableBookingHomeRoute(
                systemUiController = systemUiController,
                padding = innerPadding,
                navigateToRestaurantDetails = {id,isReservationList->
                      navigateToTableBookingDetail(id,isReservationList.toString())
                },
                onProfileClick = {
                    onProfileIconClick()
                },
                onLocationClick = {
                    onLocationClick()
                },
                categoryClicked = { id,title,cuisineId ->
                categoryClicked.invoke(id,title,cuisineId, 0)
                },
                onFilterClick = filterTableRestaurant,
                viewRestaurantListing = {
                    viewRestaurantListing(false,0)
                },
            )
        } else if (bottomState.intValue == 2) {
            EventVoucherScreenRoute(
                padding = innerPadding,
                systemUiController = systemUiController,
                onProfileClick = {
                    onProfileIconClick()
                },
                onMyPaymentsClicked = {
                    onMyPaymentsClicked()
                }, onMyVouchersClicked = {
                    onMyVouchersClicked()
                },
                onLocationClick = {
                    onLocationClick()
                },
                openLogin = openLogin,
                onLiveEventsClicked = { isBottomBarEnable, id ->
                    onLiveEventsClicked(isBottomBarEnable, id)
                }
            )
        }
    }
}
