/*
 * Shows the tracking screen for one food order and lets the user cancel it. TrackOrderRoute asks
 * the shared RestaurantViewModel for the order status every 30 seconds while it is in composition
 * and watches three LiveData results from it. The status result only drives the loading dialog,
 * the header and the review prompt, while the status data feeds TrackOrderView, which builds one
 * card from OrderDetails through the smaller section composables. Cancelling runs from the card's
 * button to CancelFoodOrderBottomSheet, then to cancelFoodOrderAPI, then to the cancel result,
 * which updates the stored user's points and shows a dialog whose dismissal calls
 * onCancelBtnClick.
 */
package com.zalvovel.couponapp.ui.trackOrder

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.zalvovel.couponapp.model.response.OrderDetails
import com.zalvovel.couponapp.model.response.RestaurantDetail
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import androidx.compose.runtime.rememberUpdatedState
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.ReviewAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.DisplaySemiBold
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextSMBoldMultiColor
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.DividerColor
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.TextGrayColor
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.dividerRed
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.refundedColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.zalvovel.couponapp.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen entry point. Only onBackBtnClick, onViewReceiptBtnClick, onCancelBtnClick and
 * navigateToFoodOrderRoute are called in this body. Apart from dialogs and the cancel sheet,
 * nothing is drawn until the first successful status response.
 */
@Composable
fun TrackOrderRoute(
    isNavigatedFromCartScreen: Boolean, isFromNotificationClick: Boolean, onBackBtnClick: () -> Unit, onViewReceiptBtnClick: (String) -> Unit,
    onCancelBtnClick: () -> Unit, helpClicked: (String, String) -> Unit, navigateToFoodOrderRoute: (String, String) -> Unit
) {

    // SideEffect runs after every successful recomposition, so the transparent status bar with
    // dark icons is applied again each time the screen recomposes.
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setStatusBarColor(color = transparent, darkIcons = true)
    }
    // The view model comes from a composition local instead of being created here, so its orderId
    // and results belong to whatever scope provides it.
    val viewModel: RestaurantViewModel = restaurantDetailViewModel.current
    val getOrderStatusResult by viewModel.getOrderStatusResult.observeAsState()
    val getOrderStatusResultData by viewModel.getOrderStatusResultData.observeAsState()
    val getCancelOrderResult by viewModel.cancelOrderResult.observeAsState()

    val noInternetDialog = remember { mutableStateOf(false) }
    val shouldShowErrorDialog = remember { mutableStateOf(false) }
    val isSuccessVisible = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val context = LocalContext.current
    val isCancelOrderSheetShown = remember { mutableStateOf(false) }
    // rememberSaveable copies the first value of isFromNotificationClick and keeps it across
    // recreation. Later changes to the parameter are ignored, and the flag is set to false once
    // the review prompt has been scheduled.
    val isFromNotificationClickState = rememberSaveable { mutableStateOf(isFromNotificationClick) }
    // Plain remember, so this is true only until the first SUCCESS or ERROR in this composition.
    // It decides whether a status LOADING shows the blocking progress dialog.
    val isInitialLoading = remember { mutableStateOf(true) }
    val canShowReviewDialog = rememberSaveable { mutableStateOf(false) }
    val isBackHeaderShown = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    // The cast throws ClassCastException if this composable is hosted in any context other than
    // MainActivity.
    val mainActivity = context as MainActivity
    // observe lifecycle of the screen
    OnLifecycleEvent { owner, event ->
        when (event) {
            // Every ON_RESUME, including the first and each return from another app, calls the
            // activity's location check.
            Lifecycle.Event.ON_RESUME -> {
                mainActivity.checkLocationEnabledOrNot()
            }
            else -> {

            }
        }
    }
    // The loop lives in a LaunchedEffect keyed on Unit, so it starts once and is cancelled at the
    // delay when the screen leaves composition. Each 30 000 ms cycle either requests the status
    // or, while offline, sets the no-internet flag again.
    LaunchedEffect(Unit) {
        Log.e("isFromNotificationClick", "" + isFromNotificationClick)

        while (true) {
            if (Constants.isNetworkAvailable(context)) {
                viewModel.getOrderStatusAPI()
            } else {
                Log.e("isNetwork Available?", "Not available")
                noInternetDialog.value = true
            }
            delay(30000)// poll every 30 sec
        }
    }

    // System back first reports the exit and then clears the status data. The header's back button
    // below calls only onBackBtnClick.
    BackHandler(enabled = true, onBack = {
        onBackBtnClick()
        viewModel.clearOrderStatusData()
    })
    // The dispose hook covers exits that bypass the BackHandler, such as the header back button,
    // so the status data is cleared on every way out of composition.
    DisposableEffect(Unit) {
        onDispose {
            // Clear the value when the screen is about to be disposed
            viewModel.clearOrderStatusData()
        }
    }

    // This branch reads getOrderStatusResult, which carries only the request state. The card
    // further down reads getOrderStatusResultData, so this when only updates flags and may
    // schedule the review prompt.
    when (getOrderStatusResult?.status) {
        Status.SUCCESS -> {
            Log.d("getOrderStatusResponse", "SUCCESS")
            // clearOrderStatus is called in the same composition that handles SUCCESS. After that
            // the header flag and the loading flag stay as set, even once the result has been
            // cleared.
            viewModel.clearOrderStatus()
            isBackHeaderShown.value = true
            isInitialLoading.value = false // set initial Loading Status anyway
            Log.e("isFromNotificationClickState.value", "" + isFromNotificationClickState.value)
            Log.e("order_status", "" + getOrderStatusResult?.data?.data?.order_details?.order_status)
            // A LaunchedEffect keyed on Unit inside this branch runs each time the SUCCESS branch
            // enters composition. The prompt is scheduled only if all of these hold: the screen
            // was opened from a notification, order_status is "completed" and order_review_added
            // is "0". Because the notification flag is then set to false and is saved, later polls
            // and recreation do not schedule it again.
            LaunchedEffect(Unit) {
                if (isFromNotificationClickState.value) {
                    if (getOrderStatusResult?.data?.data?.order_details?.order_status == "completed") {
                        if (getOrderStatusResult?.data?.data?.order_review_added == "0") {
                            coroutineScope.launch {
                                DelayTwoSeconds()(this)
                                isFromNotificationClickState.value = false
                                canShowReviewDialog.value = true
                            }
                        }
                    }
                }
            }
        }
        Status.ERROR -> {
            Log.d("getOrderStatusResponse", "ERROR")
            // Unlike SUCCESS, ERROR leaves isBackHeaderShown untouched. If the first response is
            // an error, only dialogs can appear until a later poll succeeds.
            viewModel.clearOrderStatus()
            isInitialLoading.value = false // set initial Loading Status anyway
        }
        Status.LOADING -> {
            Log.d("getOrderStatusResponse", "LOADING")
        }
        else -> {}
    }

    // This when handles the result of cancelFoodOrderAPI, which the bottom sheet's confirm button
    // starts.
    when (getCancelOrderResult?.status) {
        Status.SUCCESS -> {
            Log.d("getCancelOrderResponse", "SUCCESS")
            if (getCancelOrderResult?.data?.data?.total_available_points != null) {
                // If the cancel response returns total_available_points, the stored user is read,
                // its points are replaced with the value as a string (for example 120 becomes
                // "120"), and the user is stored again. With no stored user, the null-safe
                // assignment is skipped.
                SessionManager.setUser(SessionManager.getUser().apply {
                    this?.total_available_points = "${getCancelOrderResult?.data?.data?.total_available_points}"
                })
            }
            isSuccessVisible.value = true
            message.value = getCancelOrderResult?.data?.message.toString()

        }
        // On ERROR the result is cleared at once. On SUCCESS it is cleared only when the success
        // dialog is dismissed, so that branch runs again on each recomposition while the status
        // stays SUCCESS.
        Status.ERROR -> {
            Log.d("getCancelOrderResponse", "ERROR")
            message.value = getCancelOrderResult?.message.toString()
            shouldShowErrorDialog.value = true
            viewModel.clearCancelOrderResult()
        }
        Status.LOADING -> {
            Log.d("getCancelOrderResponse", "LOADING")
        }
        else -> {}
    }


    // The scaffold with the header and the scrollable card shows only after a successful status
    // response has set this flag.
    if (isBackHeaderShown.value) {
        Scaffold(topBar = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .padding(top = 10.dp)
            ) {
                BackButtonHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.smallMediumPadding, top = 30.dp, end = Dimens.mediumPadding),
                    isHelpBtnVisible = true,
                    onBackBtnClick = {
                        onBackBtnClick()
                    },
                    helpClicked = {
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

                // Linking the box to the parent's top and bottom with fillToConstraints makes it
                // take the whole layout height under the scaffold padding, so the inner Column
                // scrolls within that area.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .clip(shape = RoundedCornerShape(0.dp))
                    .background(textFieldBackgroundColor)
                    .padding(end = Dimens.extraSmallPadding)
                    .constrainAs(fullDetail) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top, 0.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }){

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally) {

                        Spacer(modifier = Modifier.height(10.dp))

                        // Block for Order Status and Track orders
                        if (getOrderStatusResultData?.data?.data?.order_details != null){
                            // TrackOrderView is reached only when order_details is non-null, which
                            // PickUpTime relies on for its non-null assertion.
                            TrackOrderView(
                                viewModel, getOrderStatusResultData, getOrderStatusResultData,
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
        // Confirming closes the sheet by flipping its flag and starts the cancel request. The
        // outcome comes back through cancelOrderResult, handled above.
        CancelFoodOrderBottomSheet(onCloseButtonClick = {
            isCancelOrderSheetShown.value = false
        }, onCancelButtonClick = {
            isCancelOrderSheetShown.value = false
            viewModel.cancelFoodOrderAPI()

        })
    }

    // Progress Dialog Flow
    if (!(getOrderStatusResult?.status == Status.LOADING && isInitialLoading.value) && getCancelOrderResult?.status == Status.LOADING) {
        // The progress dialog shows when a cancel request is loading or when the very first status
        // request is loading. For example, a poll 30 s later with isInitialLoading false and no
        // cancel in flight shows nothing, so later refreshes are silent. The first branch excludes
        // the initial-load case only because the second branch already covers it.
        CustomProgressDialog()
    } else if (getOrderStatusResult?.status == Status.LOADING && isInitialLoading.value) {
        CustomProgressDialog()
    }

    if (shouldShowErrorDialog.value) {
        // The shared message state holds the error text set in the cancel ERROR branch. Dismissing
        // only hides the dialog.
        CustomAlertDialog(title = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)), message.value, onDismiss = {
            shouldShowErrorDialog.value = false
        })
    }

    // Dismissing the success dialog hides it, calls onCancelBtnClick and only then clears the
    // cancel result. That stops the SUCCESS branch from reopening the dialog.
    if (isSuccessVisible.value) {
        CustomAlertDialog(title = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)), message.value, onDismiss = {

            isSuccessVisible.value = false
            onCancelBtnClick()
            viewModel.clearCancelOrderResult()

        })
    }





    // The completed order's review prompt; its button opens the review screen for this order.
    if (canShowReviewDialog.value) {
        // The dialog passes a Boolean back to both callbacks, and that value is stored as the new
        // visibility. OK also navigates with the restaurant_id from the status data and the view
        // model's orderId, each replaced by an empty string when null.
        ReviewAlertDialog(
            onCancelClick = { canShowReviewDialog.value = it },
            onOKClick = {
                canShowReviewDialog.value = it
                navigateToFoodOrderRoute(getOrderStatusResultData?.data?.data?.order_details?.restaurant_id ?: "", viewModel.orderId.value ?: "")
            },
            title = Constants.getStringFromMap("order_completed", stringResource(id = R.string.order_completed)),
            message = Constants.getStringFromMap("order_complete_review_message", stringResource(id = R.string.order_complete_review_message)),
            confirmText = Constants.getStringFromMap("add_review", stringResource(id = R.string.add_review))
        )
    }

    // This flag is raised by the polling loop each offline cycle, so the dialog can reappear 30 s
    // after being dismissed. Dismissal also clears the status data.
    if (noInternetDialog.value) {
        CustomAlertDialog(title = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)), Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection)), onDismiss = {
            viewModel.clearOrderStatusData()
            noInternetDialog.value = false
        })
    }
}

// Bottom sheet asking to confirm the food-order cancellation,
// which closes or confirms the cancellation through two callbacks.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelFoodOrderBottomSheet(onCloseButtonClick: () -> Unit, onCancelButtonClick: () -> Unit) {
    // skipPartiallyExpanded = false lets the sheet rest in a partially expanded state as well as
    // fully expanded.
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    var isTextFieldFocused by rememberSaveable {
        mutableStateOf(false)
    }
    // One interaction source serves both clickable elements, and each uses indication = null, so
    // neither the close icon nor the "no" text shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // A swipe down or a tap outside goes through onDismissRequest to the same close callback. A
    // transparent container with no drag handle, plus the white rounded column inside, makes the
    // close icon appear to float above the card.
    ModalBottomSheet(
        onDismissRequest = {
            onCloseButtonClick()
        },
        sheetState = bottomSheetState,
        containerColor = Transparent,
        dragHandle = {},
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.filter_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10.dp, bottom = 18.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Hide the sheet first, then report the close once it is gone
                            coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                // The close is reported only if the sheet really ended hidden. If
                                // the hide animation is interrupted and the sheet stays visible,
                                // nothing is reported.
                                if (!bottomSheetState.isVisible) {
                                    onCloseButtonClick()
                                }
                            }
                        }
                        .align(Alignment.CenterHorizontally)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        White,
                        RoundedCornerShape(
                            topStartPercent = 5,
                            topEndPercent = 5,
                            bottomEndPercent = 0,
                            bottomStartPercent = 0
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DisplayXLBold(
                    Constants.getStringFromMap(
                        "cancel_pop_title",
                        stringResource(id = R.string.cancel_pop_title)
                    ),
                    color = Black,
                    modifier = Modifier.padding(
                        start = Dimens.extraMediumPadding,
                        top = Dimens.largePadding,
                        end = Dimens.extraMediumPadding
                    ),
                    textAlign = TextAlign.Start,
                )
                TextSMSemiBold(
                    Constants.getStringFromMap(
                        "cancel_pop_des",
                        stringResource(id = R.string.cancel_pop_des)
                    ),
                    modifier = Modifier.padding(
                        start = Dimens.extraMediumPadding,
                        top = 15.dp,
                        end = Dimens.extraMediumPadding,
                        bottom = 66.dp
                    ),
                    color = SubTitleColor,
                    textAlign = TextAlign.Start
                )
                // The confirm button forwards straight to onCancelButtonClick without animating
                // the sheet away. The caller removes the sheet by clearing its own flag.
                ActionButton(
                    Constants.getStringFromMap("cancel_pop_yes", stringResource(id = R.string.cancel_pop_yes)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.extraMediumPadding,
                            end = Dimens.extraMediumPadding
                        ),
                    backgroundColor = Black,
                    borderColor = Black,
                    onClick = {
                       onCancelButtonClick()
                    },
                    textColor = White
                )
                TextSMSemiBold(
                    Constants.getStringFromMap("cancel_pop_no", stringResource(id = R.string.cancel_pop_no)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.twenty, bottom = Dimens.extraLargePadding)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The "no" text closes at once through the callback, without the hide
                            // animation that the close icon runs first.
                            onCloseButtonClick()
                        },
                    color = SubTitleColor
                )
            }
        }
    )
}

/**
 * White cancel-order button with a divider-coloured border and dark grey text, which forwards each
 * tap to onClick.
 */
@Composable
fun TrackOrderButtons(
    onClick: () -> Unit
) {
    val modifier =
        Modifier.padding(
            start = Dimens.largePadding,
            top = 0.dp,
            end = Dimens.largePadding,
            bottom = Dimens.mediumPadding
        )
    val string =
        Constants.getStringFromMap("cancel_order", stringResource(id = R.string.cancel_order))
    ActionButton(
        string,
        modifier = modifier,
        backgroundColor = white,
        borderColor = dividerColor,
        onClick = { onClick.invoke() },
        textColor = darkGray
    )
}

/**
 * Shows only the pickup-instruction label as a heading. The instruction text itself is shown by
 * RestaurantLocationWithAddress.
 */
@Composable
fun PickupInstruction() {
    val txt =
        Constants.getStringFromMap("pickup_instruction", stringResource(id = R.string.pickup_instruction))
    DisplayLGBold(
        txt, black, modifier = Modifier.padding(
            start = Dimens.largePadding,
            end = 0.dp,
            top = 0.dp,
            bottom = Dimens.mediumPadding
        )
    )
}

/**
 * Order summary section made of three parts: a heading of the summary label, " #" and the order
 * id; the menu item text, only when it is non-null; and a view-receipt button.
 */
@Composable
fun OrderSummary(orderId: String?, menuItems: String?, onViewReceiptBtnClick: () -> Unit) {
    // order summary header
    val orderCode = Constants.getStringFromMap("order_sumary", stringResource(id = R.string.order_sumary))+ " #" + orderId
    DisplayLGBold(
        orderCode, black, modifier = Modifier.padding(
            start = Dimens.largePadding,
            end = 0.dp,
            top = 0.dp,
            bottom = Dimens.mediumPadding
        )
    )

    // order summary details
    if (menuItems != null) {
        TextSMSemiBold(
            menuItems,
            modifier = Modifier.padding(
                start = Dimens.largePadding,
                end = 0.dp,
                top = 0.dp,
                bottom = Dimens.largePadding
            ),
            color = textGrayColor,
            textAlign = TextAlign.Start
        )
    }

    // view receipt
    val modifier =
        Modifier.padding(
            start = Dimens.largePadding,
            top = 0.dp,
            end = Dimens.largePadding,
            bottom = Dimens.mediumPadding
        )
    val string =
        Constants.getStringFromMap("view_receipt", stringResource(id = R.string.view_receipt))

    // The button calls the no-argument callback. TrackOrderView supplies it through
    // ViewReceiptAction.
    ActionButton(
        string,
        modifier = modifier,
        backgroundColor = white,
        borderColor = dividerColor,
        onClick = { onViewReceiptBtnClick.invoke() },
        textColor = darkGray
    )
}

/**
 * Fixed 52 dp row that holds the pickup or dine-in time on the left, a 1 dp divider in the middle
 * and the OTP on the right.
 */
@Composable
fun PickUpTime(
    details: OrderDetails?
) {
    var width: Dp by remember { mutableStateOf(0.dp) }
    ConstraintLayout(
        modifier = Modifier
            .padding(
                start = Dimens.largePadding,
                end = Dimens.largePadding,
                bottom = Dimens.mediumPadding
            )
            .fillMaxWidth()
            .height(height = 52.dp)
    ) {
        // The left column is pinned to the parent's top and start, and the right column to its top
        // and end. The divider is linked to both sides, so it sits centred whatever the columns'
        // widths.
        val (text, mid, text2) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                // Keeps the measured width of the left column
                .onSizeChanged { intSize: IntSize ->
                    val measuredWidth = intSize.width
                    width = (measuredWidth + measuredWidth.toFloat()).dp
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label depends on scheduled_date and order_delivery. For example, a non-null
            // scheduled_date with order_delivery "dine_in" gives the scheduled text, a space and
            // the dine-in label. A null scheduled_date with any other delivery value gives only
            // the pick-up label. The !! requires details to be non-null, which the caller's
            // order_details check ensures.
            TextSMSemiBold(
                text = if (details!!.scheduled_date != null)
                    "${stringResource(R.string.scheduled)} ${
                        if (details.order_delivery == "dine_in")
                            Constants.getStringFromMap("dine_in_detail", stringResource(R.string.dine_in_detail))
                        else
                            Constants.getStringFromMap("pick_up_detail", stringResource(R.string.pick_up_detail))
                    }"
                else
                    if (details.order_delivery == "dine_in")
                        Constants.getStringFromMap("dine_in_detail", stringResource(R.string.dine_in_detail))
                    else
                        Constants.getStringFromMap("pick_up_detail", stringResource(R.string.pick_up_detail)),
                modifier = Modifier,
                color = TextGrayColor,
                textAlign = TextAlign.Start
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Time and date are drawn side by side: the time with ", " appended, then
                // convertDate applied to pickup_date. Each part is skipped when its field is null.
                details.pickup_time?.let {
                    DisplayLGBold(
                        text = "$it, ",
                        color = Black,
                        modifier = Modifier.padding(top = Dimens.smallMediumPadding)
                    )
                }
                details?.pickup_date?.let {
                    DisplayLGBold(
                        text = convertDate(it),
                        color = Black,
                        modifier = Modifier.padding(top = Dimens.smallMediumPadding)
                    )
                }
            }
        }
        // The divider fills the row's 52 dp height and is 1 dp wide.
        Box(
            modifier = Modifier
                .constrainAs(mid) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(1.dp)
                .fillMaxHeight()
                .background(DividerColor)
        )
        // The OTP label is always shown, while the OTP value appears only when pickup_otp is
        // non-null. Both are end-aligned against the right edge.
        Column(
            modifier = Modifier.constrainAs(text2) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextSMSemiBold(
                text = Constants.getStringFromMap("otp", stringResource(id = R.string.otp)),
                modifier = Modifier.fillMaxWidth(),
                color = TextGrayColor,
                textAlign = TextAlign.End
            )
            details?.pickup_otp?.let {
                DisplayLGBold(
                    text = "$it",
                    color = Black,
                    modifier = Modifier
                        .padding(top = Dimens.smallMediumPadding)
                        .fillMaxWidth(),
                    align = TextAlign.End
                )
            }
        }
    }
}

// Shows the restaurant's name, address, directions and call actions, its logo
// and the pickup instruction.
@Composable
fun RestaurantLocationWithAddress(data: RestaurantDetail?) {
    // Restaurant block: name, address, directions and call buttons on the left, with the logo on
    // the right, followed by the pickup instruction when one is present.
    val context = LocalContext.current
    Log.e("data?.latitude",data?.latitude.toString());
    Log.e("data?.longitude",data?.longitude.toString());
    var loc: LatLng? = null
    // Both coordinates are turned into strings and parsed as Double. A LatLng is built only if
    // both parse; for example "23.0" and "72.5" give LatLng(23.0, 72.5), while an unparsable value
    // leaves loc null.
    if (data?.latitude != null) {
        if (data.longitude != null) {
            val lat = data.latitude.toString().toDoubleOrNull()
            val lng = data.longitude.toString().toDoubleOrNull()
            if (lat != null && lng != null) loc = LatLng(lat, lng)
        }
        // The camera state is saved across recreation with CameraPositionState.Saver. It is
        // positioned at loc with zoom 10 only when loc was built.
        val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                loc?.let { position = CameraPosition.fromLatLngZoom(it, 10f) }
            }

        }
    }

        // The left column has weight 2 and the logo box weight 1, so the text and buttons get
        // about two thirds of the row.
        Row(
            modifier = Modifier
                .padding(
                    start = Dimens.largePadding,
                    top = 0.dp,
                    end = Dimens.largePadding,
                    bottom = Dimens.mediumPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .weight(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        data?.restaurant_name?.let {
                            DisplayLGBold(
                                text = it,
                                color = black,
                                modifier = Modifier.padding(bottom = Dimens.smallMediumPadding),
                                align = TextAlign.Start
                            )
                        }

                        data?.address?.let {
                            TextSMSemiBold(
                                text = it,
                                modifier = Modifier,
                                color = textGrayColor,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Box(
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .width(Dimens.buttonHeight)
                            .background(
                                color = white,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(12.dp)
                            )
                            .clickable {
                                // Directions open only when latitude is non-null. The URL uses the
                                // raw latitude and longitude values, not the parsed LatLng. The
                                // chooser wraps an ACTION_VIEW intent so the user picks which app
                                // opens it.
                                if (data?.latitude != null) {
                                    val location =
                                        "http://maps.google.com/maps?q=loc:+${data?.latitude},${data?.longitude}"
                                    Log.e("Direction clicked", "geoUri -> $location")

                                    val mapIntent =
                                        Intent.createChooser(
                                            Intent(Intent.ACTION_VIEW, Uri.parse(location)),
                                            null
                                        )
                                    context.startActivity(mapIntent)
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_directions_black
                            ),
                            contentDescription = null
                        )
                    }

                    // This box is 15 dp wider than the directions button, and that extra width is
                    // taken by its start padding, which spaces the two buttons apart.
                    Box(
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .width(Dimens.buttonHeight.plus(15.dp))
                            .padding(start = Dimens.mediumPadding)
                            .background(
                                color = white,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(12.dp)
                            )
                            .clickable {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call, so no call permission is needed.
                                Log.e("contact_number", "${data?.contact_number}")
                                val intent = Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:${data?.contact_number}")
                                )
                                // SecurityException and ActivityNotFoundException are caught here;
                                // they are logged, and the tap then does nothing more.
                                try {
                                    context.startActivity(intent)
                                } catch (s: SecurityException) {
                                    Log.e("Dial Number:", "An error occurred")
                                } catch (a: ActivityNotFoundException) {
                                    Log.e("Dial Number:", "An error occurred")
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_phone_black
                            ),
                            contentDescription = null
                        )
                    }
                }
            }

            // The logo box is bordered and clipped to the same rounded shape, so the cropped image
            // follows the corners.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp)
                    .border(2.dp, dividerColor, RoundedCornerShape(Dimens.mediumPadding))
                    .size(104.dp)
                    .clip(RoundedCornerShape(Dimens.mediumPadding))
                    .background(color = Color.White),
                contentAlignment = Alignment.Center
            ) {

                // The logo URL is used unless it is null, empty or the literal "image". In those
                // cases the launcher foreground drawable is shown instead.
                AsyncImage(
                    model =
                    if (data?.restaurant_logo != null && data.restaurant_logo!!.isNotEmpty() && data.restaurant_logo != "image")
                        data.restaurant_logo else R.drawable.ic_launcher_foreground,
                    contentDescription = null,
                    modifier = Modifier
                        .size(104.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The instruction line appears only for a non-empty instruction: the label and ":" in
        // green, then the text in the subtitle colour.
        data?.pickup_instruction?.let { instruction ->
            if (instruction.length > 0) {
                TextSMBoldMultiColor(
                    text = Constants.getStringFromMap(
                        "pickup_instruction",
                        stringResource(R.string.pickup_instruction)
                    ) + ":",
                    text2 = " ${instruction}",
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            top = 0.dp,
                            end = Dimens.largePadding,
                            bottom = Dimens.mediumPadding
                        ),
                    color = buttonColorGreen,
                    color2 = subTitleColor,
                    textAlign = TextAlign.Start,
                )
            }

        }
}

/*
 * Shows the order status title, a progress row of icons and bars coloured by the
 * status, and a short caption below it.
 */
@Composable
fun OrderStatus(data: OrderDetails?) {
    // Any status not listed here, including "completed" and null, falls to the completed text.
    val text = when (data?.order_status) {
        "placed" -> Constants.getStringFromMap("your_order_placed", stringResource(R.string.your_order_placed))
        "accepted" -> Constants.getStringFromMap("your_order_is_being_processed",stringResource(R.string.your_order_is_being_processed))
        "rejected" -> Constants.getStringFromMap("your_order_rejected",stringResource(R.string.your_order_rejected))
        "cancelled" -> Constants.getStringFromMap("your_order_is_cancelled", stringResource(R.string.your_order_is_cancelled))
        "refunded" -> Constants.getStringFromMap("order_refunded_successfully", stringResource(R.string.order_refunded_successfully))
        else -> Constants.getStringFromMap("your_order_is_completed", stringResource(R.string.your_order_is_completed))
    }
    DisplayLGBold(
        modifier = Modifier.padding(start = Dimens.largePadding),
        text = text,
        color = black,
        align = TextAlign.Start
    )
    // There are three icons of weight 1 and two bars of weight 2, for a total weight of 7. Each
    // icon gets 1/7 of the row width and each bar 2/7.
    Row(
        modifier = Modifier
            .padding(start = Dimens.largePadding, end = Dimens.largePadding, top = Dimens.mediumPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first icon is green for every status except "rejected" and "cancelled". For
        // "refunded" the green icon is tinted with the opaque refunded colour.
        val statusIcon = when (data?.order_status) {
            "placed" -> R.drawable.ic_scheduled_green
            "accepted" -> R.drawable.ic_scheduled_green
            "rejected", "cancelled" -> R.drawable.ic_scheduled_red
            else -> R.drawable.ic_scheduled_green
        }
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = statusIcon),
            contentDescription = null,
            colorFilter = if (data?.order_status == "refunded") ColorFilter.tint(refundedColor.copy(1f)) else null,
        )
        // The first bar is neutral for "placed" and green from "accepted" on. For example,
        // "accepted" gives a green first bar and green cooking icon, but a neutral second bar and
        // grey store icon, which marks the middle stage.
        val lineColor = when (data?.order_status) {
            "placed" -> dividerColor
            "accepted" -> dividerGreen
            "rejected", "cancelled" -> dividerRed
            "refunded" -> refundedColor.copy(1f)
            else -> dividerGreen
        }
        Box(
            modifier = Modifier
                .background(
                    lineColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .height(5.dp)
                .weight(2f),
        )
        val cookingIcon = when (data?.order_status) {
            "placed" -> R.drawable.ic_cooking_gray
            "accepted" -> R.drawable.ic_cooking_green
            "rejected", "cancelled" -> R.drawable.ic_cooking_red
            else -> R.drawable.ic_cooking_green
        }
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = cookingIcon),
            contentDescription = null,
            colorFilter = if (data?.order_status == "refunded") ColorFilter.tint(refundedColor.copy(1f)) else null,
        )
        // The second bar turns green only for "completed". Unknown statuses keep it neutral even
        // though they get the completed title.
        val completedLineColor = when (data?.order_status) {
            "completed" -> dividerGreen
            "rejected", "cancelled" -> dividerRed
            "refunded" -> refundedColor.copy(1f)
            else -> dividerColor
        }

        Box(
            modifier = Modifier
                .background(
                    completedLineColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .height(4.dp)
                .weight(2f),
        )
        // The store icon is green only for "completed". "refunded" uses the grey drawable,
        // recoloured by the tint below.
        val storeIcon = when (data?.order_status) {
            "completed" -> R.drawable.ic_storefront_green
            "rejected", "cancelled" -> R.drawable.ic_storefront_red
            else -> R.drawable.ic_storefront_gray
        }
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = storeIcon),
            contentDescription = null,
            colorFilter = if (data?.order_status == "refunded") ColorFilter.tint(refundedColor.copy(1f)) else null,
        )
    }
    // "placed" and "accepted" share the order-received caption. Unknown and null statuses get the
    // completed caption.
    val subText = when (data?.order_status) {
        "placed" -> Constants.getStringFromMap("order_received",stringResource(R.string.order_received))
        "accepted" -> Constants.getStringFromMap("order_received", stringResource(R.string.order_received))
        "rejected" -> Constants.getStringFromMap("order_rejected", stringResource(R.string.order_rejected))
        "cancelled" -> Constants.getStringFromMap("order_cancelled", stringResource(R.string.order_cancelled))
        "refunded" -> Constants.getStringFromMap("order_refunded", stringResource(R.string.order_refunded))
        else -> Constants.getStringFromMap("order_completed", stringResource(R.string.order_completed))
    }
    TextSMSemiBold(
        modifier = Modifier.padding(start = Dimens.largePadding, top = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
        text = subText,
        color = textGrayColor,
        textAlign = TextAlign.Start,
    )
}

/**
 * Shows the fixed "we got your order" heading.
 */
@Composable
fun TrackOrderHeading(orderID: String) {
    DisplaySemiBold(
        text = Constants.getStringFromMap("we_got_your_order", stringResource(R.string.we_got_your_order)),
        color = black,
        modifier = Modifier.padding(
            start = Dimens.largePadding,
            top = Dimens.largePadding,
            bottom = Dimens.mediumPadding
        ),
        textAlign = TextAlign.Start
    )
}

/**
 * The tracked order in one white card: heading, status, pick-up time and OTP, the restaurant with
 * its pick-up instruction, the order summary with its receipt button and, while the order may
 * still be cancelled (cancel_order is 1), the cancel button.
 */
@Composable
fun TrackOrderView(
    viewModel: RestaurantViewModel,
    getOrderStatusResultData: Resource<OrderStatusResponse?>?,
    getOrderStatusResult: Resource<OrderStatusResponse?>?,
    onViewReceiptBtnClick: (String) -> Unit,
    onCancelBtnClick: () -> Unit
) {
    // rememberUpdatedState passes ViewReceiptAction a State whose value is replaced with the
    // newest argument on each recomposition, so a later tap sees data from the latest poll.
    val getOrderStatusResponseData = rememberUpdatedState(getOrderStatusResultData)
    // All section data comes from the third parameter. The caller currently passes the same value
    // for both Resource parameters.
    val orderDetails = getOrderStatusResult?.data?.data?.order_details
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.mediumPadding)
            .background(white, RoundedCornerShape(Dimens.mediumPadding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TrackOrderHeading(viewModel.orderId.value.toString())
        OrderStatus(orderDetails)
        PickUpTime(orderDetails)
        PickupInstruction()
        RestaurantLocationWithAddress(orderDetails?.restaurant_detail)
        // The order id comes from the view model, not from the response, and the menu items come
        // from the response's data.
        OrderSummary(
            viewModel.orderId.value,
            getOrderStatusResult?.data?.data?.menu_items,
            ViewReceiptAction(onViewReceiptBtnClick, getOrderStatusResponseData)
        )
        // The cancel button shows only when cancel_order is exactly 1. Any other number or null
        // hides it, so it disappears after a poll reports the order can no longer be cancelled.
        if (orderDetails?.cancel_order == 1) {
            TrackOrderButtons(onClick = onCancelBtnClick)
        }
    }
}
