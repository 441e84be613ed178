package com.zalvovel.couponapp.ui.trackOrder

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.zalvovel.couponapp.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls order status every 30 seconds while on screen and drives the cancel flow. Dialogs and the
 * bottom sheet draw on top of the scaffold.
 */
@Composable
fun TrackOrderRoute(
    isNavigatedFromCartScreen: Boolean, isFromNotificationClick: Boolean, onBackBtnClick: () -> Unit, onViewReceiptBtnClick: (String) -> Unit,
    onCancelBtnClick: () -> Unit, helpClicked: (String, String) -> Unit, navigateToFoodOrderRoute: (String, String) -> Unit
) {

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful recomposition, so the transparent status bar with
    // dark icons is reapplied each time.
    SideEffect {
        systemUiController.setStatusBarColor(color = transparent, darkIcons = true)
    }
    val viewModel: RestaurantViewModel = restaurantDetailViewModel.current
    val getOrderStatusResult by viewModel.getOrderStatusResult.observeAsState()
    val getOrderStatusResultData by viewModel.getOrderStatusResultData.observeAsState()
    val getCancelOrderResult by viewModel.getCancelOrderResult.observeAsState()

    val noInternetDialog = remember { mutableStateOf(false) }
    val shouldShowErrorDialog = remember { mutableStateOf(false) }
    val isSuccessVisible = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val context = LocalContext.current
    val isCancelOrderSheetShown = remember { mutableStateOf(false) }
    // Saveable, so the flag survives configuration changes. Later changes to the parameter are
    // ignored because only its first value is kept.
    val isFromNotificationClickState = rememberSaveable { mutableStateOf(isFromNotificationClick) }
    val isInitialLoading = remember { mutableStateOf(true) }
    val canShowReviewDialog = rememberSaveable { mutableStateOf(false) }
    val isBackHeaderShown = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    // Requires the screen to be hosted in MainActivity; any other context throws
    // ClassCastException here.
    val mainActivity = context as MainActivity
    // observe lifecycle of the screen
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                mainActivity.checkLocationEnabledOrNot()
            }
            else -> {

            }
        }
    }
    // Runs once per entry into composition. The first request fires at once, then every 30000 ms.
    // The loop stops when the screen leaves composition, since the effect's coroutine is cancelled
    // at delay.
    LaunchedEffect(Unit) {
        Log.e("isFromNotificationClick", "" + isFromNotificationClick)

        while (true) {
            if (Constants.isNetworkAvailable(context)) {
                viewModel.getOrderStatusAPI()
            } else {
                Log.e("isNetwork Available?", "Not available")
                // With no network, the dialog is raised again on every cycle until connectivity
                // returns.
                noInternetDialog.value = true
            }
            delay(30000)// poll every 30 sec
        }
    }

    // Clears the order data after navigating back. The dispose effect below clears it again when
    // the screen leaves composition.
    BackHandler(enabled = true, onBack = {
        onBackBtnClick()
        viewModel.clearOrderStatusData()
    })
    DisposableEffect(Unit) {
        onDispose {
            // Clear the value when the screen is about to be disposed
            viewModel.clearOrderStatusData()
        }
    }

    when (getOrderStatusResult?.status) {
        Status.SUCCESS -> {
            Log.d("getOrderStatusResponse", "SUCCESS")
            viewModel.clearOrderStatus()
            isBackHeaderShown.value = true
            // After the first result, later poll LOADING states no longer show the progress dialog
            // (see the dialog condition below).
            isInitialLoading.value = false // set initial Loading Status anyway
            Log.e("isFromNotificationClickState.value", "" + isFromNotificationClickState.value)
            Log.e("order_status", "" + getOrderStatusResult?.data?.data?.order_details?.order_status)
            // Keyed on Unit, this runs when the SUCCESS branch enters composition. It runs again
            // only if the status leaves SUCCESS and returns. The review check needs all three:
            // opened from a notification, status "completed", and order_review_added equal to the
            // string "0".
            LaunchedEffect(Unit) {
                if (isFromNotificationClickState.value) {
                    if (getOrderStatusResult?.data?.data?.order_details?.order_status == "completed") {
                        if (getOrderStatusResult?.data?.data?.order_review_added == "0") {
                            // Launched in the route's scope, so the check outlives this branch but
                            // is cancelled with the screen.
                            coroutineScope.launch {
                                reviewCheckCoroutine()
                            }
                            canShowReviewDialog.value = true
                        }
                    }
                }
            }
        }
        Status.ERROR -> {
            Log.d("getOrderStatusResponse", "ERROR")
            viewModel.clearOrderStatus()
            isInitialLoading.value = false // set initial Loading Status anyway
        }
        Status.LOADING -> {
            Log.d("getOrderStatusResponse", "LOADING")
        }
        else -> {}
    }

    when (getCancelOrderResult?.status) {
        Status.SUCCESS -> {
            Log.d("getCancelOrderResponse", "SUCCESS")
            // Points are stored as a string. If getUser() returns null, apply keeps the null and
            // setUser receives null.
            if (getCancelOrderResult?.data?.data?.total_available_points != null) {
                SessionManager.setUser(SessionManager.getUser().apply {
                    this?.total_available_points = "${getCancelOrderResult?.data?.data?.total_available_points}"
                })
            }
            isSuccessVisible.value = true
            // A null message becomes the text "null" through Any?.toString().
            message.value = getCancelOrderResult?.data?.message.toString()

        }
        Status.ERROR -> {
            Log.d("getCancelOrderResponse", "ERROR")
        }
        Status.LOADING -> {
            Log.d("getCancelOrderResponse", "LOADING")
        }
        else -> {}
    }


    // Nothing but dialogs is drawn until a first successful status arrives.
    if (isBackHeaderShown.value) {
        Scaffold(topBar = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .padding(top = 10.dp)
            ) {
                // Unlike the system back handler, this does not clear order data itself. The
                // dispose effect clears it when the screen leaves.
                BackButtonHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.smallMediumPadding, top = 30.dp, end = Dimens.mediumPadding),
                    isHelpVisible = true,
                    onBackNavigation = {
                        onBackBtnClick()
                    },
                    onHelpClick = {
                        Toast.makeText(context, "Help", Toast.LENGTH_SHORT).show()
                    })
            }
        }) { innerPadding ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(textFieldBackgroundColor)
            ) {
                // Create references for the composables
                val fullDetail = createRef()

                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .clip(shape = RoundedCornerShape(0.dp))
                    .background(textFieldBackgroundColor)
                    .padding(end = Dimens.extraSmallPadding)
                    .constrainAs(fullDetail) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top, 0.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }){

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally) {

                        Spacer(modifier = Modifier.height(10.dp))

                        // Block for Order Status and Track orders
                        if (viewModel.getOrderStatusResult.value?.data?.data?.order_details != null){
                            // Cancelling only opens the confirmation sheet. The cancel request is
                            // sent from the sheet's confirm action.
                            TrackOrderView(
                                viewModel, getOrderStatusResultData, viewModel.getOrderStatusResult.value,
                                onViewReceiptBtnClick = onViewReceiptBtnClick,
                                onCancelBtnClick = {
                                    isCancelOrderSheetShown.value = true
                                }
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }


    }


    // Show Cancel BottomSheet
    if (isCancelOrderSheetShown.value) {
        CancelFoodOrderBottomSheet(onDismiss = {
            isCancelOrderSheetShown.value = false
        }, onConfirm = {
            isCancelOrderSheetShown.value = false
            viewModel.cancelFoodOrderAPI()

        })
    }

    // Progress Dialog Flow
    if (!(getOrderStatusResult?.status == Status.LOADING && isInitialLoading.value) && getCancelOrderResult?.status == Status.LOADING) {
        CustomProgressDialog()
    } else if (getOrderStatusResult?.status == Status.LOADING && isInitialLoading.value) {
        CustomProgressDialog()
    }

    if (shouldShowErrorDialog.value) {
        CustomAlertDialog(title = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)), message.value, onNoClick = {
            shouldShowErrorDialog.value = false
        })
    }

    if (isSuccessVisible.value) {
        // Dismissing hides the dialog, then calls onCancelBtnClick, then clears the cancel result.
        CustomAlertDialog(title = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)), message.value, onNoClick = {

            isSuccessVisible.value = false
            onCancelBtnClick()
            viewModel.clearCancelOrderResult()

        })
    }





    if (noInternetDialog.value) {
        // Dismissing clears order data, but polling continues and can reopen this dialog on the
        // next cycle.
        CustomAlertDialog(title = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)), Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection)), onNoClick = {
            viewModel.clearOrderStatusData()
            noInternetDialog.value = false
        })
    }
}
