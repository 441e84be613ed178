package com.zalvovel.couponapp.ui.myOrdersScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.GreenOptionsTab
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.White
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
    val  context = LocalContext.current
    // The cast throws ClassCastException unless this screen is hosted in MainActivity.
    val activity = context as MainActivity

    val viewModel = restaurantDetailViewModel.current
    // Saveable, so the selected tab survives configuration changes, and the first fetch requests
    // the restored tab.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val hasNavigatedToRestaurant = remember { mutableStateOf(false) }

    val noInternetAlert = remember { mutableStateOf(false) }
    val successMessage = remember { mutableStateOf("") }

    val errorMessage = remember { mutableStateOf("") }
    val noDataImageVisible = remember { mutableStateOf(false) }



    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val reorderedRestaurantId= remember { mutableStateOf("") }


    // Order matters: index 0 is ongoing and index 1 is completed, matching the tab index mapping
    // used for every fetch.
    val myOrdersOptions = listOf(
        Constants.getStringFromMap("ongoing",stringResource(R.string.ongoing)), Constants.getStringFromMap("completed",stringResource(R.string.completed))
    )

    val getCartDetailsResult by viewModel.getCartDetailsResult.observeAsState()

    val myOrdersListResult by viewModel.myOrdersListResult.observeAsState()
    val myOrdersListResponseData by viewModel.myOrdersListResultData.observeAsState()

    val reorderResult by viewModel.reorderResult.observeAsState()


    // The location check runs on every resume, including returns from other screens or system
    // settings.
    OnLifecycleEvent { owner, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            activity.checkLocationEnabledOrNot()
        }
    }

    // Keyed on Unit, so this fetch runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        if (Constants.isNetworkAvailable(context)) {
            // Only index 0 requests "onGoing"; any other index, including -1, requests "complete".
            viewModel.myFoodOrderListAPI(if (selectedTab.intValue == 0) "onGoing" else "complete" )
        } else {
            noInternetAlert.value = true // Show alert if no internet
        }
    }
    Log.d("clickedTabData","clickedTabData -> "+selectedTab.intValue)


    val lifecycleOwner = LocalLifecycleOwner.current
    // Leaving the screen clears the order list, so coming back starts from an empty result.
    DisposableEffect(lifecycleOwner) {
        onDispose {

            viewModel.clearFoodOrdersList()

        }
    }

    val isRefreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                // The refresh indicator is set only when a request is actually sent; offline pulls
                // show the alert instead.
                isRefreshing.value = true
                viewModel.myFoodOrderListAPI(if (selectedTab.intValue == 0) "onGoing" else "complete" )
            } else {
                noInternetAlert.value = true // Show alert if no internet
            }
        }
    )

    // This block runs during composition and repeats on every recomposition while the status
    // holds, so each handled branch clears the result in the view model after updating the local
    // state.
    when (myOrdersListResult?.status) {
        Status.SUCCESS -> {
            isRefreshing.value = false
            isErrorAlertVisible.value = false
            // A null or empty my_orders list shows the no-data image instead of the list message.
            if (!myOrdersListResult?.data?.data?.my_orders.isNullOrEmpty()) {
                noDataImageVisible.value = false
                successMessage.value = myOrdersListResult?.data?.message.toString()
            } else {
                noDataImageVisible.value = true
            }
            viewModel.clearFoodOrdersList()
            Log.d("myOrdersListResponse", "SUCCESS")
        }
        Status.ERROR -> {
            Log.d("myOrdersListResponse", "ERROR")
            isRefreshing.value = false
            isErrorAlertVisible.value = true
            if(!myOrdersListResult?.data?.message.isNullOrEmpty()){
                errorMessage.value = myOrdersListResponseData?.data?.message.toString()
            }
            noDataImageVisible.value = false
            viewModel.clearFoodOrdersList()
        }
        // Loading leaves isRefreshing untouched, so a pull-to-refresh indicator stays up until
        // SUCCESS or ERROR clears it.
        Status.LOADING -> {
            Log.d("myOrdersListResponse", "LOADING")
            noDataImageVisible.value = false
        }
        else -> {}
    }




    // An ERROR reorder result is not cleared here; it stays until the error dialog is dismissed,
    // and the alert keeps being re-raised on each recomposition until then.
    when (reorderResult?.status) {
        Status.SUCCESS -> {

            Log.e("Success","ReOrder Call success")

            isErrorAlertVisible.value = false
            viewModel.clearReorderResult()

        }
        Status.ERROR -> {
            isErrorAlertVisible.value = true

            if(!reorderResult?.data?.message.isNullOrEmpty()){
                errorMessage.value = reorderResult?.data?.message.toString()
            }
        }
        else -> { }
    }

    when (getCartDetailsResult?.status) {
        Status.SUCCESS -> {
            Log.d("getCartDetailsResponse", "SUCCESS")
            viewModel.clearCartDetailResult()
            // Navigation needs a non-empty reordered restaurant id, and the flag keeps it to a
            // single navigation while this screen stays composed.
            if((reorderedRestaurantId.value).isNotEmpty() && !hasNavigatedToRestaurant.value){
                navigateToRestaurantDetail(reorderedRestaurantId.value)

                hasNavigatedToRestaurant.value = true
            }

        }
        Status.ERROR -> {
            Log.d("getCartDetailsResponse", "ERROR")
            viewModel.clearCartDetailResult()
        }
        Status.LOADING -> {
            Log.d("getCartDetailsResponse", "LOADING")
        }
        else -> {}
    }



    DisposableEffect(Unit) {
        onDispose {
            viewModel.clearFoodOrdersList()
        }
    }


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
                    BackButtonHeader(
                        isVisible = false,
                        modifier = Modifier
                            .padding(start = Dimens.smallPadding, top = 30.dp, bottom = Dimens.largePadding)
                            .fillMaxWidth()
                            .height(54.dp),
                        title = Constants.getStringFromMap("my_orders",stringResource(id = R.string.my_orders)),
                        onBackClick = { onBackBtnClick() }
                    )

                }

                // Switching tabs sets the index first so the fetch uses the new tab; indexOf
                // returns -1 for an option not in the list.
                GreenOptionsTab(
                    options = myOrdersOptions,
                    onSelect = { option ->
                        selectedTab.intValue = myOrdersOptions.indexOf(option)
                        if (Constants.isNetworkAvailable(context)) {
                            viewModel.myFoodOrderListAPI(if (selectedTab.intValue == 0) "onGoing" else "complete")
                        } else {
                            noInternetAlert.value = true
                        }
                    },
                    selectedIndex = selectedTab.intValue,
                    content =  {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .pullRefresh(pullRefreshState)
                        ) {
                            PullRefreshIndicator(
                                refreshing = isRefreshing.value,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter)
                            )
                        }
                    }
                )
            }


        }
    )
    

    // Display custom alert if no internet
    if (noInternetAlert.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name",stringResource(R.string.app_name)),
            message = Constants.getStringFromMap("no_Internet_connection",stringResource(id = R.string.no_Internet_connection)),
            onDismiss = { noInternetAlert.value = false
           }
        )
    }

    // Display custom alert for API errors
    if (isErrorAlertVisible.value) {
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
