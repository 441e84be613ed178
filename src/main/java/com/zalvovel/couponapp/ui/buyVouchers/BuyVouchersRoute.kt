/*
 * Shows the vouchers of one event, lets the user choose quantities into a cart, and carries a
 * purchase through the view model and a Stripe PaymentSheet. Each quantity change replaces that
 * voucher's PurchasedVoucher in the shared cart list, then recomputes the subtotal and item count
 * that control the bottom bar. A purchase runs in a fixed order. Add to cart comes first; its
 * SUCCESS requests a payment intent for the tax-inclusive total, and that SUCCESS presents the
 * sheet. The payment-status result then opens either a reward dialog or a status dialog. Results
 * are read in the composable body, so each handled SUCCESS is cleared in the view model, and
 * dismissing an error or status dialog empties the cart and re-arms the voucher load. Mixpanel
 * events record list views, purchase taps and payment outcomes.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.request.PurchasedVoucherRequest
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationDialog
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.zalvovel.couponapp.util.calculateVoucherTax
import com.zalvovel.couponapp.util.calculateVoucherTaxNew
import com.zalvovel.couponapp.R
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.rememberPaymentSheet
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Renders the voucher list for event_id and drives the purchase from remembered state plus
 * view-model LiveData and flows. Result handling sits in the composable body and runs on every
 * recomposition, so a handled result must be cleared in the view model or its branch runs again.
 * onPaymentBtnClick runs when a reward or payment-status dialog closes. openLogin runs when a
 * guest taps purchase.
 */
@Composable
fun BuyVouchersRoute(
    event_id: Int,
    event_title: String,
    systemUiController: SystemUiController,
    viewModel: BuyVouchersViewModel = hiltViewModel(),
    onBackButtonClicked: () -> Unit,
    onPaymentBtnClick: () -> Unit,
    openLogin: () -> Unit
) {

    // Set on the first back tap so that onBackButtonClicked fires once, even if the header is
    // tapped again before navigation leaves this screen.
    var backPressedState = remember { mutableStateOf(false) }
    // SideEffect runs after every successful recomposition, so the status bar is set back to
    // transparent with dark icons each time the screen redraws.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Transparent,
            darkIcons = true
        )
    }

    val ctx = LocalContext.current
    val mixPanel = remember { MixpanelManager.getInstance(ctx) }
    // The cast throws ClassCastException if this composable is hosted by another Activity;
    // checkLocationEnabledOrNot is called on MainActivity.
    val activity = ctx as MainActivity

    OnLifecycleEvent{ owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            else ->{

            }
        }
    }

    // Keyed on Unit, so it runs once each time this composable enters composition. Each entry
    // stores a new random id as androidId, which is later sent as unique_id in the payment-status
    // event.
    LaunchedEffect(Unit){
        viewModel.updateAndroidId(generateUUIDString())
    }

    val corouteScope = rememberCoroutineScope()
    val source = remember { MutableInteractionSource() }
    val systemUiController = rememberSystemUiController()
    // The cart. The quantity callback removes any entry with the same voucher_id before adding the
    // new one, so each voucher has one entry. Pull-to-refresh and dialog dismissal clear it.
    var list = remember { mutableStateListOf<PurchasedVoucher>() }
    var totalPriceState = remember { mutableDoubleStateOf(0.0) }
    var totalItemsState = remember { mutableIntStateOf(0) }
    var eventTitleState = remember { mutableStateOf("") }
    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    var calendar = Calendar.getInstance()
    var showDialogState = remember { mutableStateOf(false) }
    var showNoDataImageState = remember { mutableStateOf(false) }
    var isPurchasedBtnEnabledState = remember { mutableStateOf(true) }
    // Unlike the other state here, the search text is saveable, so it survives configuration
    // changes. Refresh and error dismissal reset it to empty.
    var searchStringRS = rememberSaveable { mutableStateOf("") }
    var isSearchCompleteState = remember { mutableStateOf(false) }
    var focusRequester = remember { FocusRequester() }
    var focusManager = LocalFocusManager.current
    var softwareKeyboardController = LocalSoftwareKeyboardController.current
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()

    // On each ON_START, a "View Voucher List" event is sent. A guest has no user id, so an empty
    // property map is sent instead of the user, event id and title.
    OnLifecycleEvent{ owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
               activity.checkLocationEnabledOrNot()
            }
            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle","LifeCycle Method -- Buy Vouchers Route -  On_Start")
                val eventDAta = if (SessionManager.user == null){
                    emptyMap<String, Any?>()
                }else{
                    mapOf("user_id" to SessionManager.user!!.id, "event_id" to event_id, "event_name" to event_title)
                }
                mixPanel.trackEvent("View Voucher List", eventDAta)
            }
            else ->{

            }
        }
    }

    // Re-runs whenever the flag changes. When the flag turns false, it waits 500 ms, turns it back
    // to true and moves focus to the search field. If the flag changes again during the delay,
    // this coroutine is cancelled and the effect restarts with the new key.
    LaunchedEffect(isPurchasedBtnEnabledState.value) {
        if (isPurchasedBtnEnabledState.value) {
            return@LaunchedEffect
        }
        delay(500)
        isPurchasedBtnEnabledState.value = true
        focusRequester.requestFocus()
    }

    var isLoadedState = remember { mutableStateOf(false) }
    var showNoInternetDialog = remember { mutableStateOf(false) }
    var isErrorAlertVisibleState = remember { mutableStateOf(false) }
    var errorMsgState = remember { mutableStateOf("") }
    // Payment progress arrives through six view-model streams. paymentResult carries the sheet
    // outcome as a string; the others carry Status-wrapped API results.
    val paymentResult = viewModel.paymentResult.collectAsState()
    val vouchersAPIResponse = viewModel.voucherResult.observeAsState()
    val addVoucherCartResult = viewModel.addVoucherToCartResult.observeAsState()
    val paymentIntentResult = viewModel.getPaymentIntentResult.observeAsState()
    val paymentStatusResult = viewModel.paymentStatusResult.observeAsState()
    val paymentStatusResultData = viewModel.paymentStatusResultData.observeAsState()
    // Keyed on the outcome string, so it fires when the value changes and not when the same value
    // is set again. For "success", "cancel" or "fail" with a non-empty cart, it sends a "Voucher
    // Payment Status" event describing the whole cart.
    LaunchedEffect(key1 = paymentResult.value) {
        when (paymentResult.value) {
            "success", "cancel", "fail" -> {
                // Track payment status event
                if(list.isNotEmpty()){

                    // One JSON object per cart line, including voucher_id. The "Buy Voucher"
                    // event's array has no voucher_id.
                    val array = JSONArray()
                    for(item in list){
                        var obj = JSONObject()
                        obj.put("voucher_name", item.voucher_name)
                        obj.put("quantity",item.quantity)
                        obj.put("price", item.price)
                        obj.put("voucher_id", item.voucher_id)

                        array.put(obj)
                    }
                    // Parallel comma-joined lists in cart order: names "A,B" pair with quantities
                    // "2,1". There is no space after the comma here, unlike the "Buy Voucher"
                    // event.
                    var strVouchersName = list.joinToString(",") { it.voucher_name.toString() }
                    var strVouchersQuantity = list.joinToString(",") { it.quantity.toString() }
                    var strVouchersPrice =  list.joinToString(",") { it.price.toString() }
                    var totalQty : Int = 0
                    for (item in list) {
                        totalQty += item.quantity
                    }

                    var totalPrice : Double = totalPriceState.value

                    // The tax-inclusive total is formatted to two decimals with Locale.CANADA, so
                    // the separator is a period. A missing event_tax passes "0" instead of null.
                    val price : String =
                        String.format(
                            Locale.CANADA,
                            "%.2f",
                            calculateVoucherTaxNew(totalPrice, vouchersAPIResponse.value?.data?.data?.event_tax ?: "0")
                        )

                    // Stays 0.0 unless the response has a non-empty event_tax string. Then it
                    // holds calculateVoucherTax of the subtotal and is reported through toString.
                    var eventTax: Number = 0.0f
                    if (vouchersAPIResponse.value?.data?.data?.event_tax?.isNotEmpty() == true) {
                        eventTax =
                            calculateVoucherTax(
                                totalPriceState.value,
                                vouchersAPIResponse.value?.data?.data?.event_tax!!
                            )

                    }

                    // payment_gateway is read from the system options and is null when those
                    // options or their payment details are absent.
                    val mapParams = mapOf("user_id" to SessionManager.user!!.id, "event_id" to event_id, "event_name" to event_title,
                        "voucher_cart_list" to array,
                        "voucher_name" to strVouchersName,
                        "voucher_quantity" to strVouchersQuantity,
                        "voucher_price" to strVouchersPrice,
                        "total_quantity" to totalQty,
                        "total_price" to price,
                        "event_tax" to eventTax.toString(),
                        "unique_id" to viewModel.androidId,
                        "payment_status" to paymentResult.value,
                        "payment_gateway" to SessionManager.systemOptionsData?.payment_method_detail?.payment_gateway_slug
                    )

                    mixPanel.trackEvent("Voucher Payment Status", mapParams)
                }
                System.out.print(paymentResult)
            }

            else -> {
                System.out.print("No Result")
            }
        }
    }


    val filteredVouchersList = viewModel.filteredVouchersList.observeAsState()
    // The sheet's outcome is delivered to viewModel.onPaymentSheetResult, not to a callback in
    // this file.
    val paymentSheet = rememberPaymentSheet(viewModel::onPaymentSheetResult)

    // Both values are filled from the payment-intent response. The sheet is presented only when
    // both are non-null.
    var customerConfigState = remember{ mutableStateOf<PaymentSheet.CustomerConfiguration?>(null) }
    var paymentIntentClientSecretState = remember { mutableStateOf<String?>(null) }

    var isPhoneVerification = remember { mutableStateOf(false) }
    var isPaymentStatusAlertVisibleState = remember { mutableStateOf(false) }
    // points
    val rewardDialogFlagState = remember { mutableStateOf(false) }
    var earnedPointsState = remember { mutableIntStateOf(0) }
    var isPaymentSuccessfulState = remember { mutableStateOf(false) }

    var shouldLoadVoucherState = remember { mutableStateOf(true) }
    var messageState = remember { mutableStateOf("") }

    var bottomBarHeightState = remember { mutableIntStateOf(0) }
    var isRefreshingState = remember { mutableStateOf(false) }
    rememberCoroutineScope()

    // The cart and totals are cleared before the network check, so a pull while offline still
    // empties the cart and then shows the no-internet dialog. Online, the search is reset and the
    // list is reloaded. The indicator stops once the voucher response settles to SUCCESS or ERROR.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshingState.value, onRefresh = {
        totalItemsState.intValue=0
        totalPriceState.doubleValue=0.0
        list.clear()
        if (Constants.isNetworkAvailable(ctx)) {
            isRefreshingState.value=true
            searchStringRS.value=""
            viewModel.vouchersAPI(event_id)
        } else {
            showNoInternetDialog.value = true
        }
    })

    // While this flag stays true, the effect runs once on entering composition. When the flag
    // turns false, the effect leaves composition. Setting it back to true adds the effect again,
    // and it reloads the list.
    if(shouldLoadVoucherState.value)
        LaunchedEffect(Unit) {
            if (Constants.isNetworkAvailable(ctx)) {
                viewModel.vouchersAPI(event_id)
            } else {
                showNoInternetDialog.value = true
            }
        }

    // On SUCCESS, the effect requests the payment intent with the tax-inclusive total.
    // clearAddToCartData then resets the result so this branch is not taken again on later
    // recompositions.
    when(addVoucherCartResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("AddToCart", "SUCCESS " + addVoucherCartResult.value?.data)
            LaunchedEffect(Unit) {
                Log.d("event_id", "event_id -> ${event_id}")
                Log.d("event_id", "totalPrice -> ${totalPriceState.value}")
                viewModel.getPaymentIntentAPI(
                    event_id.toString(),
                    String.format(
                        Locale.CANADA,
                        "%.2f",
                        calculateVoucherTaxNew(totalPriceState.value, vouchersAPIResponse.value?.data?.data?.event_tax ?: "0")
                    )
                )
            }

            viewModel.clearAddToCartData()
        }
        // Opens the shared error dialog. If the result message is empty, the previous
        // errorMsgState text is kept.
        Status.ERROR -> {
            Log.d("AddToCart", "ERROR")
            isErrorAlertVisibleState.value = true
            if(addVoucherCartResult.value?.message.isNullOrEmpty() == false) {
                errorMsgState.value = addVoucherCartResult.value?.message.toString()
            }
        }
        Status.LOADING -> {
            Log.d("AddToCart", "LOADING...")
        }
        else -> {}
    }

    // A SUCCESS stores the payment id, the client secret and a customer configuration. The
    // configuration is built only when both customer_id and ephemeral_key are present, so the
    // sheet can open after this response.
    when(paymentIntentResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("GetPaymentIntent", "SUCCESS")

            paymentIntentResult.value?.data?.data?.paymentintentapi_full_response?.id?.let {
                viewModel.getPaymentId(it)
            }

            paymentIntentClientSecretState.value =   paymentIntentResult.value?.data?.data?.client_secret

            paymentIntentResult.value?.data?.data?.customer_id?.let { CUSTOMER_ID->
                paymentIntentResult.value?.data?.data?.ephemeral_key?.let { EPHEMREAL_KEY ->
                    customerConfigState.value = PaymentSheet.CustomerConfiguration(
                        id = CUSTOMER_ID,
                        ephemeralKeySecret = EPHEMREAL_KEY
                    )
                }
            }

            // The test key is used unless enable_live_mode is exactly 1. If the chosen key is
            // null, PaymentConfiguration.init is skipped.
            var publishableKey = SessionManager.systemOptionsData?.payment_method_detail?.test_publishable_key
            if (SessionManager.systemOptionsData?.payment_method_detail?.enable_live_mode == 1) {
                publishableKey = SessionManager.systemOptionsData?.payment_method_detail?.live_publishable_key
            }
            publishableKey?.let {
                PaymentConfiguration.init(ctx, it)
            }

            // The sheet is presented only when both the customer configuration and the client
            // secret were set above. Otherwise nothing opens, and the intent data is still
            // cleared.
            LaunchedEffect(Unit) {
                customerConfigState.value?.let { config ->
                    paymentIntentClientSecretState.value?.let { clientSecret ->
                        presentPaymentSheet(paymentSheet, config, clientSecret)
                    }
                }
            }

            // Clearing stops a later recomposition from initialising the configuration and
            // presenting the sheet again.
            viewModel.clearPaymentIntentData()
        }
        Status.ERROR -> {
            Log.d("GetPaymentIntent", "ERROR")
            isErrorAlertVisibleState.value = true
            // This message comes from data?.message, while the add-to-cart branch reads the
            // result's own message.
            if(!paymentIntentResult.value?.data?.message.isNullOrEmpty()) {
                errorMsgState.value =paymentIntentResult.value?.data?.message.toString()
            }
        }
        Status.LOADING -> {
            Log.d("GetPaymentIntent", "LOADING...")
        }
        else -> {}
    }

    // Points above zero open the reward dialog and update the stored user's available points; zero
    // or missing points open the plain status alert. For example, earned_points 15 shows "15" in
    // the reward dialog, while earned_points 0 shows the status message.
    when(paymentStatusResult.value?.status) {
        Status.SUCCESS -> {

            if (paymentStatusResult.value?.data?.data?.earned_points != null){
                if (paymentStatusResult.value?.data?.data?.earned_points!! > 0){
                    earnedPointsState.intValue = paymentStatusResult.value?.data?.data?.earned_points!!
                    rewardDialogFlagState.value = true
                    // update user object
                    val user = SessionManager.user
                    // total_available_points is stored as a string. If the response has no total,
                    // the user's existing value is kept.
                    user?.total_available_points = paymentStatusResult.value?.data?.data?.total_available_points?.toString() ?: user?.total_available_points
                    SessionManager.user = user
                }else{
                    isPaymentStatusAlertVisibleState.value = true
                }
            }else{
                isPaymentStatusAlertVisibleState.value = true
            }
            isPaymentSuccessfulState.value = true
            Log.d("PaymentStatus", "SUCCESS => ${paymentStatusResult.value?.data?.message}")
            // Status and intent data are both cleared, so neither branch repeats on the next
            // recomposition.
            viewModel.clearPaymentStatusData()
            viewModel.clearPaymentIntentData()
        }
        // Hides the status alert and shows the error dialog. Dismissing the error dialog then
        // clears all three results.
        Status.ERROR -> {
            Log.d("PaymentStatus", "ERROR")
            isPaymentStatusAlertVisibleState.value = false
            isPaymentSuccessfulState.value = false
            isErrorAlertVisibleState.value = true
            if(!paymentStatusResult.value?.data?.message.isNullOrEmpty()) {
                errorMsgState.value =paymentStatusResult.value?.data?.message.toString()
            }
        }

        Status.LOADING -> {
            Log.d("PaymentStatus", "LOADING...")
        }
        else -> {}
    }

    // Reassigned on every recomposition. The status alert text comes from paymentStatusResultData,
    // so it still shows after the SUCCESS branch clears paymentStatusResult.
    messageState.value = paymentStatusResultData.value?.data?.message?.toString().orEmpty()


    var showBottomSheet = rememberSaveable { mutableStateOf(false) }

    // The bottom bar shows when the subtotal or the item count is above zero. One voucher priced
    // 0.0 with count 1 still shows it.
    Scaffold( bottomBar = {
        AnimatedVisibility(
            visible = (totalPriceState.value.toDouble()) > 0.0 || totalItemsState.value > 0,
            enter = slideInVertically(animationSpec = tween(800), initialOffsetY = { 0 }) + fadeIn(),
            exit = slideOutVertically(animationSpec = tween(800), targetOffsetY = { 0 })
        ) {
            // Needs a network connection. The tap sends a "Buy Voucher" event for a non-empty
            // cart, then routes the user by phone-verification state.
            BottomScreenBuyVoucher(list = list, total = totalPriceState.value, totalQuantity="${totalItemsState.value}", checkBtnEnable = {

                if (Constants.isNetworkAvailable(ctx)) {
                    //Track BuyVoucher Event
                    if(list.isNotEmpty()){
                        val array = JSONArray()
                        for(item in list){
                            var obj = JSONObject()
                            obj.put("voucher_name", item.voucher_name.toString())
                            obj.put("quantity",item.quantity)
                            obj.put("price", item.price.toString())

                            array.put(obj)
                        }
                        // Here the lists are joined with ", " and prices are sent as strings,
                        // unlike the payment-status event.
                        var strVouchersName = list.joinToString(", ") { it.voucher_name.toString() }
                        var strVouchersQuantity = list.joinToString(", ") { it.quantity.toString() }
                        var strVouchersPrice =  list.joinToString(", ") { it.price.toString() }
                        var totalQty : Int = 0
                        for (item in list) {
                            totalQty += item.quantity
                        }

                        var totalPrice : Double = totalPriceState.value

                        val price : String =
                            String.format(
                                Locale.CANADA,
                                "%.2f",
                                calculateVoucherTaxNew(totalPrice, vouchersAPIResponse.value?.data?.data?.event_tax ?: "0")
                            )

                        val mapParams = mapOf("user_id" to SessionManager.user?.id, "event_id" to event_id, "event_name" to event_title,
                            "purchased_vouchers" to array,
                            "voucher_name" to strVouchersName,
                            "voucher_quantity" to strVouchersQuantity,
                            "price_per_voucher" to strVouchersPrice,
                            "total_quantity" to totalQty,
                            "total_price" to price,
                            "event_tax" to vouchersAPIResponse.value?.data?.data?.event_tax.orEmpty())

                        mixPanel.trackEvent("Buy Voucher", mapParams)
                    }

                    //VERIFY PHONE NUMBER FLOW
                    // Only number_verified == 1 proceeds to add-to-cart. A null or other value
                    // sends a guest to login and a logged-in user to SMS phone verification.
                    if (SessionManager.user?.is_phone_verified != null){
                        // A verified user adds to the cart only when the subtotal is above zero.
                        // Both the tax-inclusive total and the subtotal are sent with two
                        // decimals, so a subtotal of 20.0 is sent as "20.00".
                        if (SessionManager.user?.is_phone_verified == 1){
                            SessionManager.user?.let { it.id }
                                ?.let { it1 ->
                                    PurchasedVoucherRequest(it1, list).let {
                                        if(totalPriceState.value>0)
                                            viewModel.addVouchersToCartAPI(event_id, list, String.format(Locale.CANADA, "%.2f", calculateVoucherTaxNew(totalPriceState.value, vouchersAPIResponse.value?.data?.data?.event_tax ?: "0")), String.format(Locale.CANADA, "%.2f", totalPriceState.value))
                                    }
                                }

                            Log.d("addtocart", "called")
                        }else{
                            if(SessionManager.user == null) {
                                openLogin()
                            } else {
                                isPhoneVerification.value = true
                            }

                        }
                    }else{
                        if(SessionManager.user == null) {
                            openLogin()
                        } else {
                            isPhoneVerification.value = true
                        }
                    }
                } else {
                    showNoInternetDialog.value = true
                }
            },
                openLogin = openLogin
            )
        }
    }) { innerPadding ->
        GreenGradientHeader(onBackButtonClicked = {
            if (!backPressedState.value) {
                // Setting the flag before the callback ignores a second tap that arrives before
                // the screen is gone.
                backPressedState.value = true
                onBackButtonClicked()
            }
        }, headingText = Constants.getStringFromMap("buy_vouchers", stringResource(R.string.buy_vouchers))){

            // The refresh indicator stops as soon as the voucher response settles, whether it
            // succeeded or failed; the load effect leaves so that a later reset reloads.
            if (vouchersAPIResponse.value?.status == Status.SUCCESS || vouchersAPIResponse.value?.status == Status.ERROR) {
                isRefreshingState.value = false
                shouldLoadVoucherState.value = false
            }

            // Case-insensitive substring match on title, description or offer_period. An empty
            // search matches any voucher with at least one of these fields non-null. A voucher
            // with all three null is never shown.
            val filteredData = filteredVouchersList.value?.filter { item ->
                item.title?.lowercase()?.contains(searchStringRS.value.lowercase(),true) == true ||
                        item.description?.lowercase()?.contains(searchStringRS.value.lowercase(), true) == true ||
                        item.offer_period?.lowercase()?.contains(searchStringRS.value.lowercase(), true) == true
            }

            val onSearchTextChanged: (String?) -> Unit = {
                searchStringRS.value = it.toString()
            }

            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .pullRefresh(pullRefreshState)
            ) {
                // The source list decides the empty-state text. When the source list is empty, the
                // no_vouchers text is shown. When vouchers exist but none match the search, "No
                // voucher found" is shown.
                if((filteredData?.isEmpty()?: true)) {
                    NoImageView(if(filteredVouchersList.value.isNullOrEmpty()){
                        Constants.getStringFromMap("no_vouchers", stringResource(R.string.no_vouchers))
                    }else{
                        "No voucher found"
                    })
                } else {

                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = Dimens.largePadding),
                        state = listState
                    ) {
                        item {
                            SearchView(
                                state = searchStringRS,
                                placeholder = Constants.getStringFromMap("search", stringResource(R.string.search)) +"...",
                                modifier = Modifier.padding(Dimens.mediumPadding, 0.dp).focusRequester(focusRequester),
                                onSearchTextChanged = onSearchTextChanged
                            )
                        }

                        // LazyColumn keys must be unique, so two vouchers with the same id
                        // in filteredData would make the list fail.
                        itemsIndexed(filteredData?: listOf<Vouchers>(),
                            key = { index, it -> it.id ?: index }// Pass a unique key for each item
                        ) { _, voucher ->
                            VoucherItem(
                                voucher,
                                modifier = Modifier.padding(
                                    Dimens.mediumPadding,
                                    Dimens.largePadding,
                                    Dimens.mediumPadding,
                                    Dimens.padding1
                                )
                            ) { count ->
                                totalItemsState.value += count - (list.find { it.voucher_id == voucher.id?.toInt() }?.quantity ?: 0)
                                // totalItemsState has just changed by the new count minus the
                                // quantity already in the cart, so going from 2 to 5 adds 3. The
                                // old entry is then removed so it can be replaced.
                                if (list.find { it.voucher_id == voucher.id?.toInt() } != null) {
                                    val item = list.find { it.voucher_id == voucher.id?.toInt() }
                                    list.remove(item)
                                }
                                val tempList: MutableList<PurchasedVoucher> = mutableListOf()
                                // The entry holds the voucher's unit price. For example, count 3
                                // at price 5.0 gives quantity 3 and price 5.0.
                                tempList.add(PurchasedVoucher(
                                    voucher_id = voucher.id?.toInt() ?: 0,
                                    voucher_name = voucher.title.toString(),
                                    quantity = count,
                                    price = voucher.price?.toDoubleOrNull() ?: 0.0
                                ))
                                // tempList always holds the one new entry here, so it is appended
                                // in both branches. A count of 0 still leaves an entry with
                                // quantity 0 in the cart.
                                if (list.isEmpty()) {
                                    list.add(tempList.get(0))
                                } else {
                                    if (tempList.isNotEmpty()) {
                                        list.add(tempList.get(0))
                                    }
                                }
                                // The subtotal is rebuilt from zero over the whole cart. Entries 2
                                // × 5.0 and 1 × 12.5 give 22.5.
                                if (list.isNotEmpty()) {
                                    totalPriceState.value = 0.0
                                    list.forEach {
                                        totalPriceState.value+=(it.quantity.toInt()) * (it.price)
                                    }
                                }
                            }
                        }
                    }
                }

                // Aligned to the top center of the Box and drawn above the list. It spins while
                // isRefreshingState is true.
                PullRefreshIndicator(
                    refreshing = isRefreshingState.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }


        //..........................................Dialogs..............................................
        if( showNoInternetDialog.value ) {
            // Closing the no-internet alert only hides it; nothing is retried.
            CustomAlertDialog(
                Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection))
            ) {
                showNoInternetDialog.value = false
            }
        }

        // points
        if( rewardDialogFlagState.value ) {
            // Confirm and dismiss both close the dialog and call onPaymentBtnClick. The earned
            // points are passed as text.
            CustomRewardDialog(
                Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name)),
                "",
                {
                    rewardDialogFlagState.value = false
                    onPaymentBtnClick()
                },
                {
                    rewardDialogFlagState.value = false
                    onPaymentBtnClick()
                },
                "${earnedPointsState.intValue}"
            )

        }

        // error alert

        if (isErrorAlertVisibleState.value){
            CustomAlertDialog(
                Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name)),
                errorMsgState.value
            ){
                // Dismissing an error clears the add-to-cart, payment-intent and payment-status
                // data so no ERROR branch reopens the dialog. It also empties the cart, totals and search.
                isErrorAlertVisibleState.value = false
                viewModel.clearAddToCartData()
                viewModel.clearPaymentIntentData()
                viewModel.clearPaymentStatusData()
                list.clear()
                totalPriceState.doubleValue = 0.0
                totalItemsState.intValue = 0
                searchStringRS.value = ""
                // Re-arming the load flag adds the load effect back, so the voucher list is
                // fetched again.
                shouldLoadVoucherState.value = true
            }
        }

        // payment status alert

        if (isPaymentStatusAlertVisibleState.value){
            CustomAlertDialog(
                Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name)),
                messageState.value
            ){
                // Dismissal empties the cart and totals, schedules a reload, clears the status
                // result and calls onPaymentBtnClick. The search text is kept.
                isPaymentStatusAlertVisibleState.value = false
                isPaymentSuccessfulState.value = false
                list.clear()
                totalPriceState.doubleValue = 0.0
                totalItemsState.intValue = 0
                shouldLoadVoucherState.value = true
                viewModel.clearPaymentStatusData()
                onPaymentBtnClick()
            }
        }

    }

    // The progress dialog also covers add-to-cart SUCCESS, which fills the gap until the
    // payment-intent request reports LOADING.
    if (addVoucherCartResult.value?.status == Status.LOADING
        || addVoucherCartResult.value?.status == Status.SUCCESS
        || paymentIntentResult.value?.status == Status.LOADING
        || paymentStatusResult.value?.status == Status.LOADING){
        CustomProgressDialog()
    }

    // The initial load shows the progress dialog. A pull-to-refresh shows only the indicator.
    if(vouchersAPIResponse.value?.status == Status.LOADING && !isRefreshingState.value) {
        CustomProgressDialog()
    }


    if (isPhoneVerification.value){
        // Both callbacks just close the dialog; the purchase is not resumed here.
        PhoneVerificationDialog(onDismiss = { isPhoneVerification.value = false }) { isPhoneVerification.value = false }
    }
}


/**
 * onDismissRequest does nothing, so back presses and outside taps leave the dialog open and only
 * OK calls shouldDialogClose. Both quantity arguments are parsed with Integer.parseInt, which
 * throws NumberFormatException for any non-integer string.
 */
@Composable
fun MaxCartLimitReachedAlert(shouldDialogClose: () -> Unit,maxQty: String,total_purchased_qty: String) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = {
                shouldDialogClose()
            }){
                Text(text = Constants.getStringFromMap("ok_button", stringResource(R.string.ok_button)),
                    modifier = Modifier, style =  TextStyle(color = ButtonColorGreen, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.proxima_nova_regular)), textAlign = TextAlign.Start)
                )
            }
        },
        title = {
            Text(text = Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name)),
                modifier = Modifier, style =  TextStyle(color = Black, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.proxima_nova_regular)), textAlign = TextAlign.Start)
            )
        },
        text = {
            val message: String = if(Integer.parseInt(total_purchased_qty) > 0) {
                // With maxQty "10" and total_purchased_qty "4", the resource is formatted with 4
                // already bought and 6 remaining. With 0 bought, the max_qty_alert text is shown
                // with the maximum followed by vouchers_at_time.
                stringResource(R.string.voucher_message_already_purchase, Integer.parseInt(total_purchased_qty), Integer.parseInt(maxQty) - Integer.parseInt(total_purchased_qty))
            } else {
                Constants.getStringFromMap("max_qty_alert", stringResource(R.string.max_qty_alert)) +
                        " ${maxQty} " +
                        Constants.getStringFromMap("vouchers_at_time", stringResource(R.string.vouchers_at_time))
            }
            Text(text = message,
                modifier = Modifier, style =  TextStyle(color = Black, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.proxima_nova_regular)), textAlign = TextAlign.Start)
            )
        })
}

fun onPaymentResult(paymentSheetResult: PaymentSheetResult) {
    when(paymentSheetResult) {
        is PaymentSheetResult.Canceled -> {
        }
        is PaymentSheetResult.Failed -> {
        }
        is PaymentSheetResult.Completed -> {
        }
    }
}

/**
 * Opens the sheet for an existing payment intent, attaching the customer and ephemeral key so the
 * customer's saved methods are available. allowsDelayedPaymentMethods lets the sheet offer methods
 * that settle some time after checkout.
 */
fun presentPaymentSheet(
    sheet: PaymentSheet,
    customerConfig: PaymentSheet.CustomerConfiguration,
    paymentIntentClientSecret: String
) {
    // colorsDark repeats colorsLight exactly, so the sheet looks the same in dark mode. Corners
    // are 12 dp and the primary button has 25 dp corners.
    val appearance = PaymentSheet.Appearance(
        colorsLight = PaymentSheet.Colors(
            ButtonColorGreen,
            Color.White,
            Color(243, 248, 245),
            Color.Transparent,
            Color.Black,
            Color.Black,
            Color.Black,
            Color(115, 117, 123),
            Color.Black,
            Color.Black,
            Color.Red
        ),
        colorsDark = PaymentSheet.Colors(
            ButtonColorGreen,
            Color.White,
            Color(243, 248, 245),
            Color.Transparent,
            Color.Black,
            Color.Black,
            Color.Black,
            Color(115, 117, 123),
            Color.Black,
            Color.Black,
            Color.Red
        ),
        shapes = PaymentSheet.Shapes(
            cornerRadiusDp = 12f,
            borderStrokeWidthDp = 0.5f
        ),
        typography = PaymentSheet.Typography.default.copy(
            fontResId = R.font.proxima_nova_bold
        ),
        primaryButton = PaymentSheet.PrimaryButton(
            shape =  PaymentSheet.PrimaryButtonShape(cornerRadiusDp = 25f)
        )
    )
    val googlePayConfiguration = PaymentSheet.GooglePayConfiguration(
        environment = PaymentSheet.GooglePayConfiguration.Environment.Test,
        countryCode = "US",
        currencyCode = "USD"
    )
    // This call only presents the sheet. The outcome is delivered to the callback that was
    // registered when the sheet was remembered.
    sheet.presentWithPaymentIntent(
        paymentIntentClientSecret,
        PaymentSheet.Configuration(
            merchantDisplayName = "My merchant name",
            customer = customerConfig,
            allowsDelayedPaymentMethods = true,
            appearance = appearance
        )
    )
}


/**
 * An empty-state view with a 200 dp image and the message pinned below it. The ConstraintLayout
 * fills the centering Box, and the text is linked only to the image's bottom.
 */
@Composable
fun NoImageView(message: String) {
    Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center){
        ConstraintLayout (
            modifier = Modifier.fillMaxSize()
        ) {
            val (image, text) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ic_no_data),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp).constrainAs(image){
                    },
                contentScale = ContentScale.Fit
            )
            TextLGSemiBold(message, modifier = Modifier
                .padding(horizontal = Dimens.extraLargePadding)
                .fillMaxWidth()
                .constrainAs(text){
                    top.linkTo(image.bottom)
                },color = Black )
        }
    }
}

/**
 * Returns a new random UUID string on each call and logs every call at error level.
 */
fun generateUUIDString(): String {
    Log.e("generateUUIDString","generateUUIDString Called")
    return UUID.randomUUID().toString()
}
