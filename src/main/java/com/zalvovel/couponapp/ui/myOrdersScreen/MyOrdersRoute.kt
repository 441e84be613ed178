/*
 * Shows the user's order history in two tab-driven layouts that share one view model read from the
 * restaurantDetailViewModel composition local. MyOrdersRoute watches the order list, reorder and
 * cart detail results as LiveData during composition and reacts to each Status. It clears a result
 * once it is consumed, raises alert dialogs when the device is offline or a call fails, and hands
 * the drawing to MyOrdersRouteContent. Home takes a second path: it asks MyOrderlistViewModel for
 * orders by tab status, splits the reply into current and past lists in a callback, and passes
 * them to MainMyOrders, which draws tabs and a LazyColumn of OrderListItem cards. Both flows fetch
 * again whenever the selected tab changes, and the shared isLoading flag decides when empty-state
 * texts may appear. OrderListItem and OrderListItemNew turn an order_status string into a label
 * with red, refunded or green colours, and their reorder buttons call reOrderAPI before handing
 * the restaurant id to navigation.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.MyOrder
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.GreenOptionsTab
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.cancelTagRed
import com.zalvovel.couponapp.ui.theme.cancelTagRedBg
import com.zalvovel.couponapp.ui.theme.cancelTagRedBorder
import com.zalvovel.couponapp.ui.theme.completedTagGreenBorder
import com.zalvovel.couponapp.ui.theme.completedTagRedBg
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.redTextColor
import com.zalvovel.couponapp.ui.theme.refundedColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

// Screen listing the user's ongoing and completed food orders. It reacts to the order list,
// reorder and cart detail results of the view model and shows the tabs and alert dialogs.
@Composable
fun MyOrdersRoute(
    onBackBtnClick: () -> Unit,
    onOngoingItemClick: () -> Unit,
    onCompleteItemClick: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    // Context from the composition, used for the network checks before every fetch.
    val  context = LocalContext.current
    // The screen must be hosted by MainActivity: the hard cast gives access to
    // checkLocationEnabledOrNot, which the resume handler below calls.
    val activity = context as MainActivity

    // Shared view model provided through a CompositionLocal, so its LiveData results outlive this
    // screen. That is why the screen clears the list result after handling it and again when it
    // leaves composition.
    val viewModel = restaurantDetailViewModel.current
    // Selected tab index: 0 is ongoing and 1 is completed. rememberSaveable keeps it across
    // configuration changes, and every fetch below maps it to the status "onGoing" or "complete".
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    // Guards the navigation in the cart-details SUCCESS branch so it fires at most once. Nothing
    // in this function resets it, so it stays true for the rest of this composition.
    val hasNavigatedToRestaurant = remember { mutableStateOf(false) }

    // Raised by any fetch attempt made while offline, whether from first load, pull refresh or a
    // tab click. Dismissing the no-internet dialog lowers it.
    val noInternetAlert = remember { mutableStateOf(false) }
    // Receives the server message of the last successful response that had orders. An empty list
    // leaves the previous value in place.
    val successMessage = remember { mutableStateOf("") }

    // Text for the error dialog. While it is empty, the dialog falls back to the
    // "somthing_went_wrong" string.
    val errorMessage = remember { mutableStateOf("") }
    // Within this function it is set true only by a SUCCESS with a null or empty my_orders list.
    // ERROR and LOADING both set it false, and it is passed as state to MyOrdersRouteContent.
    val noDataImageVisible = remember { mutableStateOf(false) }



    // Controls the error dialog. A list ERROR or a reorder ERROR raises it, a list or reorder
    // SUCCESS lowers it, and so does dismissing the dialog.
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    // Passed as mutable state into MyOrdersRouteContent. Once it holds a non-empty id, the next
    // cart-details SUCCESS navigates to that restaurant.
    val reorderedRestaurantId= remember { mutableStateOf("") }


    // Tab labels in index order. The click handler maps a clicked label back to its index with
    // indexOf, so this order has to match 0 = ongoing and 1 = completed. If both labels resolved
    // to the same text, indexOf would always return 0.
    val myOrdersOptions = listOf(
        Constants.getStringFromMap("ongoing",stringResource(R.string.ongoing)), Constants.getStringFromMap("completed",stringResource(R.string.completed))
    )

    // observeAsState turns each LiveData into Compose State. The value is null until the LiveData
    // emits, so every when block below falls to its else branch at first.
    val getCartDetailsResult by viewModel.getCartDetailsResult.observeAsState()

    // Status wrapper for the order list call. Its status drives the when block further down.
    val myOrdersListResult by viewModel.myOrdersListResult.observeAsState()
    // Order data handed to MyOrdersRouteContent, which draws the list.
    val myOrdersListResponseData by viewModel.myOrdersListResultData.observeAsState()

    // Result of reOrderAPI, which the reorder buttons in the cards trigger.
    val reorderResult by viewModel.reorderResult.observeAsState()


    // Only ON_RESUME is acted on, so the location check runs each time the screen comes back to
    // the foreground, not just on first display.
    OnLifecycleEvent { owner, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            activity.checkLocationEnabledOrNot()
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition.
    // It uses the current tab, so a restored tab 1 loads "complete" rather than "onGoing".
    LaunchedEffect(Unit) {
        // When offline no request is sent, and the list result stays as it was.
        if (Constants.isNetworkAvailable(context)) {
            viewModel.myFoodOrderListAPI(if (selectedTab.intValue == 0) "onGoing" else "complete" )
        } else {
            noInternetAlert.value = true // Show alert if no internet
        }
    }
    // Runs on every recomposition, so it logs the current tab each time the screen redraws.
    Log.d("clickedTabData","clickedTabData -> "+selectedTab.intValue)


    // Keyed on the lifecycle owner, so onDispose runs when the screen leaves composition or the
    // owner changes. It clears the shared list result so its status is not handled again on the
    // next visit.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        onDispose {

            viewModel.clearFoodOrdersList()

        }
    }

    // Drives the pull-to-refresh indicator. Only a pull made while online sets it to true, and the
    // SUCCESS or ERROR branch of the list result sets it back to false.
    val isRefreshing = remember { mutableStateOf(false) }
    // Refresh fetches for whichever tab is selected. When offline it shows the alert and leaves
    // isRefreshing false, so the indicator does not keep spinning.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                isRefreshing.value = true
                viewModel.myFoodOrderListAPI(if (selectedTab.intValue == 0) "onGoing" else "complete" )
            } else {
                noInternetAlert.value = true // Show alert if no internet
            }
        }
    )

    // This runs during composition, on every recomposition, so each terminal branch finishes by
    // calling clearFoodOrdersList. Handling and clearing happen in the same pass.
    when (myOrdersListResult?.status) {
        // SUCCESS stops the refresh indicator and hides any earlier error dialog before it
        // inspects the payload.
        Status.SUCCESS -> {
            isRefreshing.value = false
            isErrorAlertVisible.value = false
            // The safe-call chain makes a null at any level count as empty. For example, a null
            // data or null my_orders shows the no-data image just as an empty list does.
            if (!myOrdersListResult?.data?.data?.my_orders.isNullOrEmpty()) {
                noDataImageVisible.value = false
                // toString on a null message stores the text "null".
                successMessage.value = myOrdersListResult?.data?.message.toString()
            } else {
                noDataImageVisible.value = true
            }
            // Clearing after handling means the next recomposition does not find this SUCCESS
            // again.
            viewModel.clearFoodOrdersList()
            Log.d("myOrdersListResponse", "SUCCESS")
        }
        // ERROR stops the refresh indicator and shows the error dialog. The error text changes
        // only when the result carries a non-empty message; otherwise the previous errorMessage,
        // or the fallback string, is shown.
        Status.ERROR -> {
            Log.d("myOrdersListResponse", "ERROR")
            isRefreshing.value = false
            isErrorAlertVisible.value = true
            if(!myOrdersListResult?.data?.message.isNullOrEmpty()){
                errorMessage.value = myOrdersListResponseData?.data?.message.toString()
            }
            // Keeps the empty-list image hidden while an error is being reported.
            noDataImageVisible.value = false
            viewModel.clearFoodOrdersList()
        }
        // LOADING only hides the no-data image. It leaves isRefreshing and the dialogs untouched.
        Status.LOADING -> {
            Log.d("myOrdersListResponse", "LOADING")
            noDataImageVisible.value = false
        }
        else -> {}
    }




    // Reorder result. Navigation after a reorder is not done here but in the cart-details branch
    // below, which checks reorderedRestaurantId.
    when (reorderResult?.status) {
        Status.SUCCESS -> {

            Log.e("Success","ReOrder Call success")

            // A successful reorder hides the error dialog, then clears the result so this branch
            // does not run again.
            isErrorAlertVisible.value = false
            viewModel.clearReorderResult()

        }
        // ERROR does not clear the reorder result, so each recomposition raises the dialog again.
        // The result is cleared only when the error dialog is dismissed.
        Status.ERROR -> {
            isErrorAlertVisible.value = true

            if(!reorderResult?.data?.message.isNullOrEmpty()){
                errorMessage.value = reorderResult?.data?.message.toString()
            }
        }
        else -> { }
    }

    // Cart details result. SUCCESS clears it first, then navigates once. Example:
    // reorderedRestaurantId "r1" with the guard false calls navigateToRestaurantDetail("r1") and
    // sets the guard, and any later SUCCESS in this composition does nothing.
    when (getCartDetailsResult?.status) {
        Status.SUCCESS -> {
            Log.d("getCartDetailsResponse", "SUCCESS")
            viewModel.clearCartDetailResult()
            if((reorderedRestaurantId.value).isNotEmpty() && !hasNavigatedToRestaurant.value){
                navigateToRestaurantDetail(reorderedRestaurantId.value)

                hasNavigatedToRestaurant.value = true
            }

        }
        // A cart-details error is cleared silently: no dialog and no navigation.
        Status.ERROR -> {
            Log.d("getCartDetailsResponse", "ERROR")
            viewModel.clearCartDetailResult()
        }
        // LOADING is only logged, and the result is left in place until a terminal status arrives.
        Status.LOADING -> {
            Log.d("getCartDetailsResponse", "LOADING")
        }
        else -> {}
    }



    // Keyed on Unit, this onDispose runs only when the screen leaves composition, and it also
    // clears the list result.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.clearFoodOrdersList()
        }
    }


    // Only the bottom inner padding is applied. The header sets its own top spacing of 30.dp.
    Scaffold(
        content = { innerPadding ->


            Column(
                modifier = Modifier
                    .padding(bottom = innerPadding.calculateBottomPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // Back button header
                Box(
                    modifier = Modifier
                        .background(White)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Header title comes from Constants.getStringFromMap with the "my_orders" key
                    // and the resource string. The back press goes straight to the caller's
                    // callback.
                    BackButtonHeader(
                        modifier = Modifier
                            .padding(start = Dimens.smallPadding, top = 30.dp, bottom = Dimens.largePadding)
                            .fillMaxWidth()
                            .height(54.dp),
                        title = Constants.getStringFromMap("my_orders",stringResource(id = R.string.my_orders)),
                        onBackBtnClick = { onBackBtnClick() }
                    )

                }

                // Clicking a tab stores its index, then fetches that tab's list. Example: clicking
                // the "completed" label gives index 1 and a request for "complete". initialTab
                // passes the saved index, so the highlighted tab matches the list after a restore.
                GreenOptionsTab(
                    options = myOrdersOptions,
                    getClickedTab = { option ->
                        selectedTab.intValue = myOrdersOptions.indexOf(option)
                        if (Constants.isNetworkAvailable(context)) {
                            viewModel.myFoodOrderListAPI(if (selectedTab.intValue == 0) "onGoing" else "complete")
                        } else {
                            noInternetAlert.value = true
                        }
                    },
                    initialTab = selectedTab.intValue,
                    contents =  {
                        MyOrdersRouteContent(
                            pullRefreshState,
                            noDataImageVisible,
                            rememberUpdatedState(myOrdersListResponseData),
                            navigateToRestaurantDetail,
                            reorderedRestaurantId,
                            navigateToFoodOrderRoute,
                            selectedTab,
                            viewModel,
                            onOngoingItemClick,
                            onCompleteItemClick,
                            isRefreshing,
                            rememberUpdatedState(myOrdersListResult)
                        )
                    }
                )
            }


        }
    )
    

    // Display custom alert if no internet
    if (noInternetAlert.value) {
        // Offline dialog. Dismissing it only lowers the flag and does not retry the fetch.
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name",stringResource(R.string.app_name)),
            message = Constants.getStringFromMap("no_Internet_connection",stringResource(id = R.string.no_Internet_connection)),
            onDismiss = { noInternetAlert.value = false
           }
        )
    }

    // Display custom alert for API errors
    if (isErrorAlertVisible.value) {
        // Error dialog for both list and reorder failures. Dismissing it clears the list data and
        // the reorder result, so the reorder ERROR branch above stops raising it again.
        CustomAlertDialog(
            title = Constants.getStringFromMap("dialog_title_app_name",stringResource(R.string.dialog_title_app_name)),
            message =  if (errorMessage.value.isNotEmpty()) errorMessage.value else Constants.getStringFromMap("somthing_went_wrong",stringResource(id = R.string.somthing_went_wrong)) ,
            onDismiss = { isErrorAlertVisible.value = false
                viewModel.clearFoodOrdersListData()
                viewModel.clearReorderResult()
            }
        )
    }
}

/**
 * Second entry point for the orders screen. It loads orders through MyOrderlistViewModel, keeps
 * current and past lists in local state, and uses the shared view model only for its isLoading
 * flag.
 */
@Composable
fun Home(
    modifier: Modifier = Modifier,
    navigateHome: () -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    navigateToOrderTracking: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    // Shared view model, used here only for isLoading. MainMyOrders reads the same flag to decide
    // when to show empty texts.
    val progressDialog = restaurantDetailViewModel.current
    val context = LocalContext.current
    // viewModel() gives an instance scoped to the nearest ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val myOrderlistViewModel: MyOrderlistViewModel = viewModel()

    val activity = (LocalContext.current as? Activity)

    // Intercepts the system back press. navigateHome runs only when the context is an Activity;
    // otherwise the press is consumed and nothing happens.
    BackHandler() {
        activity?.let {
            navigateHome()
        }
    }

    // Both lists start as empty lists rather than null. This lets the isEmpty() == true checks in
    // MainMyOrders treat the state before the first response as empty.
    var pastOrders by remember {
        mutableStateOf<List<MyOrder>?>(mutableListOf())
    }
    var currentOrders by remember {
        mutableStateOf<List<MyOrder>?>(mutableListOf())
    }
    val currentOrderCount by remember {
        mutableStateOf(0)
    }
    // Plain remember, not saveable, so the tab goes back to 0 whenever Home re-enters composition.
    var clickedTab by remember {
        mutableStateOf(0)
    }

    // Maps the tab to the API status: 0 gives "in_process", 1 gives "completed", and anything else
    // gives "". It is computed at composition time.
    val status = when (clickedTab) {
        0 -> {
            "in_process"
        }

        1 -> {
            "completed"
        }

        else -> {
            ""
        }
    }

    // The shared loading flag is raised here when online. It is lowered when the response callback
    // runs, and the empty-state texts wait on it.
    LaunchedEffect(Unit) {
        // Offline sets the flag false at once, so the empty texts can appear. The request below is
        // still made either way.
        progressDialog.isLoading.value = Constants.isNetworkAvailable(context)
        // The callback fills only the list of the selected tab. Tab 0 keeps just accepted and
        // placed orders. Example: statuses [placed, completed, accepted] give two current orders,
        // while tab 1 keeps the full list.
        myOrderlistViewModel.myOrderListAPI(requireContext(context), status, clickedTab) {
            if (clickedTab == 0) {
                currentOrders = myOrderlistViewModel.listMyOrders.filter {
                    it.order_status == "accepted" || it.order_status == "placed"
                }
            } else {
                pastOrders = myOrderlistViewModel.listMyOrders
            }
            progressDialog.isLoading.value = false
        }
    }

    val mContext = LocalContext.current
    // Provides to the content the same context read above.
    CompositionLocalProvider(
        LocalContext provides mContext,
    ) {
        // Tab changes are handled by the lambda below.
        MainMyOrders(navigateToRestaurantDetail = navigateToRestaurantDetail,
            clickedTab = clickedTab,
            onTabChanged = {
                clickedTab = it
                myOrderlistViewModel.myOrderListAPI(requireContext(context), when (it) { 0 -> "in_process"; 1 -> "completed"; else -> "" }, clickedTab) {
                    // The status is recomputed inline from the new index because the status value
                    // above was computed in the previous composition and still holds the old tab's
                    // value. Unlike the first load, this path does not raise or lower isLoading.
                    if (clickedTab == 0) {
                        currentOrders = myOrderlistViewModel.listMyOrders.filter {
                            it.order_status == "accepted" || it.order_status == "placed"
                        }
                    } else {
                        pastOrders = myOrderlistViewModel.listMyOrders
                    }
                }
            },
            onClickOrderDetail = {
                navigateToOrderTracking(it)
            },
            onReOrderClick = {
                navigateToRestaurantDetail(it)
            },
            currentOrders = currentOrders,
            pastOrders = pastOrders,
            navigateToFoodOrderRoute = navigateToFoodOrderRoute)
    }

}

//MyOrders main
@Composable
fun MainMyOrders(
    clickedTab: Int,
    currentOrders: List<MyOrder>?,
    pastOrders: List<MyOrder>?,
    onTabChanged: (Int) -> Unit,
    onClickOrderDetail: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    onReOrderClick: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    // Only isLoading is read from this view model. It gates every empty-state text so none appears
    // while a request is running.
    val progressDialog = restaurantDetailViewModel.current
    // Controller used by the SideEffect at the end to paint the system bars white.
    val systemUiController: SystemUiController = rememberSystemUiController()
    Scaffold(
        topBar = { TopBar() },
    ) {
        // Scaffold padding is applied to the whole column so the list starts below the TopBar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = it),
            verticalArrangement = Arrangement.Top,
        ) {
            // Label order has to match clickedTab, where 0 is in process and 1 is past orders.
            val tabList = listOf(
                stringResource(id = R.string.in_process),
                stringResource(id = R.string.past_orders)
            )
            // The selected index comes from the caller and each tap is forwarded through
            // onTabChanged, so Home owns the tab state.
            CustomTabLayout(tabLabels = tabList,
                selectedTabIndex = clickedTab,
                onTabSelected = {
                    onTabChanged(it)
                },
                listUi = {
                    val tabWidth = maxWidth / tabList.size
                    LazyColumn(
                        modifier = Modifier
                            .padding(
                                top = Dimens.twentytwo,
                            )
                            .fillMaxSize(),
                        contentPadding = PaddingValues(bottom = Dimens.tbPadding)
                    ) {


                        // The shared empty message needs both lists to be non-null and empty while
                        // nothing is loading. Example: current empty and past null fails this
                        // check, so tab 0 shows its own "No in process orders" text instead. Home
                        // fills only the selected tab's list, so the other list keeps its last
                        // value.
                        if (currentOrders?.isEmpty() == true &&
                            pastOrders?.isEmpty() == true && progressDialog.isLoading.value == false
                        ) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .padding(top = Dimens.paddingMedium)
                                        .fillMaxWidth(),

                                    ) {
                                    TextSMMedium(
                                        text = stringResource(R.string.empty_my_orders),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Color.Gray,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        } else {
                            // Tab 0 draws currentOrders, and any other index draws pastOrders.
                            when (clickedTab) {
                                0 -> {
                                    if (currentOrders?.isNotEmpty() == true) {
                                        // Keys come from order_id. They must be unique within a
                                        // list, because LazyColumn rejects duplicate keys, and a
                                        // null id becomes the key "null".
                                        items(
                                            currentOrders,
                                            key = {
                                                it.order_id.toString()
                                            }) {
                                            // Each card is given the tab index, which decides
                                            // whether it shows View order or Reorder and whether
                                            // Add review can appear.
                                            OrderListItem(
                                                order = it,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        bottom = Dimens.mediumPadding,
                                                    ),
                                                clickedTab = clickedTab,
                                                onClick = {
                                                    onClickOrderDetail(it)
                                                },
                                                navigateToRestaurantDetail = {
                                                    navigateToRestaurantDetail(it)
                                                },
                                                onReorderClick = {
                                                    onReOrderClick(it)
                                                },
                                                navigateToFoodOrderRoute = { title: String, id: String ->
                                                    navigateToFoodOrderRoute(
                                                        title, id
                                                    )
                                                },
                                            )
                                        }
                                    } else {
                                        // This per-tab empty text waits until loading has
                                        // finished, so it does not flash during a fetch.
                                        if (progressDialog.isLoading.value == false) {
                                            item {
                                                TextSMMedium(
                                                    text = "No in process orders to show",
                                                    color = Color.Gray,
                                                    modifier = Modifier.fillMaxWidth(),
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    // Covers tab 1 and any other index.
                                    if (pastOrders?.isNotEmpty() == true) {
                                        items(
                                            pastOrders,
                                            key = {
                                                it.order_id.toString()
                                            }) {
                                            OrderListItem(
                                                order = it,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        bottom = Dimens.mediumPadding,
                                                    ),
                                                clickedTab = clickedTab,
                                                onClick = {
                                                    onClickOrderDetail(it)
                                                },
                                                navigateToRestaurantDetail = {
                                                    navigateToRestaurantDetail(it)
                                                },
                                                onReorderClick = {
                                                    onReOrderClick(it)
                                                },
                                                navigateToFoodOrderRoute = { title: String, id: String ->
                                                    navigateToFoodOrderRoute(
                                                        title, id
                                                    )
                                                },
                                            )
                                        }
                                    } else {
                                        // Same loading gate as the in-process tab.
                                        if (progressDialog.isLoading.value == false) {
                                            item {
                                                TextSMMedium(
                                                    text = "No Past orders to show",
                                                    color = Color.Gray,
                                                    modifier = Modifier.fillMaxWidth(),
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                })


        }
    }
    // SideEffect runs after every successful composition, so the bar colour is set again on each
    // redraw.
    SideEffect {
        systemUiController.setSystemBarsColor(Color.White)
    }
}

/**
 * Order card for MainMyOrders. It shows logo, name, id, date, item and total, a status tag, and a
 * tab-dependent action.
 */
@Composable
fun OrderListItem(
    order: MyOrder?,
    modifier: Modifier,
    clickedTab: Int,
    onClick: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    onReorderClick: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    // Shared view model, used here for reOrderAPI.
    val viewModel = restaurantDetailViewModel.current
    // One interaction source is shared by the Add review and Reorder clickables. Both use
    // indication null, so neither shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole card opens the order through onClick, and does nothing when order_id is null.
    // clickable comes after padding in the chain, so only the area inside the padding reacts.
    Box(
        modifier = modifier
            .border(1.dp, dividerColor, RoundedCornerShape(Dimens.largePadding))
            .background(white, RoundedCornerShape(Dimens.largePadding))
            .fillMaxWidth()
            .padding(start = Dimens.mediumPadding, top = Dimens.mediumPadding, end = Dimens.mediumPadding)
            .clickable {
                order?.order_id?.let { onClick(it) }
            },
        contentAlignment = Alignment.TopStart

    )
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Uses the logo URL when present. A null or empty value falls back to the bundled
                // drawable.
                AsyncImage(
                    model =
                    if (!order?.restaurant_logo.isNullOrEmpty()) {
                        order?.restaurant_logo
                    } else
                        R.drawable.zalvovel_logo,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.mediumPadding)
                        .size(76.dp),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Name, order id and item name are each drawn only when non-null, so missing
                    // fields take no space.
                    order?.restaurant_name?.let {
                        DisplayLGBold(
                            text = it,
                            color = black,
                            modifier = Modifier.padding(bottom = 7.dp),
                            align = TextAlign.Start
                        )
                    }
                    // Builds "<order label>#<id>" with no space. Example: id 1042 gives
                    // "Order#1042" when the label resolves to "Order".
                    order?.order_id?.let {
                        TextSMSemiBold(
                            text = "${Constants.getStringFromMap("order",stringResource(id = R.string.order))}#$it",
                            color = textGrayColor,
                            modifier = Modifier.padding(bottom = 7.dp)
                        )
                    }
                    // The date goes through convertDate and capitalizeFirstLetter, and the time is
                    // uppercased. Example: time "7:15 pm" becomes "7:15 PM".
                    val dateForm =
                        order?.date?.let { convertDate(it).capitalizeFirstLetter() }

                    TextSMMedium(
                        text = "$dateForm, ${order?.time?.uppercase()}",
                        color = textGrayColor,
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                }
            }
            order?.item_name?.let {
                TextSMSemiBold(
                    text = it,
                    color = textGrayColor,
                    modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                    textAlign = TextAlign.Start
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
            }
            // The reason line appears only for a non-null, non-empty reject_reason.
            if (order?.reject_reason != null && (order?.reject_reason?.isNotEmpty() == true)) {
                TextSMMedium(
                    text = "Reason: ${order?.reject_reason}",
                    color = black,
                    modifier = Modifier
                        .padding(top = Dimens.mediumPadding),
                    textAlign = TextAlign.Start
                )
            }
            Divider(
                modifier = Modifier.padding(
                    top = 14.dp,
                    bottom = 14.dp
                ), thickness = 1.dp, color = dividerColor
            )
            Row(
                modifier = Modifier
                    .padding(bottom = Dimens.smallPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Prefixes the total with the session's currency symbol. Example: symbol "€"
                    // and total "12.50" give "€12.50".
                    order?.total_amount?.let {
                        val amount = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}$it"
                        DisplayLGBold(
                            text = amount,
                            color = black,
                            modifier = Modifier.padding(bottom = 5.dp)

                        )

                    }
                    // Item count comes from item_order_count with a fixed " Item(s)" suffix.
                    TextSMSemiBold(
                    text = "${order?.item_order_count.toString()} Item(s)",
                        color = textGrayColor
                    )
                }

                // Add review appears only on the past tab, for a completed order with
                // is_review_added == 0. Passing the first check also proves order non-null, so
                // later accesses need no safe call.
                if (order?.is_review_added == 0 && clickedTab == 1
                    && order.order_status == "completed"
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                Log.e("Add Review:", "Add Review Clicked")
                                // Passes restaurant_id first and order_id second, each falling
                                // back to "" when null.
                                navigateToFoodOrderRoute(
                                    order.restaurant_id ?: "",
                                    order?.order_id ?: ""
                                )
                            },
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_review_green),
                            contentDescription = null,
                            modifier = Modifier.padding(
                                end = Dimens.ten,
                            )

                        )
                        TextSMMedium(
                            text = stringResource(R.string.add_review),
                            color = buttonColorGreen
                        )
                    }
                }
            }
            Divider(
                modifier = Modifier.padding(
                    top = 4.dp,
                    bottom = 14.dp
                ), thickness = 1.dp, color = dividerColor
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 14.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Maps order_status to a label. Anything that is not accepted, placed, cancelled,
                // rejected or refunded, including a null order, is shown as completed.
                val status: String
                if (order?.order_status == "accepted") {
                    status = Constants.getStringFromMap("order_preparing",stringResource(R.string.order_preparing))
                } else if (order?.order_status == "placed") {
                    status = Constants.getStringFromMap("order_placed", stringResource(R.string.order_placed))
                } else if (order?.order_status == "cancelled") {
                    status = Constants.getStringFromMap("cancelled", stringResource(R.string.cancelled))
                } else if (order?.order_status == "rejected") {
                    status = Constants.getStringFromMap("rejected", stringResource(R.string.rejected))
                } else if (order?.order_status == "refunded") {
                    status = Constants.getStringFromMap("refunded", stringResource(R.string.refunded))
                } else {
                    status = Constants.getStringFromMap("completed", stringResource(R.string.completed))
                }

                // Tag colours: accepted, placed, cancelled and rejected all use the red border,
                // background and text. Refunded uses refundedColor at alpha 0.3 for the border,
                // 0.02 for the fill and 1 for the text. Every other status is green.
                TextSMSemiBold(
                    text = status,
                    modifier = Modifier
                        .border(
                            1.dp, if (
                                order?.order_status != "accepted" && order?.order_status != "placed"
                                && order?.order_status != "cancelled" && order?.order_status != "rejected"
                            ) {
                                if (order?.order_status == "refunded")
                                    refundedColor.copy(alpha = 0.3f) else {
                                    completedTagGreenBorder
                                }
                            } else cancelTagRedBorder, RoundedCornerShape(10.dp)
                        )
                        .background(
                            if (
                                order?.order_status != "accepted" && order?.order_status != "placed"
                                && order?.order_status != "cancelled" && order?.order_status != "rejected"
                            ) {
                                if (order?.order_status == "refunded") refundedColor.copy(alpha = 0.02f)
                                else
                                    completedTagRedBg
                            } else cancelTagRedBg,
                            RoundedCornerShape(10.dp)
                        )
                        .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),

                    color = if (
                        order?.order_status != "accepted" && order?.order_status != "placed"
                        && order?.order_status != "cancelled" && order?.order_status != "rejected"
                    ) {
                        if (order?.order_status == "refunded")
                            refundedColor.copy(alpha = 1f) else {
                            buttonColorGreen
                        }
                    } else cancelTagRed
                )

                // The ongoing tab shows View order, which opens the same detail as a card tap. On
                // the past tab, Reorder appears only when restaurant_status is exactly 1.
                if (clickedTab == 0) {
                    TextSMSemiBold(
                        text = Constants.getStringFromMap("view_order", stringResource(R.string.view_order)),
                        modifier = Modifier
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.ten)
                            .clickable {
                                order?.order_id?.let { onClick(it) }
                            },

                        color = darkGray
                    )
                } else if (order?.restaurant_status != null && order.restaurant_status == 1) {
                    // clickable sits before border and padding, so the whole bordered button
                    // reacts to taps.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Calls reOrderAPI, then hands the restaurant id to onReorderClick
                                // straight away without waiting for the result. Nothing happens if
                                // order_id is null, and the callback is skipped when restaurant_id
                                // is null.
                                Log.e("Reorder", "Reorder Clicked")
                                order?.order_id?.let { orderId ->
                                    viewModel.reOrderAPI(orderId)
                                    order.restaurant_id?.let { restaurantId -> onReorderClick(restaurantId) }
                                }
                            }
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.ten),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        TextSMSemiBold(
                            text = Constants.getStringFromMap("reorder", stringResource(R.string.reorder)),
                            color = darkGray
                        )
                    }
                }

            }
        }
    }
    rememberSystemUiController()
}

/**
 * Alternative order card. It clips and borders the logo, links the restaurant block to its detail
 * page, and lists every item as "qty x name".
 */
@Composable
fun OrderListItemNew(
    listItem: MyOrder?,
    modifier: Modifier,
    clickedTab: Int,
    onClick: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    onReorderClick: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    val viewModel = restaurantDetailViewModel.current
    // Shared by the reorder clickable below, which passes indication null so it shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Tapping the card opens the order through onClick when order_id is present. The padding comes
    // before clickable, as in OrderListItem.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = dividerColor,
                shape = RoundedCornerShape(Dimens.largePadding)
            )
            .background(
                color = white,
                shape = RoundedCornerShape(Dimens.largePadding)
            )
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                top = Dimens.mediumPadding
            )
            .clickable {
                listItem?.order_id?.let { onClick(it) }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Same logo fallback as OrderListItem, but checked in reverse order. The image is
                // clipped and bordered with the mediumPadding corner radius.
                AsyncImage(
                    model = if (listItem?.restaurant_logo.isNullOrEmpty())
                        R.drawable.zalvovel_logo
                    else
                        listItem?.restaurant_logo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            69.dp
                        )
                        .clip(
                            shape = RoundedCornerShape(
                                Dimens.mediumPadding
                            )
                        )
                        .border(
                            width = 1.dp,
                            color = dividerColor,
                            shape = RoundedCornerShape(Dimens.mediumPadding)
                        ),
                    contentScale = ContentScale.Crop
                )
                // Tapping the name and "view menu" block opens the restaurant, passing "" when
                // restaurant_id is null.
                Column(
                    modifier = Modifier
                        .padding(start = Dimens.mediumPadding)
                        .clickable {
                            navigateToRestaurantDetail(listItem?.restaurant_id ?: "")
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    listItem?.restaurant_name?.let {
                        DisplayLGBold(
                            text = it,
                            color = black,
                            modifier = Modifier.padding(bottom = 7.dp),
                            align = TextAlign.Start
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextSMMedium(
                            text = Constants.getStringFromMap(
                                "view_menu",
                                stringResource(id = R.string.view_menu)
                            ),
                            color = buttonColorGreen
                        )
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = "Navigation icon",
                            modifier = Modifier
                                .size(12.dp),
                            tint = buttonColorGreen
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                color = dividerColor,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Date and time share one line: the converted, capitalised date, a comma, then
                    // the uppercased time.
                    TextSMMedium(
                        listItem?.date?.let { convertDate(it).capitalizeFirstLetter() } + ", ${listItem?.time?.uppercase()}",
                        modifier = Modifier.padding(bottom = 5.dp),
                        color = textGrayColor
                    )
                    listItem?.order_id?.let {
                        TextSMSemiBold(
                            modifier = Modifier.padding(bottom = 7.dp),
                            color = black,
                            text = "${
                                Constants.getStringFromMap(
                                    "order",
                                    stringResource(id = R.string.order)
                                )
                            } #${it}",
                        )
                    }

                    // The total here uses buttonColorGreen rather than black, with the same
                    // currency prefix as OrderListItem.
                    listItem?.total_amount?.let {
                        DisplayLGBold(
                            text = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}${it}",
                            color = buttonColorGreen,
                            modifier = Modifier.padding(bottom = 5.dp)
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Same status-to-label mapping as OrderListItem. Unknown or null statuses fall
                    // to completed.
                    val text = when (listItem?.order_status) {
                        "accepted" -> Constants.getStringFromMap(
                            "order_preparing",
                            stringResource(id = R.string.order_preparing)
                        )

                        "placed" -> Constants.getStringFromMap(
                            "order_placed",
                            stringResource(
                                id =
                                R.string.order_placed
                            )
                        )

                        "cancelled" -> Constants.getStringFromMap(
                            "cancelled",
                            stringResource(
                                id =
                                R.string.cancelled
                            )
                        )

                        "rejected" -> Constants.getStringFromMap(
                            "rejected",
                            stringResource(
                                id =
                                R.string.rejected
                            )
                        )

                        "refunded" -> Constants.getStringFromMap(
                            "refunded",
                            stringResource(id = R.string.refunded)
                        )

                        else -> Constants.getStringFromMap(
                            "completed",
                            stringResource(id = R.string.completed)
                        )
                    }
                    // The text, border and background colours are split into three values using
                    // the same four red statuses, refunded alphas of 1, 0.3 and 0.02, and green
                    // for everything else.
                    val textColor = if (listItem?.order_status == "accepted" ||
                        listItem?.order_status == "placed" ||
                        listItem?.order_status == "cancelled" ||
                        listItem?.order_status == "rejected"
                    ) {
                        cancelTagRed
                    } else {
                        if (listItem?.order_status == "refunded") {
                            refundedColor.copy(alpha = 1f)
                        } else {
                            buttonColorGreen
                        }
                    }
                    val borderColor = if (listItem?.order_status == "accepted" ||
                        listItem?.order_status == "placed" ||
                        listItem?.order_status == "cancelled" ||
                        listItem?.order_status == "rejected"
                    ) {
                        cancelTagRedBorder
                    } else {
                        if (listItem?.order_status == "refunded") {
                            refundedColor.copy(alpha = 0.3f)
                        } else {
                            completedTagGreenBorder
                        }
                    }
                    val bgColor = if (listItem?.order_status == "accepted" ||
                        listItem?.order_status == "placed" ||
                        listItem?.order_status == "cancelled" ||
                        listItem?.order_status == "rejected"
                    ) {
                        cancelTagRedBg
                    } else {
                        if (listItem?.order_status == "refunded") {
                            refundedColor.copy(alpha = 0.02f)
                        } else {
                            completedTagRedBg
                        }
                    }

                    // The tag sits on the right of the row because the detail column takes weight
                    // 1f.
                    TextSMSemiBold(
                        text,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = borderColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .background(
                                color = bgColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = textColor,

                        )
                }
            }

            Divider(
                modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                color = dividerColor,
                thickness = 1.dp
            )

            // One line per item. Example: qty 2 and item_name "Soup" give "2 x Soup". A null items
            // list draws nothing.
            listItem?.items?.forEach {
                TextSMMedium(
                    "${it.qty} x ${it.item_name}",
                    modifier = Modifier.padding(bottom = Dimens.smallPadding),
                    color = textGrayColor,
                    textAlign = TextAlign.Start
                )
            }
            // The reject reason is shown as a red "Reason: " label followed by the reason in
            // black, and only when it is non-empty.
            listItem?.let {
                if (listItem.reject_reason.isNullOrEmpty().not()) {
                    Row(
                        modifier = Modifier.padding(top = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        TextSMMedium(
                            text = "Reason: ",
                            modifier = Modifier,
                            color = redTextColor,
                            textAlign = TextAlign.Start
                        )
                        TextSMMedium(
                            text = listItem.reject_reason,
                            modifier = Modifier,
                            color = black,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }

            // Separator above the action button row, shown only when a button follows
            if (clickedTab == 0 || (clickedTab == 1 && listItem?.restaurant_status == 1)) {
                // Its conditions match the action row: tab 0 always has View order, and tab 1 has
                // Reorder only when restaurant_status is 1.
                Divider(
                    modifier = Modifier.padding(top = 4.dp, bottom = 14.dp),
                    color = dividerColor,
                    thickness = 1.dp
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // View order fills the row width on the ongoing tab and opens the order when
                // order_id is present.
                if (clickedTab == 0) {
                    TextSMSemiBold(
                        Constants.getStringFromMap("view_order", stringResource(id = R.string.view_order)),
                        modifier = Modifier
                            .border(
                                1.dp, inputBorderColor,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.ten)
                            .fillMaxWidth()
                            .clickable {
                                listItem?.order_id?.let { onClick(it) }
                            },
                        darkGray
                    )
                } else {
                    // On the past tab this row stays empty unless restaurant_status is 1.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if(listItem?.restaurant_status != null && listItem.restaurant_status == 1) {
                            // weight(1f) stretches the reorder button across the row. Its content
                            // is centred, and the whole bordered area is clickable.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // As in OrderListItem, reOrderAPI is called and the
                                        // restaurant id is handed to onReorderClick at once.
                                        // Nothing happens when order_id is null.
                                        Log.e("Reorder", "Reorder Clicked")
                                        listItem?.order_id?.let { orderId ->
                                            viewModel.reOrderAPI(orderId)
                                            listItem.restaurant_id?.let {
                                                onReorderClick(it)
                                            }
                                        }
                                    }
                                    .border(
                                        1.dp, inputBorderColor,
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(
                                        horizontal = Dimens.mediumPadding,
                                        vertical = Dimens.ten
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextSMSemiBold(
                                    Constants.getStringFromMap(
                                        "reorder",
                                        stringResource(id = R.string.reorder)
                                    ),
                                    color = darkGray
                                )
                            }
                        }
                    }
                }
            }

        }
    }

}
