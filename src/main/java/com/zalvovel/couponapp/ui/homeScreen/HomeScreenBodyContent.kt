/*
 * Renders the body of the home screen and picks one of three tab contents from the shared bottom
 * tab index: 0 shows the restaurant home, 1 the table booking route, 2 the event voucher route,
 * and any other value renders nothing. On the home tab, the data flows from the view model's
 * LiveData results, observed as Compose state. Each recomposition reads the status of each result,
 * updates the caller-owned loading, error, refresh and dialog flags, and then clears that result
 * through the view model. The layout is drawn from those flags: the scrollable content, the
 * pull-refresh indicator, an optional cart bar, a progress dialog and up to four alert dialogs.
 * Other actions are forwarded to the navigation lambdas passed into the constructor.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState
import eu.bambooapps.material3.pullrefresh.pullRefresh

/**
 * The MutableState parameters are created and held by the caller, and this class both reads and
 * writes them. For example, the error branches below set errorMessage and isErrorAlertVisible, and
 * the dialogs at the end of invoke read them back. The lambdas are not called here directly but
 * are handed to child composables or wrapped for the other tabs.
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
    private val onLiveEventsClicked: (Int, String?) -> Unit,
    private val onMyPaymentsClicked: () -> Unit,
    private val openLogin: () -> Unit,
    private val bottomState: MutableIntState,
    private val isFirstTimeLoading: MutableState<Boolean>,
    private val mixpanelManager: MixpanelManager,
    private val filterViewModel: FilterViewModel,
    private val getCartDetailsResponse: State<Resource<GetCartDetailsResponse?>?>,
    private val isRefreshing: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val refreshState: PullRefreshState,
    private val interactionSource: MutableInteractionSource,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val totalCount: State<Long?>,
    private val goToCart: (Boolean) -> Unit,
    private val navigateToInfluenceDetail: (String) -> Unit,
) {
    // As an operator invoke, an instance can be called like a composable function with the
    // scaffold's inner padding. All state reads happen inside this call, so a change to any
    // observed value recomposes the whole branch for the current tab.
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Logs the padding at error level on every recomposition, not only when the padding
        // changes.
        Log.e("innerPadding", "" + innerPadding)
        // The home tab owns the list state, pagination trigger, response handling and dialogs.
        // None of it is composed while another tab is selected, so remembered values such as the
        // list scroll position are dropped when the tab changes.
        if (bottomState.intValue == 0) {
            val listState = rememberLazyListState()
            // derivedStateOf recomputes only when the list layout changes and notifies readers
            // only when the Boolean flips. For example, with 10 items and index 9 visible the
            // result is true. With a single item, the last visible index is 0, which is excluded,
            // so the result is false. With no items, lastOrNull is null, null == -1 is false, and
            // the result is false.
            val reachedBottomState = remember {
                derivedStateOf {
                    val lastVisibleItem =
                        listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    // If the last item is visible, we have reached the bottom
                    lastVisibleItem?.index != 0 && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
                }
            }
            val reachedBottom by reachedBottomState
            // This runs as a plain call during composition rather than inside an effect, so the
            // navigation bar colour is set again on every recomposition of the home tab.
            systemUiController.setNavigationBarColor(Color(0xFFFFFFFF))
            // Keyed on Unit, this effect starts once each time the home branch enters composition.
            // Switching to another tab and back launches it again, and the isFirstTimeLoading flag
            // is passed in for the call to consult.
            LaunchedEffect(Unit) {
                // Load the home data only on the first visit
                homeScreenInitialLoad(isFirstTimeLoading, viewModel, context, loading, restaurantViewModel, noInternetDialog)
            }
            // The unchecked cast throws ClassCastException if the supplied Context is not a
            // MainActivity.
            val mContext = context as MainActivity
            // ON_RESUME re-checks location and tracks the restaurant list view on the home tab.
            OnLifecycleEvent(LifecycleLogger(mContext, mixpanelManager, bottomState))

            val foodDetailsResponse by viewModel.foodDetailsResult
                .observeAsState()
            val foodDetailsResultData = viewModel.foodDetailsResultData.observeAsState()
            val getRestaurantListResponse by viewModel.getRestaurantListResult
                .observeAsState()
            val restaurantItemData = viewModel.getRestaurantListResultData.observeAsState()
            val topRestaurantBrandsResponse by viewModel.topRestaurantBrandsResult
                .observeAsState()
            val topRestaurantBrandList = viewModel.topRestaurantBrandsResultData.observeAsState()
            val favouriteRestaurantResponse by viewModel.favouriteRestaurantResult.observeAsState()
            val favouriteRestaurantResponseData by viewModel.favouriteRestaurantResultData.observeAsState()
            // The effect restarts whenever reachedBottom changes value, in either direction. The
            // state object itself is passed rather than the Boolean, so the pagination helper can
            // read the current value instead of the one captured at launch.
            LaunchedEffect(reachedBottom) {
                // Load the next page once the list is scrolled to its end
                ReachedBottomPagination(context, filterViewModel, viewModel, reachedBottomState, restaurantItemData)
                    .loadNextPage()
            }

            // The cart response is handled here only to clear it after an error. Its LOADING
            // status also feeds the progress dialog condition further down.
            when(getCartDetailsResponse.value?.status){
                Status.SUCCESS ->{
                    Log.d("getCartDetailsResponse","SUCCESS")
                }
                Status.ERROR ->{
                    Log.d("getCartDetailsResponse","ERROR")
                    restaurantViewModel.clearCartDetailResult()
                }
                Status.LOADING ->{
                    Log.d("getCartDetailsResponse","LOADING")
                }
                else -> {}
            }
            // Each of the three home requests follows the same pattern. On ERROR, the message
            // replaces errorMessage only when it is non-null, otherwise the previous text is kept.
            // The alert is then shown and the result is cleared in the same pass.
            when(foodDetailsResponse?.status){
                Status.SUCCESS ->{
                    Log.e("A23 foodDetailsResponse Response","Success ${foodDetailsResponse?.data?.data?.banner_lists}")
                    viewModel.clearFoodDetailResult()
                    // Pull-to-refresh ends only when none of the three home requests is still
                    // loading. For example, if the food details succeed while the restaurant list
                    // is loading, the indicator stays on. The later restaurant list success then
                    // turns it off.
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
                    errorMessage.value = foodDetailsResponse?.message ?: errorMessage.value
                    // The failed request is not loading, so only the other two are checked before
                    // stopping the refresh indicator.
                    if (getRestaurantListResponse?.status != Status.LOADING && topRestaurantBrandsResponse?.status != Status.LOADING) {
                        isRefreshing.value = false
                    }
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

                    // The result is cleared after the refresh check. That check reads the status
                    // captured at the start of this composition, not the cleared value.
                    viewModel.clearRestaurantListResult()
                }
                Status.LOADING ->{
                    Log.e("A23 getRestaurantList Response", "Loading..")
                }
                Status.ERROR ->{
                    loading.value = false
                    errorMessage.value = getRestaurantListResponse?.message ?: errorMessage.value
                    if (foodDetailsResponse?.status != Status.LOADING && topRestaurantBrandsResponse?.status != Status.LOADING) {
                        isRefreshing.value = false
                    }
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
                    // The loading flag is reset only on success of the top brands request. A
                    // success of the food details or the restaurant list leaves it unchanged here.
                    loading.value = false
                }
                Status.LOADING ->{
                    Log.e("A23 Top Restaurant Brands Response", "Loading..")
                }
                Status.ERROR ->{
                    loading.value = false
                    errorMessage.value = topRestaurantBrandsResponse?.message ?: errorMessage.value
                    if (foodDetailsResponse?.status != Status.LOADING && getRestaurantListResponse?.status != Status.LOADING) {
                        isRefreshing.value = false
                    }
                    isErrorAlertVisible.value = true
                    viewModel.clearTopRestaurantBrandResult()
                }
                else -> {}
            }

            // Favourite restaurant results do not affect the refresh indicator or the error alert.
            // An error here only resets loading and clears the result.
            when(favouriteRestaurantResponse?.status){
                Status.SUCCESS ->{
                    Log.e("A23 favouriteRestaurant Response", "Success ${favouriteRestaurantResponse?.data}")
                    viewModel.clearFavouriteRestaurantResult()
                }
                Status.ERROR ->{

                    // This local value holds the response data, not the message, and shadows the
                    // errorMessage state, which this branch leaves unchanged.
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


            // The Box stacks its children, so the refresh indicator and cart bar are drawn over
            // the list. They are aligned to the top and bottom respectively.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(white)
                    .pointerInput(Unit) {
                        TapToClearFocus(focusManager).awaitTaps(this)
                    }
            ) {
                // The list holds the banners, categories, filters, restaurants and top brands;
                // the refresh indicator overlays its top.
                AnimatedVisibility(visible = bottomState.intValue == 0) {
                    // A new HomeScreenAnimatedContent is built on each recomposition of this
                    // scope, and its invoke is called with it as the receiver. The shared
                    // listState is passed in, which is the same state the reachedBottom check
                    // observes.
                    with(
                        HomeScreenAnimatedContent(
                            refreshState,
                            innerPadding,
                            listState,
                            foodDetailsResultData,
                            shouldShowEventAlertDialog,
                            selectedBannerData,
                            restaurantItemClicked,
                            restaurantViewModel,
                            categoryClicked,
                            0,
                            filterViewModel,
                            context,
                            viewModel,
                            noInternetDialog,
                            restaurantItemData,
                            topRestaurantBrandList,
                            viewRestaurantListing,
                            0,
                            navigateToInfluenceDetail,
                        )
                    ) { invoke() }
                }

                // The indicator is pushed down by the top inner padding so it appears below the
                // top bar area rather than under it.
                PullRefreshIndicator(
                    isRefreshing.value,
                    refreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = innerPadding.calculateTopPadding())
                )

                // The cart bar appears only while the cart holds items.
                if ((totalCount.value ?: 0L) > 0L) {
                    // The bottom padding adds 16dp to the scaffold's bottom inset so the bar
                    // clears the bottom navigation.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = innerPadding.calculateBottomPadding() + 16.dp
                            )
                            .fillMaxWidth()
                            .height(56.dp)
                            .background(buttonColorGreen, RoundedCornerShape(12.dp))
                            .padding(horizontal = 10.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = OpenCartAction(goToCart, getCartDetailsResponse, mixpanelManager)
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label puts the raw count before the text looked up under the
                        // items_added key. For example, a count of 3 renders as 3 followed by a
                        // space and that text.
                        Text(
                            text = "${totalCount.value} ${
                                Constants.getStringFromMap("items_added", stringResource(id = R.string.items_added))
                            }",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = Constants.getStringFromMap("view_cart", stringResource(id = R.string.view_cart)),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }

            // Pull-to-refresh shows its own indicator, so the progress dialog is skipped while refreshing
            if (foodDetailsResponse?.status == Status.LOADING ||
                getRestaurantListResponse?.status == Status.LOADING ||
                topRestaurantBrandsResponse?.status == Status.LOADING || getCartDetailsResponse.value?.status == Status.LOADING
            ) {
                // The progress dialog is shown when any of the four requests is loading and no
                // pull-to-refresh is in progress.
                if (!isRefreshing.value) CustomProgressDialog()
            }

            if (noInternetDialog.value) {
                CustomAlertDialog(
                    Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                    Constants.getStringFromMap(
                        "no_Internet_connection",
                        stringResource(R.string.no_Internet_connection)
                    ),
                    onDismiss = DismissNoInternetDialog(noInternetDialog)
                )
            }
            // This dialog shows whatever errorMessage last held. It may be a message set by any of
            // the three home request error branches, and it stays until the user dismisses it.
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
            // The same app name lookup is passed for both text arguments of the reward instruction
            // screen.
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
            // Cancel writes whatever Boolean the alert reports straight into the visibility flag.
            // Confirm is handled by BannerDialogConfirm, which receives the flag, the selected
            // banner and the restaurant callbacks.
            if (shouldShowEventAlertDialog.value) {
                ScrollableAlert(
                    onCancelClick = {
                        shouldShowEventAlertDialog.value = it
                    },
                    onOKClick = BannerDialogConfirm(
                        shouldShowEventAlertDialog,
                        selectedBannerData,
                        restaurantItemClicked,
                        restaurantViewModel
                    ),
                    title = selectedBannerData.value?.banner_title
                        ?: Constants.getStringFromMap(
                            "dialog_title_app_name",
                            stringResource(R.string.dialog_title_app_name)
                        ),
                    message = selectedBannerData.value?.banner_description ?: "",
                )
            }
        } else if (bottomState.intValue == 1) {
            // The table booking route's callbacks are adapted to this class's signatures. The
            // reservation flag is passed as a String through toString, for example true becomes
            // "true".
            TableBookingHomeRoute(
                systemUiController = systemUiController,
                innerPadding = innerPadding,
                restaurantItemClicked = {id,isReservationList->
                      navigateToTableBookingDetail(id,isReservationList.toString())
                },
                onProfileIconClick = {
                    onProfileIconClick()
                },
                onLocationClick = {
                    onLocationClick()
                },
                onCategoryClick = { id,title,cuisineId ->
                categoryClicked.invoke(id,title,cuisineId, 0)
                },
                filterRestaurant = filterTableRestaurant,
                viewRestaurantListing = {
                    viewRestaurantListing(false,0)
                },
            )
        } else if (bottomState.intValue == 2) {
            // The event voucher route receives the callbacks mostly as thin wrappers. openLogin is
            // passed through as the same lambda.
            EventVoucherScreenRoute(
                innerPadding = innerPadding,
                systemUiController = systemUiController,
                onProfileIconClick = {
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
