package com.zalvovel.couponapp.ui.cart

import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.KeyboardVisibilityEvent.KeyboardVisibilityEvent
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationDialog
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.zSearchBarBgColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.rememberPaymentSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CartScreen(
    isNavigatedFromHomeScreen: Boolean,
    isFirstLaunch: Boolean = true,
    backButtonClicked: () -> Unit,
    payButtonClicked: () -> Unit,
    goToApplyCoupon: () -> Unit,
    navigateToRestaurantDetailScreen: (String) -> Unit,
    goToCustomisation: () -> Unit,
) {

    val restaurantViewModel = restaurantDetailViewModel.current
    val focusManager = LocalFocusManager.current

    // Set once an empty cart has sent the user back
    val backPressed = remember { mutableStateOf(false) }

    val clickedIndex = restaurantViewModel.clickedIndex.observeAsState()

    val isOtherButtonClicked =
        restaurantViewModel.isOtherButtonClicked.observeAsState()

    val tipText = restaurantViewModel.tipText.observeAsState()
    val updatedTipText = remember {
        mutableStateOf("")
    }

    val shouldKeyboardOpen = remember {
        mutableStateOf(false)
    }

    val showBottomSheetInstruction = remember {
        mutableStateOf(false)
    }

    val showBottomSheetScheduleTime = remember {
        mutableStateOf(false)
    }

    val selectedDate by restaurantViewModel.selectedDate.observeAsState()
    val selectedDay by restaurantViewModel.selectedDay.observeAsState()
    val selectedTime by restaurantViewModel.selectedTime.observeAsState()

    val paymentResult = restaurantViewModel.paymentResult.collectAsState()

    val getCartDetailsResponse by restaurantViewModel.getCartDetailsResult.observeAsState()
    val getCartDetailsResponseData by restaurantViewModel.getCartDetailsResultData.observeAsState()
    val currentCartList by restaurantViewModel.currentCartList.observeAsState()
    val addFoodOrderResponse by restaurantViewModel.addFoodOrder.observeAsState()
    val foodOrderStatusResponse by restaurantViewModel.foodOrderStatus.observeAsState()
    val updateCartDetailsResult by restaurantViewModel.updateCartDetailsResult.observeAsState()
    val isPaymentSuccess by restaurantViewModel.isPaymentSuccess.observeAsState()

    // Reloads the cart once when set
    val orderPlacedSuccessFlag = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // Remembered so the same manager is reused across recompositions.
    val mixPanelManager = remember { MixpanelManager.getInstance(context) }

    // No Internet Dialog Flag
    val noInternetDialog = remember {
        mutableStateOf(false)
    }

    val isCartDetailResponseSuccess = remember {
        mutableStateOf(false)
    }

    // Error Dialog Flag
    val isErrorAlertVisible = remember {
        mutableStateOf(false)
    }

    // Notification visible Flag
    val isScheduleAlertVisible = remember {
        mutableStateOf(false)
    }

    val uiState by restaurantViewModel.uiState.collectAsStateWithLifecycle()

    // Error Message
    val errorMessage = remember {
        // Shared by the remove-coupon, update-cart and bottom-bar errors. It keeps the last
        // message written, starting from the localized default.
        mutableStateOf(
            Constants.getStringFromMap(
                "somthing_went_wrong",
                context.getString(R.string.somthing_went_wrong)
            )
        )
    }

    // Food Order Message Dialog Flag
    val foodOrderStatusDialog = remember {
        mutableStateOf(false)
    }

    val foodOrderMessage = remember {
        mutableStateOf("")
    }

    // Cart Detail Error Dialog Flag
    val isGetCartDetailAlertVisible = remember {
        mutableStateOf(false)
    }

    val getCartDetailErrorMsg = remember {
        mutableStateOf("")
    }

    // Coupon Applied Dialog Flag
    val isCouponAppliedAlertVisible = remember {
        mutableStateOf(false)
    }

    val source = remember { MutableInteractionSource() }

    val backPressHandled = remember {
        mutableStateOf(false)
    }

    // Coroutine scope
    val coroutineScope = rememberCoroutineScope()

    val paymentIntentClientSecret = remember {
        mutableStateOf<String?>(null)
    }

    val customerConfig = remember {
        mutableStateOf<PaymentSheet.CustomerConfiguration?>(null)
    }

    // Sheet results go to the view model's onPaymentSheetResult.
    val paymentSheet = rememberPaymentSheet(restaurantViewModel::onPaymentSheetResult)

    val isGratitudeCornerClicked = remember {
        mutableStateOf(false)
    }

    val areCoinsRedeemed = remember {
        mutableStateOf(false)
    }

    // Flag for Opening Keyboard
    val isVisible = remember {
        mutableStateOf(false)
    }

    // Flag for managing keyboard update tip amount api call
    val keyBoardFlag = remember {
        mutableStateOf(false)
    }

    // Code for checking the keyboard is coming or not up to API 30
    if (Build.VERSION.SDK_INT <= 30) {
        // The listener only raises keyBoardFlag on open. It is lowered only after the tip update
        // below.
        KeyboardVisibilityEvent.registerEventListener(
            context as MainActivity,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isKeyboardOpen: Boolean) {
                    isVisible.value = isKeyboardOpen
                    if (isKeyboardOpen) {
                        keyBoardFlag.value = isKeyboardOpen
                    }
                }
            }
        )

        // Applies the tip once the keyboard has opened and then closed. Clearing keyBoardFlag
        // inside the effect keeps this branch from re-entering until the keyboard opens again.
        if (!isVisible.value && keyBoardFlag.value) {
            LaunchedEffect(key1 = Unit) {
                updateTipData(
                    tipText.value,
                    updatedTipText.value,
                    restaurantViewModel
                )
                keyBoardFlag.value = false
            }
            focusManager.clearFocus()
            shouldKeyboardOpen.value = false
        }
    }

    // Phone Verification Dialog Flag
    val isPhoneVerification = remember {
        mutableStateOf(false)
    }

    // Set the status bar color to transparent
    val systemUiController = rememberSystemUiController()
    val statusBarColor = transparent
    systemUiController.setSystemBarsColor(color = statusBarColor, darkIcons = true)

    val activity = context as MainActivity
    // Rechecks location each time the screen resumes.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }

    // Both bursts start at the horizontal centre, 30% down the screen. The first spreads 200
    // particles over 5000 ms, one every 25 ms. The second fires 100 within 100 ms.
    val rewards: List<Party> = listOf(
        Party(
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            spread = 360,
            colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
            emitter = Emitter(duration = 5000, TimeUnit.MILLISECONDS).max(200),
            position = Position.Relative(0.5, 0.3)
        ),
        Party(
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            spread = 360,
            colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
            position = Position.Relative(0.5, 0.3)
        )
    )

    // Keyboard closed on newer versions: apply the typed tip
    if (android.os.Build.VERSION.SDK_INT > 30
        && !WindowInsets.isImeVisible
    ) {
        // On SDK above 30 the IME inset drives this instead. The effect runs each time the branch
        // enters composition. That includes the first composition when no keyboard is shown, so
        // updateTipData also runs on entry.
        focusManager.clearFocus()
        shouldKeyboardOpen.value = false
        LaunchedEffect(key1 = Unit) {
            updateTipData(
                tipText.value,
                updatedTipText.value,
                restaurantViewModel
            )
        }
    }

    // Leave the screen once the cart is empty
    var cartList =
        currentCartList?.data?.data?.cart_details
    // A null list counts as empty, so this also fires while currentCartList has no value yet. The
    // schedule selection is reset to index 0 and empty strings before leaving. backPressed stops a
    // second navigation on later recompositions.
    if (cartList.isNullOrEmpty() && !backPressed.value) {
        // Re-enables the BackHandler below for the next time the screen is shown.
        backPressHandled.value = false
        restaurantViewModel.updateDayIndex(0)
        restaurantViewModel.updateTimeIndex(0)
        restaurantViewModel.updateTime("")
        restaurantViewModel.updateDate("")
        restaurantViewModel.updateDay("")
        backButtonClicked()
        backPressed.value = true
    }

    // ANDROID_ID is passed to getAppToken, which is called on every recomposition rather than
    // inside an effect.
    val androidId: String = Settings.Secure.getString(
        activity.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    // Get App Token when Screen init
    restaurantViewModel.getAppToken(androidId)

    // Payment Result
    LaunchedEffect(key1 = paymentResult.value) {
        // Keyed on the result value, so each change reruns this. Only "success", "cancel" and
        // "fail" are tracked; anything else just prints.
        when (paymentResult.value) {
            "success", "cancel", "fail" -> {

                Log.e("paymentResult.value", "" + paymentResult.value)
                // Track Mixpanel Event
                val properties = mutableMapOf<String, Any?>()
                if (SessionManager.user != null) {
                    // user_id is added only for a logged-in user.
                    properties["user_id"] = SessionManager.user!!.id
                }
                properties["payment_status"] = paymentResult.value
                properties["payment_id"] = restaurantViewModel.paymentId.value
                properties["order_id"] = restaurantViewModel.orderId.value
                properties["cart_id"] = addFoodOrderResponse?.data?.data?.cart_id
                mixPanelManager.trackEvent("Food Order Payment Status", properties)

                print(paymentResult)
            }

            else -> {
                print("Food Order No Result")
            }
        }
    }

    // Load the cart details and scheduled pickup data
    if (isPaymentSuccess == false) {
        // Runs only when isPaymentSuccess is exactly false, so while it is still null the cart is
        // not loaded here. Keyed on Unit, so it fires once each time this branch enters
        // composition.
        LaunchedEffect(key1 = Unit) {
            restaurantViewModel.setShouldApiCall(true)
            if (Constants.isNetworkAvailable(context)) {
                if (SessionManager.systemOptionsData?.tip_type != "0") {
                    // Unless tip_type is "0", the tip text loses its last character before it is
                    // sent, so a 3-character text sends its first 2. tipText must be non-null and
                    // non-empty here: null fails at the !!, and an empty text gives substring(0,
                    // -1), which throws.
                    restaurantViewModel.getCartDetailsAPI(
                        tipTypeAmt = tipText.value?.substring(
                            0,
                            tipText.value?.length?.minus(1) ?: 0
                        )!!
                    )
                    Log.d(
                        "initialAPI",
                        "called if ${tipText.value} ${clickedIndex.value} ${isOtherButtonClicked.value}"
                    )
                } else {
                    Log.d("initialAPI", "called else")
                    // With tip_type "0" the first character is dropped instead, so a 3-character
                    // text sends its last 2. An empty text throws from substring(1).
                    restaurantViewModel.getCartDetailsAPI(
                        tipTypeAmt = tipText.value?.substring(1)!!
                    )
                }

                Log.e(
                    "currentCartList?.data?.data?.restaurant_details?.id",
                    "" + currentCartList?.data?.data?.restaurant_details?.id
                )
                // No scheduled-pickup request is made while the restaurant id is null.
                // currentCartList is read when the effect runs.
                currentCartList?.data?.data?.restaurant_details?.id?.let {
                    restaurantViewModel.getScheduledPickupData(it)
                }
            } else {
                Log.e("isNetwork Available?", "Not available")
                noInternetDialog.value = true
            }
        }
    }

    // Resetting the flag in the same composition means the reload is scheduled once for each time
    // the flag is set.
    if (orderPlacedSuccessFlag.value) {
        LaunchedEffect(key1 = Unit) {
            if (Constants.isNetworkAvailable(context)) {
                // Sends the raw tip_amount, or an empty string when there is none, without the
                // tip_type trimming used on first load.
                val getTipAmount = if (!currentCartList?.data?.data?.tip_amount.isNullOrEmpty()) {
                    currentCartList?.data?.data?.tip_amount.toString()
                } else {
                    ""
                }
                restaurantViewModel.getCartDetailsAPI(
                    tipTypeAmt = getTipAmount
                )
                currentCartList?.data?.data?.restaurant_details?.id?.let {
                    restaurantViewModel.getScheduledPickupData(it)
                }
            } else {
                Log.e("isNetwork Available?", "Not available")
                noInternetDialog.value = true
            }
            Log.e("Launched Effect ", "Called")
        }
        orderPlacedSuccessFlag.value = false
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        Log.e("DisposableEffect", "DisposableEffect called")
        onDispose {
        }
    }

    //on Back pressed handle
    BackHandler(enabled = !backPressHandled.value) {
        backPressHandled.value = true
        backButtonClicked.invoke()
        coroutineScope.launch { }
    }
    SessionManager.init(context)

    val getScheduledPickupResponse by restaurantViewModel
        .getScheduledPickupResult
        .observeAsState()

    val getScheduledPickupResultData by restaurantViewModel
        .getScheduledPickupResultData
        .observeAsState()

    // Coupon Remove API
    val removeCouponResult by restaurantViewModel
        .removeCouponResult
        .observeAsState()

    // SUCCESS and ERROR are cleared right after logging so each response is handled once. LOADING
    // is left for the next result to replace.
    when (getScheduledPickupResponse?.status) {
        Status.SUCCESS -> {

            Log.e(
                "getScheduledPickupResponse",
                "Success ${getScheduledPickupResponse?.data?.data}"
            )
            restaurantViewModel.clearScheduledPickupResult()
        }

        Status.ERROR -> {

            Log.e("getScheduledPickupResponse", "Fail ${getScheduledPickupResponse?.data}")
            restaurantViewModel.clearScheduledPickupResult()
        }

        Status.LOADING -> {

            Log.e("getScheduledPickupResponse", "Loading..")
        }

        null -> {

        }
    }

    val errorMessagesString = Constants.getStringFromMap(
        "error",
        stringResource(R.string.error)
    )

    // The schedule alert takes priority over the uiState message. Dismissing clears both sources.
    val displayErrorMessage = if (isScheduleAlertVisible.value)
        errorMessage.value else
        uiState.message
    val displayErrorDialog = isScheduleAlertVisible.value || uiState.showMessage

    NotificationView(
        Modifier,
        displayErrorDialog,
        title = errorMessagesString,
        message = displayErrorMessage,
        onDismiss = {
            isScheduleAlertVisible.value = false
            restaurantViewModel.updateShowMessage(false)
        }
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CartTopBar(
                    backPressed = backPressed,
                    backButtonClicked = backButtonClicked,
                    currentCartList = currentCartList,
                    restaurantViewModel = restaurantViewModel,
                    context = context
                )
            },
            bottomBar = {
                CartBottomBar(
                    getCartDetailsResponseData = getCartDetailsResponseData,
                    currentCartList = currentCartList,
                    errorMsg = errorMessage,
                    context = context,
                    isScheduleAlertVisible = isScheduleAlertVisible,
                    isPhoneVerification = isPhoneVerification,
                    selectedTime = selectedTime,
                    selectedDate = selectedDate,
                    restaurantViewModel = restaurantViewModel,
                    tipText = tipText.value
                )
            },
            containerColor = zSearchBarBgColor,
            content = { padding ->

                CartContent(
                    padding = padding,
                    isAddFoodOrderErrorAlertVisible = foodOrderStatusDialog,
                    context = context,
                    restaurantViewModel = restaurantViewModel,
                    addFoodOrderMsg = foodOrderMessage,
                    isErrorAlertVisible = isErrorAlertVisible,
                    focusManager = focusManager,
                    shouldKeyboardOpen = shouldKeyboardOpen,
                    isGetCartDetailAlertVisible = isGetCartDetailAlertVisible,
                    isCouponAppliedAlertVisible = isCouponAppliedAlertVisible,
                    getCartDetailErrorMsg = getCartDetailErrorMsg,
                    getCartDetailsResponse = getCartDetailsResponse,
                    currentCartList = currentCartList,
                    currTipVal = updatedTipText,
                    isCartDetailResponseSuccess = isCartDetailResponseSuccess,
                    getCartDetailsResponseData = getCartDetailsResponseData,
                    showBottomSheetInstruction = showBottomSheetInstruction,
                    interactionSource = source,
                    goToCustomisation = goToCustomisation,
                    isNavigatedFromHomeScreen = isNavigatedFromHomeScreen,
                    backButtonClicked = backButtonClicked,
                    navigateToRestaurantDetailScreen = navigateToRestaurantDetailScreen,
                    goToApplyCoupon = goToApplyCoupon,
                    mixpanelManager = mixPanelManager,
                    areCoinsRedeemed = areCoinsRedeemed,
                    showBottomSheetScheduleTime = showBottomSheetScheduleTime,
                    selectedTime = selectedTime,
                    selectedDate = selectedDate,
                    selectedDay = selectedDay,
                    clickedIndex = clickedIndex.value,
                    isOtherButtonClicked = isOtherButtonClicked.value,
                    tipText = tipText.value,
                    isGratitudeCornerClicked = isGratitudeCornerClicked,
                    getScheduledPickupResponseData = getScheduledPickupResultData,
                    noInternetDialog = noInternetDialog,
                    addFoodOrderResponse = addFoodOrderResponse,
                    paymentIntentClientSecret = paymentIntentClientSecret,
                    customerConfig = customerConfig,
                    paymentSheet = paymentSheet,
                    foodOrderStatusResponse = foodOrderStatusResponse,
                    isPaymentSuccess = isPaymentSuccess,
                    payButtonClicked = payButtonClicked
                )

            },
        )
    }

    // remove coupon data observer
    when (removeCouponResult?.status) {
        Status.SUCCESS -> {
            // Cleared first so the SUCCESS branch is not re-entered on the next recomposition and
            // the cart is reloaded only once.
            restaurantViewModel.clearRemoveCouponData()
            // The amount comes from tip_amount when tip_type is "0" and from tip_value otherwise.
            // Only tip_amount is checked for emptiness, so a missing tip_amount sends an empty
            // string either way.
            val getTipAmount = if (!currentCartList?.data?.data?.tip_amount.isNullOrEmpty()) {
                (if (SessionManager.systemOptionsData?.tip_type == "0")
                    currentCartList?.data?.data?.tip_amount else
                    currentCartList?.data?.data?.tip_value).toString()
            } else {
                ""
            }
            restaurantViewModel.getCartDetailsAPI(
                tipTypeAmt = getTipAmount
            )
            Log.d("removeCouponResult", "SUCCESS")
            isErrorAlertVisible.value = false
            // Track Mixpanel Event
            var properties: Map<String, Any?> = emptyMap()
            if (SessionManager.user != null) {
                Log.e(
                    "coupon_id",
                    "coupon_id to Remove" + currentCartList?.data?.data?.coupon_id
                )
                // Without a logged-in user the event is sent with no properties.
                properties = mapOf(
                    "user_id" to SessionManager.user!!.id,
                    "coupon_id" to currentCartList?.data?.data?.coupon_id
                )
            }
            mixPanelManager.trackEvent("Remove Coupon", properties)
        }

        Status.ERROR -> {
            Log.d("removeCouponResult", "ERROR")
            restaurantViewModel.clearRemoveCouponData()

            // An empty server message leaves errorMessage as it was, so the dialog shows the text
            // from an earlier failure or the default.
            if (!removeCouponResult?.data?.message.isNullOrEmpty()) {
                errorMessage.value = removeCouponResult?.data?.message.toString()
            }

            isErrorAlertVisible.value = true
        }

        Status.LOADING -> {
            Log.d("removeCouponResult", "LOADING")
        }

        null -> {}
    }

    // Observe changes on updateCartDetailsResult
    when (updateCartDetailsResult?.status) {

        Status.SUCCESS -> {
            Log.d("UpdateCart", "SUCCESS")
            isErrorAlertVisible.value = false

            // Track mixpanel event
            LaunchedEffect(Unit) {
                // Runs once while the SUCCESS branch stays in composition, and again only after
                // the status leaves SUCCESS and comes back. currentCartList.data.data and every
                // cart_details entry must be non-null here, or the !! throws.
                val properties = mutableMapOf<String, Any?>()
                if (SessionManager.user != null) {
                    properties["user_id"] = SessionManager.user!!.id
                }
                val jsonData = JSONObject()
                mixPanelManager.convertCartMainObject(
                    jsonData,
                    currentCartList?.data?.data!!
                )

                // Add cart array to JSON
                val cartArray = JSONArray()
                // map is used only to fill cartArray; its result is dropped.
                currentCartList?.data?.data?.cart_details?.map {
                    cartArray.put(mixPanelManager.convertCartObject(it!!))
                }
                jsonData.put("cart_details", cartArray)
                properties["cart_item"] = jsonData
                mixPanelManager.trackEvent("Update Cart Item", properties)
            }
        }

        Status.ERROR -> {

            if (!updateCartDetailsResult?.data?.message.isNullOrEmpty()) {
                errorMessage.value = updateCartDetailsResult?.data?.message.toString()
            }

            // Only allow_scheduled_delivery exactly 0 shows the error dialog and clears the update
            // result. Any other value, including null, clears the add-order response and recounts
            // items with no dialog, keeping the update result.
            if (getCartDetailsResponseData?.data?.data?.restaurant_details?.allow_scheduled_delivery == 0) {
                isErrorAlertVisible.value = true
                restaurantViewModel.clearUpdateCartResponse()
            } else {
                restaurantViewModel.clearAddFoodOrderResponse()
                restaurantViewModel.countTotalCartListItems()
            }
            Log.d("UpdateCart", "ERROR")
            Log.d("errorMsg", "errorMsg- " + errorMessage.value)
        }

        Status.LOADING -> {
            Log.d("UpdateCart", "LOADING")
        }

        null -> {
        }
    }

    // Main Progress Dialog
    if (getCartDetailsResponse?.status == Status.LOADING
        || addFoodOrderResponse?.status == Status.LOADING
        || foodOrderStatusResponse?.status == Status.LOADING
        || updateCartDetailsResult?.status == Status.LOADING
    ) {
        // Shown while any of these four requests is loading. The scheduled-pickup and
        // remove-coupon calls don't show it.
        CustomProgressDialog()
    }

    // No Internet Dialog
    if (noInternetDialog.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "app_name",
                stringResource(id = R.string.app_name)
            ),
            message = Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(id = R.string.no_Internet_connection)
            ),
            onDismiss = { noInternetDialog.value = false }
        )
    }

    // Error Managed Dialog
    if (isErrorAlertVisible.value) {
        // Dismissal also clears the add-order response and recounts cart items.
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            ),
            message = errorMessage.value.ifEmpty {
                Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(id = R.string.somthing_went_wrong)
                )
            },
            onDismiss = {
                isErrorAlertVisible.value = false
                restaurantViewModel.clearAddFoodOrderResponse()
                restaurantViewModel.countTotalCartListItems()
            }
        )
    }

    // Food Order Error Dialog
    if (foodOrderStatusDialog.value) {
        // Dismissing this dialog also leaves the screen through backButtonClicked.
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            ),
            message = foodOrderMessage.value.ifEmpty {
                Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(id = R.string.somthing_went_wrong)
                )
            },
            onDismiss = {
                isErrorAlertVisible.value = false
                restaurantViewModel.countTotalCartListItems()
                backButtonClicked.invoke()
                foodOrderStatusDialog.value = false
            }
        )
    }

    // Cart Detail Error Dialog
    if (isGetCartDetailAlertVisible.value) {
        // Dismissing leaves the screen and also clears the cart-detail result.
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            ),
            message = getCartDetailErrorMsg.value.ifEmpty {
                Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(id = R.string.somthing_went_wrong)
                )
            },
            onDismiss = {
                isGetCartDetailAlertVisible.value = false
                restaurantViewModel.countTotalCartListItems()
                backButtonClicked.invoke()
                restaurantViewModel.clearCartDetailResult()
            }
        )
    }

    // Coupon Applied Dialog, hidden again after five seconds
    if (isCouponAppliedAlertVisible.value) {
        // Keyed on the flag value, so the alert hides itself after 5000 ms. An earlier dismissal
        // removes the effect and cancels the wait.
        LaunchedEffect(key1 = isCouponAppliedAlertVisible.value) {
            delay(5000)
            isCouponAppliedAlertVisible.value = false
        }

        // onDismiss stores whatever Boolean the alert passes back, so true keeps it shown.
        CouponAppliedAlert(
            onDismiss = { isCouponAppliedAlertVisible.value = it },
            couponCode = restaurantViewModel.appliedCouponCode.value,
            couponTitle = restaurantViewModel.appliedCouponTitle.value
        )

        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = rewards,
        )
    }

    // Start PhoneVerificationDialog

    if (isPhoneVerification.value) {
        PhoneVerificationDialog(
            onDismiss = { isPhoneVerification.value = false },

            onContinueClick = {
                isPhoneVerification.value = false
            },
        )
    }

}
