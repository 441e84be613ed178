/*
 * Shows an order receipt and lets the user cancel the order. On first composition the route asks
 * the view model for the receipt, then observes the receipt, cancel and order-status results as
 * LiveData-backed states and reacts to each status on every recomposition. A successful receipt
 * updates the session user's points and reveals the Scaffold, and errors feed a single alert. A
 * cancel confirmed in the bottom sheet calls cancelFoodOrderAPI, and its result is handled further
 * down the same composable. constraintLayoutContent fills the ConstraintLayout with one
 * LazyColumn: heading, one row per order detail, then a footer.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.model.response.OrderDetail
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.network.Resource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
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
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.trackOrder.CancelFoodOrderBottomSheet
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent

/**
 * Six identical entries, each built from the same drawable and the same four strings.
 */
val orderedItemsList = listOf(
    OrderedItemsListModel(
        R.drawable.ic_circular_food,
        "Cream Cheese Avocado",
        "Regular, No cheese, Pepperoni, Onion, Tomato, Corn",
        "2",
        "$ 21.00 "
    ),
    OrderedItemsListModel(
        R.drawable.ic_circular_food,
        "Cream Cheese Avocado",
        "Regular, No cheese, Pepperoni, Onion, Tomato, Corn",
        "2",
        "$ 21.00 "
    ),
    OrderedItemsListModel(
        R.drawable.ic_circular_food,
        "Cream Cheese Avocado",
        "Regular, No cheese, Pepperoni, Onion, Tomato, Corn",
        "2",
        "$ 21.00 "
    ),
    OrderedItemsListModel(
        R.drawable.ic_circular_food,
        "Cream Cheese Avocado",
        "Regular, No cheese, Pepperoni, Onion, Tomato, Corn",
        "2",
        "$ 21.00 "
    ),
    OrderedItemsListModel(
        R.drawable.ic_circular_food,
        "Cream Cheese Avocado",
        "Regular, No cheese, Pepperoni, Onion, Tomato, Corn",
        "2",
        "$ 21.00 "
    ),
    OrderedItemsListModel(
        R.drawable.ic_circular_food,
        "Cream Cheese Avocado",
        "Regular, No cheese, Pepperoni, Onion, Tomato, Corn",
        "2",
        "$ 21.00 "
    ),
)

/**
 * isNavigatedFromTrackOrderScreen and orderStatus are only passed on to the list items.
 * onBackBtnClick serves both the system back and the header back button, and onCancelBtnClick runs
 * once a cancel request succeeds.
 */
@Composable
fun OrderReceiptRoute(
    isNavigatedFromTrackOrderScreen: Boolean,
    orderStatus: String,
    onBackBtnClick: () -> Unit,
    onCancelBtnClick: () -> Unit
) {
    // Used only to build the help-button handler in the header.
    val context: Context = LocalContext.current
    //loading from viewModel
    val viewModel: RestaurantViewModel = restaurantDetailViewModel.current
    // Always enabled, so system back goes through onBackBtnClick rather than the default back
    // handling.
    BackHandler(enabled = true, onBack = {
        onBackBtnClick()
    })



    // Held as MutableState so the list footer, which receives it, and the bottom sheet below can
    // both change it.
    val showCancelOrderBottomSheet = remember { mutableStateOf(false) }

    // The Unit key makes this run once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getOrderReceipt()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the receipt data is cleared when the screen leaves composition or
    // the owner changes.
    DisposableEffect(
        lifecycleOwner
    ) {
        OrderReceiptDisposable(viewModel)
    }

    // Both flags and the message survive recomposition via remember. errorMessage starts empty,
    // and an error whose message is null keeps the previous text.
    var noInternetDialog by remember { mutableStateOf(false) }
    var isErrorAlertVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // The receipt is observed twice: this state drives the status branches and dialogs, while
    // orderReceiptResponseData supplies the list rows.
    val orderReceiptResponse = viewModel.getOrderReceiptResult.observeAsState()
    val orderReceiptResponseData = viewModel.getOrderReceiptResultData.observeAsState()
    val cancelOrderResponse = viewModel.cancelOrderResult.observeAsState()
    val getOrderStatusResponseData = viewModel.getOrderStatusResultData.observeAsState()

    // False until the first receipt SUCCESS and never reset here, so a later ERROR shows the alert
    // over a receipt that is still visible.
    val showOrderReceipt = remember { mutableStateOf(false) }
    //getting lifeCycle events
    val activity = LocalContext.current as MainActivity

    // On each ON_RESUME the activity re-checks whether location is enabled; other events are
    // ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {
            }
        }
    }

    //getOrderReceiptResult api
    when (orderReceiptResponse.value?.status) {
        // LOADING only logs here; the progress dialog is chosen further down.
        Status.LOADING -> {
            Log.d("orderReceiptResponse", "LOADING")
        }

        Status.SUCCESS -> {
            Log.d("orderReceiptResponse", "SUCCESS")
            // The points are stored on the session user in their string form, so 120 becomes
            // "120". This result is not cleared, so while it stays SUCCESS every recomposition
            // repeats this write. If SessionManager.user is null, the safe call skips the field
            // and null is assigned back.
            if (orderReceiptResponse.value?.data?.data?.order_amount_detail?.total_available_points != null) {
                val user = SessionManager.user
                user?.total_available_points =
                    orderReceiptResponse.value?.data?.data?.order_amount_detail?.total_available_points.toString()
                SessionManager.user = user
            }
            // Switches the screen from nothing to the Scaffold below.
            showOrderReceipt.value = true
        }

        Status.ERROR -> {
            Log.d("orderReceiptResponse", "ERROR")
            // The error alert shows the message, and the result is cleared so it is shown once.
            errorMessage = orderReceiptResponse.value?.message ?: errorMessage
            isErrorAlertVisible = true
            viewModel.clearOrderReceiptResult()
        }

        else -> {

        }
    }

    //cancelOrder api
    when (cancelOrderResponse.value?.status) {
        Status.LOADING -> {
            Log.d("getCancelOrderResponse", "LOADING")

        }

        Status.SUCCESS -> {
            Log.d("getCancelOrderResponse", "SUCCESS")

            // Same points update as for the receipt, read from the cancel response instead.
            if (cancelOrderResponse.value?.data?.data?.total_available_points != null) {
                val user = SessionManager.user
                user?.total_available_points =
                    cancelOrderResponse.value?.data?.data?.total_available_points.toString()
                SessionManager.user = user
            }

            // The callback runs before the result is cleared. Without the clear, the next
            // recomposition would still see SUCCESS and call it again.
            onCancelBtnClick()
            viewModel.clearCancelOrderResult()
        }

        Status.ERROR -> {
            Log.d("getCancelOrderResponse", "ERROR")
            // The order was not cancelled: the error alert says why, and the result is cleared so
            // it is shown once.
            errorMessage = cancelOrderResponse.value?.message ?: errorMessage
            isErrorAlertVisible = true
            viewModel.clearCancelOrderResult()
        }

        else -> {

        }
    }

    // Nothing but dialogs is drawn until the receipt has loaded once.
    if (showOrderReceipt.value) {
        Scaffold(
            topBar = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white)
                        .padding(
                            start = Dimens.mediumPadding,
                            top = 50.dp,
                            end = Dimens.mediumPadding,
                            bottom = 0.dp
                        ), contentAlignment = Alignment.TopStart
                ) {
                    // The title and dialog texts come from Constants.getStringFromMap, called with
                    // a key and the matching string resource.
                    BackButtonHeader(
                        modifier = Modifier.fillMaxWidth(),
                        title = Constants.getStringFromMap(
                            "order_receipt",
                            stringResource(id = R.string.order_receipt)
                        ),
                        isBackButtonEnabled = true,
                        onBackBtnClick = OrderReceiptBackClick(onBackBtnClick),
                        isHelpBtnVisible = true,
                        helpClicked = OrderReceiptHelpClick(context)
                    )

                }
            },


            ) { paddingValues: PaddingValues ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(textFieldBackgroundColor)
            ) {
                // The ConstraintLayout scope is passed explicitly so the helper can call createRef
                // and constrainAs outside the lambda.
                constraintLayoutContent(
                    this@ConstraintLayout,
                    paddingValues,
                    orderReceiptResponseData,
                    orderReceiptResponse,
                    orderStatus,
                    isNavigatedFromTrackOrderScreen,
                    getOrderStatusResponseData,
                    showCancelOrderBottomSheet
                )
            }
        }
    }


    // The receipt check comes first, so at most one progress dialog shows even if both requests
    // are loading.
    if (orderReceiptResponse.value?.status == Status.LOADING) {
        CustomProgressDialog()
    } else if (cancelOrderResponse.value?.status == Status.LOADING) {
        CustomProgressDialog()
    }


    //alert Dialog when errors
    if (isErrorAlertVisible) {
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)
            ), message = errorMessage
        ) {
            // Dismissing only hides the alert; errorMessage keeps its text until the next error.
            isErrorAlertVisible = false
        }
    }


    // Alert Dialog when noInternet
    if (noInternetDialog) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
            message = Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(id = R.string.no_Internet_connection)
            ),
            onDismiss = {
                noInternetDialog = false
            }
        )
    }

    // Closing hides the sheet. Confirming hides it and then starts the cancel call, whose outcome
    // is handled by the cancel-status when above.
    if (showCancelOrderBottomSheet.value) {
        CancelFoodOrderBottomSheet(onCloseButtonClick = { showCancelOrderBottomSheet.value = false }) {
            showCancelOrderBottomSheet.value = false
            viewModel.cancelFoodOrderAPI()
        }
    }
}

/**
 * The receipt as one list inside the route's ConstraintLayout: the heading with the order status,
 * one row per dish bought, then the price breakdown, payment, points and (from order tracking)
 * the cancel button.
 */
@Composable
fun constraintLayoutContent(
    scope: ConstraintLayoutScope,
    paddingValues: PaddingValues,
    orderReceiptResponseData: State<Resource<OrderReceiptResponse?>?>,
    orderReceiptResponse: State<Resource<OrderReceiptResponse?>?>,
    orderStatus: String,
    isNavigatedFromTrackOrderScreen: Boolean,
    getOrderStatusResponseData: State<Resource<OrderStatusResponse?>?>,
    showCancelOrderBottomSheet: MutableState<Boolean>
) {
    // with(scope) brings createRef and constrainAs into reach for the LazyColumn modifier.
    with(scope) {
        // A missing response, data or order_detail gives an empty list. The column then has a
        // count of 0 rows and shows only the heading and the footer.
        val items: List<OrderDetail?> = orderReceiptResponseData.value?.data?.data?.order_detail ?: emptyList()
        LazyColumn(
            modifier = Modifier
                .constrainAs(createRef(), OrderReceiptConstraints)
                .padding(paddingValues)
                .fillMaxSize()
                .background(white)
        ) {
            item {
                // The heading content is built from the status and the receipt state, then invoked
                // with this item's scope.
                OrderReceiptHeadingItem(orderStatus, orderReceiptResponse)(this)
            }
            // One row per entry, including null entries. Each index gets its content type from
            // ItemsContentTypeAt, with ItemsDefaultContentType as the default, so rows of the same
            // type can be reused.
            items(
                count = items.size,
                contentType = ItemsContentTypeAt(ItemsDefaultContentType, items)
            ) { index ->
                ItemsContent(items).invoke(this, index)
            }
            // The footer gets the sheet flag so it can open the cancel sheet. It also gets the
            // receipt and order-status data.
            item {
                OrderReceiptRouteItem(
                    isNavigatedFromTrackOrderScreen,
                    showCancelOrderBottomSheet,
                    orderReceiptResponseData,
                    getOrderStatusResponseData
                ).invoke(this)
            }
        }
    }
}
