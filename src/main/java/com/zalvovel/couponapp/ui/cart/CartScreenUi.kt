/*
 * Builds the Compose cart screen. It reads cart, order, payment, coupon and scheduled-pickup
 * results from a RestaurantViewModel supplied through a composition local, and turns each result
 * status into dialog flags, analytics events or a fresh cart-details request. CartScreen owns a
 * set of remembered MutableState flags and passes them, with the view model and navigation
 * callbacks, into CartTopBar, CartBottomBar and CartContent inside a Scaffold wrapped by
 * NotificationView, so those children can raise the dialogs drawn at the end of CartScreen. A
 * typed tip is committed through updateTipData when the soft keyboard is seen to close, using a
 * keyboard listener on API 30 and below and the IME window inset above it; updateTipData checks
 * the value, asks the view model for new cart details and syncs the selected preset. The remaining
 * functions supply the tip row, the coupon-applied dialog, a quantity lookup, a 12-to-24-hour time
 * conversion and the coupon sound.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationDialog
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.ZBlack
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zSearchBarBgColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Root composable of the cart. Every LiveData and StateFlow below comes from the
 * RestaurantViewModel an ancestor provides, and the callback parameters are only invoked, so
 * navigation itself happens in the caller. The opt-in is needed because WindowInsets.isImeVisible,
 * used for the keyboard check on newer SDKs, is an experimental layout API.
 */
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

    // Read from the restaurantDetailViewModel composition local, so this screen works on whatever
    // RestaurantViewModel instance an ancestor provides; all results observed below live in that
    // instance.
    val restaurantViewModel = restaurantDetailViewModel.current
    val focusManager = LocalFocusManager.current

    // Set once an empty cart has sent the user back
    val backPressed = remember { mutableStateOf(false) }

    // Index of the selected preset tip; updateTipData writes -1 when no preset is selected, and
    // TipsList scrolls to this index whenever it is not -1.
    val clickedIndex = restaurantViewModel.clickedIndex.observeAsState()

    val isOtherButtonClicked =
        restaurantViewModel.isOtherButtonClicked.observeAsState()

    // Tip text including its unit character: the currency symbol first when tip_type is "0", a
    // trailing "%" otherwise. The initial cart load and updateTipData strip that character before
    // sending the number.
    val tipText = restaurantViewModel.tipText.observeAsState()
    // Passed to CartContent as currTipVal and compared with the stripped tip in updateTipData; a
    // cart reload is requested only when the two differ, so closing the keyboard on an unchanged
    // tip sends no request.
    val updatedTipText = remember {
        mutableStateOf("")
    }

    // Cleared whenever the keyboard is detected as hidden on either SDK path, and passed to
    // CartScreenOnDispose in the lifecycle effect below.
    val shouldKeyboardOpen = remember {
        mutableStateOf(false)
    }

    // Visibility flags for the instruction and schedule-time bottom sheets; here they are only
    // passed on to CartContent.
    val showBottomSheetInstruction = remember {
        mutableStateOf(false)
    }

    val showBottomSheetScheduleTime = remember {
        mutableStateOf(false)
    }

    // Schedule selection held in the view model; the empty-cart exit clears day, date and time,
    // and the date and time also go to the bottom bar.
    val selectedDate by restaurantViewModel.selectedDate.observeAsState()
    val selectedDay by restaurantViewModel.selectedDay.observeAsState()
    val selectedTime by restaurantViewModel.selectedTime.observeAsState()

    // Collected from a StateFlow; the payment effect below is keyed on its value and restarts each
    // time it changes.
    val paymentResult = restaurantViewModel.paymentResult.collectAsState()

    // Status of the cart-details request; LOADING here is one of the four states that show the
    // progress dialog.
    val getCartDetailsResponse by restaurantViewModel.getCartDetailsResult.observeAsState()
    // Cart-details payload; read by the bottom bar and, on an update-cart error, for the
    // restaurant's allow_scheduled_delivery setting.
    val getCartDetailsResponseData by restaurantViewModel.getCartDetailsResultData.observeAsState()
    // The cart the screen treats as current: it drives the empty-cart exit, the restaurant id for
    // scheduled pickup, the tip used on reloads and the analytics payloads.
    val currentCartList by restaurantViewModel.currentCartList.observeAsState()
    // Order placement and status results; together with updateCartDetailsResult they feed the
    // progress dialog, and addFoodOrderResponse supplies the cart_id for the payment analytics
    // event.
    val addFoodOrderResponse by restaurantViewModel.addFoodOrder.observeAsState()
    val foodOrderStatusResponse by restaurantViewModel.foodOrderStatus.observeAsState()
    val updateCartDetailsResult by restaurantViewModel.updateCartDetailsResult.observeAsState()
    // Gates the initial load: only an explicit false starts it, so a value that has not yet been
    // emitted (null) loads nothing.
    val isPaymentSuccess by restaurantViewModel.isPaymentSuccess.observeAsState()

    // Reloads the cart once when set
    val orderPlacedSuccessFlag = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // remember keeps the manager obtained on first composition, so getInstance is not called again
    // on recomposition.
    val mixPanelManager = remember { MixpanelManager.getInstance(context) }

    // No Internet Dialog Flag
    val noInternetDialog = remember {
        mutableStateOf(false)
    }

    // Only handed on to CartContent.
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

    // Collected with the lifecycle, so updates pause while the screen is below the started state;
    // its message and showMessage feed NotificationView.
    val uiState by restaurantViewModel.uiState.collectAsStateWithLifecycle()

    // Error Message
    val errorMessage = remember {
        // Starts as the localized generic error text, looked up by key through
        // Constants.getStringFromMap with the string resource as fallback. Remove-coupon and
        // update-cart errors overwrite it with the server message when one is present, and the
        // bottom bar receives it as errorMsg.
        mutableStateOf(
            Constants.getStringFromMap(
                "somthing_went_wrong",
                context.getString(R.string.somthing_went_wrong)
            )
        )
    }

    // Food Order Message Dialog Flag
    val foodOrderStatusDialog = remember {
        // Set by CartContent; its dialog navigates back when dismissed.
        mutableStateOf(false)
    }

    // Text for the food-order dialog; an empty value falls back to the generic error text.
    val foodOrderMessage = remember {
        mutableStateOf("")
    }

    // Cart Detail Error Dialog Flag
    val isGetCartDetailAlertVisible = remember {
        // Set by CartContent together with getCartDetailErrorMsg; its dialog leaves the screen and
        // clears the cart-details result on dismiss.
        mutableStateOf(false)
    }

    val getCartDetailErrorMsg = remember {
        mutableStateOf("")
    }

    // Coupon Applied Dialog Flag
    val isCouponAppliedAlertVisible = remember {
        // Set by CartContent; shows CouponAppliedAlert with confetti until dismissed or for five
        // seconds.
        mutableStateOf(false)
    }

    // One interaction source shared with CartContent.
    val source = remember { MutableInteractionSource() }

    // Guards BackHandler: true disables it, so a second press cannot start another back navigation
    // while one is in progress. The empty-cart exit sets it back to false, and
    // cartScreenFrameReset receives it after a handled press.
    val backPressHandled = remember {
        mutableStateOf(false)
    }

    // Coroutine scope
    val coroutineScope = rememberCoroutineScope()

    // Payment sheet inputs held at this level and passed to CartContent along with paymentSheet;
    // both start as null.
    val paymentIntentClientSecret = remember {
        mutableStateOf<String?>(null)
    }

    val customerConfig = remember {
        mutableStateOf<PaymentSheet.CustomerConfiguration?>(null)
    }

    // Creates the Stripe PaymentSheet bound to this composition; each sheet result is delivered to
    // restaurantViewModel.onPaymentSheetResult.
    val paymentSheet = rememberPaymentSheet(restaurantViewModel::onPaymentSheetResult)

    // Flags that are only passed on to CartContent.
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
        // Registered once when this branch enters composition and unregistered in onDispose, so
        // recompositions do not add listeners. The cast requires the screen to be hosted in
        // MainActivity; any other context throws ClassCastException.
        DisposableEffect(Unit) {
            val unregistrar = KeyboardVisibilityEvent.registerEventListener(
                context as MainActivity,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isKeyboardOpen: Boolean) {
                        isVisible.value = isKeyboardOpen
                        // keyBoardFlag is only ever set to true here, so after the keyboard closes
                        // it still records that it was open; the branch below resets it.
                        if (isKeyboardOpen) {
                            keyBoardFlag.value = isKeyboardOpen
                        }
                    }
                }
            )
            onDispose { unregistrar.unregister() }
        }

        // Runs once per open-close cycle. Trace: the keyboard opens, so isVisible and keyBoardFlag
        // become true; it closes, so isVisible is false while keyBoardFlag stays true and this
        // branch enters composition, launching updateTipData with the current tip. The effect then
        // clears keyBoardFlag, the branch leaves composition, and the next open-close cycle
        // launches a fresh effect.
        if (!isVisible.value && keyBoardFlag.value) {
            LaunchedEffect(key1 = Unit) {
                updateTipData(
                    tipText.value,
                    updatedTipText.value,
                    restaurantViewModel
                )
                keyBoardFlag.value = false
            }
            // Executed directly in composition on each recomposition while the branch is active,
            // dropping focus from the tip field and marking the keyboard as closed.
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
    // Applied on every recomposition: transparent system bars with dark icons.
    systemUiController.setSystemBarsColor(color = statusBarColor, darkIcons = true)

    val activity = context as MainActivity
    // On every ON_RESUME the activity re-checks whether location is enabled.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }

    // Two confetti parties fired from the same point, horizontally centred and 30% down the
    // screen, in all directions (spread 360) at speeds from 0 up to 30. One emits up to 200 pieces
    // over 5000 ms, the other up to 100 pieces over 100 ms, giving a quick burst followed by a
    // longer shower. They are drawn only while the coupon-applied dialog is visible.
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
        // enters composition, so focus is cleared once as the keyboard hides. That includes the
        // first composition when no keyboard is shown, so updateTipData also runs on entry.
        shouldKeyboardOpen.value = false
        LaunchedEffect(key1 = Unit) {
            focusManager.clearFocus()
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
    // A null list counts as empty, including before currentCartList has produced a value.
    // backPressed makes this fire only once: the schedule selection in the view model is reset to
    // index 0 and empty strings, backButtonClicked navigates away, and BackHandler is re-enabled
    // through backPressHandled.
    if (cartList.isNullOrEmpty() && !backPressed.value) {
        backPressHandled.value = false
        restaurantViewModel.updateDayIndex(0)
        restaurantViewModel.updateTimeIndex(0)
        restaurantViewModel.updateTime("")
        restaurantViewModel.updateDate("")
        restaurantViewModel.updateDay("")
        backButtonClicked()
        backPressed.value = true
    }

    // The device's ANDROID_ID, read from Settings.Secure and passed to getAppToken. Both the read
    // and the getAppToken call sit directly in the composable body rather than in an effect, so
    // they run on every recomposition.
    val androidId: String = Settings.Secure.getString(
        activity.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    // Get App Token when Screen init
    restaurantViewModel.getAppToken(androidId)

    // Payment Result
    LaunchedEffect(key1 = paymentResult.value) {
        // Only the three terminal values "success", "cancel" and "fail" are tracked. The event
        // carries user_id when a user is logged in, the payment status, the payment and order ids
        // stored in the view model, and the cart_id from the add-food-order response, which is
        // null if that response has no data.
        when (paymentResult.value) {
            "success", "cancel", "fail" -> {

                Log.e("paymentResult.value", "" + paymentResult.value)
                // Track Mixpanel Event
                val properties = mutableMapOf<String, Any?>()
                if (SessionManager.user != null) {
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
        // Keyed on Unit, so it runs once while isPaymentSuccess stays false, and again only if the
        // value leaves false and later returns to it. With no network it only raises the
        // no-internet dialog.
        LaunchedEffect(key1 = Unit) {
            restaurantViewModel.shouldApiCall = true
            if (Constants.isNetworkAvailable(context)) {
                // For a percentage tip the trailing unit is dropped, so "10%" becomes "10". The
                // else branch handles tip_type "0", where the leading currency symbol is dropped,
                // so "$5" becomes "5".
                if (SessionManager.systemOptionsData?.tip_type != "0") {
                    restaurantViewModel.getCartDetailsAPI(
                        tipAmount = tipText.value?.substring(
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
                    restaurantViewModel.getCartDetailsAPI(
                        tipAmount = tipText.value?.substring(1)!!
                    )
                }

                Log.e(
                    "currentCartList?.data?.data?.restaurant_details?.id",
                    "" + currentCartList?.data?.data?.restaurant_details?.id
                )
                // Scheduled pickup data is requested with the restaurant id from the current cart;
                // nothing is requested when that id is missing.
                currentCartList?.data?.data?.restaurant_details?.id?.let {
                    restaurantViewModel.getScheduledPickupData(it)
                }
            } else {
                Log.e("isNetwork Available?", "Not available")
                noInternetDialog.value = true
            }
        }
    }

    if (orderPlacedSuccessFlag.value) {
        // The flag is cleared in the same composition that launches this effect, so the branch
        // only exists for that one pass. The reload sends the cart's tip_amount unchanged, or an
        // empty string when the cart has none, then requests scheduled pickup data for the cart's
        // restaurant.
        LaunchedEffect(key1 = Unit) {
            if (Constants.isNetworkAvailable(context)) {
                val getTipAmount = if (!currentCartList?.data?.data?.tip_amount.isNullOrEmpty()) {
                    currentCartList?.data?.data?.tip_amount.toString()
                } else {
                    ""
                }
                restaurantViewModel.getCartDetailsAPI(
                    tipAmount = getTipAmount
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
    // Restarts when the lifecycle owner changes. The lambda must end in a DisposableEffectResult,
    // so CartScreenOnDispose supplies the dispose handler that runs when this effect leaves
    // composition or restarts.
    DisposableEffect(lifecycleOwner) {
        Log.e("DisposableEffect", "DisposableEffect called")
        CartScreenOnDispose(restaurantViewModel, shouldKeyboardOpen)
    }

    //on Back pressed handle
    BackHandler(enabled = !backPressHandled.value) {
        // The handler is disabled first so repeated presses cannot queue more back navigations;
        // the reset coroutine then receives the same flag after navigation has been requested.
        backPressHandled.value = true
        backButtonClicked.invoke()
        coroutineScope.launch { cartScreenFrameReset(restaurantViewModel, backPressHandled) }
    }
    // Runs on each recomposition, before the composition-time reads of SessionManager further
    // down. Effect bodies above run only after the composition has been applied, so they also come
    // after this call.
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

    // Scheduled pickup results are only logged. SUCCESS and ERROR are cleared through
    // clearScheduledPickupResult right after logging, while LOADING is left as it is.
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

    // Two sources share one NotificationView: when isScheduleAlertVisible is true the local
    // errorMessage is shown, otherwise the view model's uiState message. The banner is visible if
    // either flag is set, and onMessageShown clears both, so a pending uiState message is
    // dismissed along with the schedule alert.
    val displayErrorMessage = if (isScheduleAlertVisible.value)
        errorMessage.value else
        uiState.message
    val displayErrorDialog = isScheduleAlertVisible.value || uiState.showMessage

    NotificationView(
        Modifier,
        displayErrorDialog,
        title = errorMessagesString,
        message = displayErrorMessage,
        onMessageShown = {
            isScheduleAlertVisible.value = false
            restaurantViewModel.updateShowMessage(false)
        }
    ) {
        // CartTopBar and CartBottomBar call builders that return composable lambdas and invoke
        // them at once; CartContent likewise returns one, which takes the Scaffold padding. Values
        // wrapped in rememberUpdatedState arrive as State objects that read the latest observed
        // value, while the MutableState flags are shared so CartContent can raise the dialogs
        // drawn below.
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
                    getCartDetailsResponse = rememberUpdatedState(getCartDetailsResponse),
                    currentCartList = rememberUpdatedState(currentCartList),
                    currTipVal = updatedTipText,
                    isCartDetailResponseSuccess = isCartDetailResponseSuccess,
                    getCartDetailsResponseData = rememberUpdatedState(getCartDetailsResponseData),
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
                    selectedTime = rememberUpdatedState(selectedTime),
                    selectedDate = rememberUpdatedState(selectedDate),
                    selectedDay = rememberUpdatedState(selectedDay),
                    clickedIndex = clickedIndex,
                    isOtherButtonClicked = isOtherButtonClicked,
                    tipText = tipText,
                    isGratitudeCornerClicked = isGratitudeCornerClicked,
                    getScheduledPickupResponseData = rememberUpdatedState(getScheduledPickupResultData),
                    noInternetDialog = noInternetDialog,
                    addFoodOrderResponse = rememberUpdatedState(addFoodOrderResponse),
                    paymentIntentClientSecret = paymentIntentClientSecret,
                    customerConfig = customerConfig,
                    paymentSheet = paymentSheet,
                    foodOrderStatusResponse = rememberUpdatedState(foodOrderStatusResponse),
                    isPaymentSuccess = rememberUpdatedState(isPaymentSuccess),
                    payButtonClicked = payButtonClicked
                )(padding)

            },
        )
    }

    // remove coupon data observer
    when (removeCouponResult?.status) {
        // The result is cleared before anything else. The reload keeps the tip: tip_type "0" sends
        // the cart's tip_amount, any other type sends tip_value, and an empty tip_amount sends an
        // empty string whatever the type. For example, tip_type "0" with tip_amount "5" sends "5".
        Status.SUCCESS -> {
            restaurantViewModel.clearRemoveCouponData()
            val getTipAmount = if (!currentCartList?.data?.data?.tip_amount.isNullOrEmpty()) {
                (if (SessionManager.systemOptionsData?.tip_type == "0")
                    currentCartList?.data?.data?.tip_amount else
                    currentCartList?.data?.data?.tip_value).toString()
            } else {
                ""
            }
            restaurantViewModel.getCartDetailsAPI(
                tipAmount = getTipAmount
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
                // The event carries user_id and coupon_id only for a logged-in user; otherwise an
                // empty property map is sent.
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

            // A blank server message keeps the previous errorMessage, so the dialog shows whatever
            // text was last stored, or the generic text when that is empty.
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

        // Unlike the other results, SUCCESS is not cleared here. The branch stays in composition,
        // and its Unit-keyed effect sends the analytics event once until the status changes. The
        // payload needs non-null cart data and non-null items: the cart object is converted first,
        // then each item is added to a cart_details array inside it.
        Status.SUCCESS -> {
            Log.d("UpdateCart", "SUCCESS")
            isErrorAlertVisible.value = false

            // Track mixpanel event
            LaunchedEffect(Unit) {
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
                // map is used only for its side effect of appending each converted item to
                // cartArray; the list it returns is discarded.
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

            // Restaurants with allow_scheduled_delivery 0 get the error dialog, and the update
            // result is cleared. For any other value, including null, no dialog is shown; the
            // add-food-order response is cleared and countTotalCartListItems is called instead.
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
        // One blocking progress dialog covers cart details, order placement, order status and cart
        // updates while any of them is LOADING.
        CustomProgressDialog()
    }

    // No Internet Dialog
    if (noInternetDialog.value) {
        // Dismissing only hides the dialog; no request is retried.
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
        // An empty errorMessage falls back to the generic text. Dismissing also clears the
        // add-food-order response and calls countTotalCartListItems, the same steps the
        // update-cart error takes when no dialog is shown.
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
        // Dismissing also resets isErrorAlertVisible, calls countTotalCartListItems and navigates
        // back before hiding this dialog.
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
        // Dismissing leaves the cart and clears the cart-details result.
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
        // Keyed on the flag, which is true whenever this runs, so the timer starts each time the
        // dialog appears. After 5000 ms it hides the dialog. If the user dismisses first, the
        // branch leaves composition and the pending delay is cancelled.
        LaunchedEffect(key1 = isCouponAppliedAlertVisible.value) {
            delay(5000)
            isCouponAppliedAlertVisible.value = false
        }

        // Both dismiss paths of CouponAppliedAlert pass false, which onOkClick stores straight
        // into the flag. The coupon code and title come from view-model state read during
        // composition.
        CouponAppliedAlert(
            onOkClick = { isCouponAppliedAlertVisible.value = it },
            couponCode = restaurantViewModel.appliedCouponCode.value,
            couponTitle = restaurantViewModel.appliedCouponTitle.value
        )

        // Drawn over the whole screen with the rewards parties only while the dialog flag is true,
        // so hiding the dialog also removes the confetti.
        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = rewards,
        )
    }

    // Start PhoneVerificationDialog

    if (isPhoneVerification.value) {
        // Dismissing and confirming both just hide the dialog; nothing else is done here on
        // confirm.
        PhoneVerificationDialog(
            onDismiss = { isPhoneVerification.value = false },

            onConfirmClick = {
                isPhoneVerification.value = false
            },
        )
    }

}

// tip_type "0" means the tip is a currency amount (symbol first, e.g. "$5");
// any other type means a percentage (suffix "%", e.g. "10%").
private fun updateTipData(
    tipText: String?,
    currTipVal: String?,
    restaurantViewModel: RestaurantViewModel
) {
    // Each branch compares the tip without its unit character against currTipVal. It calls
    // getCartDetailsAPI, with the new value or with empty strings, only when they differ. The view
    // model's other-button flag, clicked index and tip text are then brought in line.
    Log.d("CHECK", "tiptextSize->${tipText}" + " currentText ->${currTipVal}")
    // Tests whether anything follows the first character. A null tipText or a single character
    // such as "%" or "$" goes to the final else. For a one-digit percentage such as "5%" this test
    // passes, because "%" remains after dropping the first character, and the value checked below
    // is "5".
    if (!tipText?.substring(1).isNullOrEmpty()) {
        if (SessionManager.systemOptionsData?.tip_type != "0") {
            tipText?.let {
                // Percentage path: the number is tipText without its last character. A value that
                // is empty, zero or less, or above 100 is rejected: the other button is cleared,
                // the text resets to "%", and the cart reloads without a tip if the value changed.
                // Example: "150%" gives 150.0, which exceeds 100, so it is rejected.
                if (it
                        .substring(
                            0,
                            it
                                .length - 1
                        )
                        .isEmpty() || tipText.substring(0, tipText.length - 1)
                        .toDouble() <= 0 || tipText.substring(
                            0,
                            tipText.length - 1
                        ).toDouble() > 100.00
                ) {
                    restaurantViewModel.updateOtherButtonClick(false)
                    restaurantViewModel.updateTipText("%")
                    if (currTipVal != tipText.substring(0, tipText.length - 1)) {
                        restaurantViewModel.getCartDetailsAPI("", "", "")
                    }
                } else {
                    // An accepted percentage that changed is sent as the tip, and if it equals a
                    // preset value, that preset becomes selected. Example: with presets "5", "10",
                    // "15", tipText "10%" sends "10" and selects index 1.
                    if (currTipVal != tipText.substring(0, tipText.length - 1)) {
                        restaurantViewModel.getCartDetailsAPI(
                            "", "", tipText.substring(0, tipText.length - 1)
                        )
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(0, tipText.length - 1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText("%")
                            }
                        }
                    } else {
                        // The value is unchanged, so no request is sent; only the preset selection
                        // is synced.
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(0, tipText.length - 1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText("%")
                            }
                        }
                    }
                }
            }
        } else {
            tipText?.let {
                // Currency path: the number is tipText after its first character, parsed as Int
                // and accepted from 5 to 1000 inclusive. Example: "$3" is below 5, so the other
                // button is cleared, the text resets to the bare currency symbol, and the cart
                // reloads without a tip if "3" differs from currTipVal.
                if (it.substring(1).isEmpty() ||
                    tipText.substring(1).toInt() < 5 ||
                    tipText.substring(1).toInt() > 1000
                ) {
                    restaurantViewModel.updateOtherButtonClick(false)
                    restaurantViewModel.updateTipText(
                        SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                    )
                    if (currTipVal != tipText.substring(1)) {
                        restaurantViewModel.getCartDetailsAPI("", "", "")
                    }
                } else {
                    if (currTipVal != tipText.substring(1)) {
                        // An accepted amount that changed is sent as the tip, then matched against
                        // the presets as in the percentage path.
                        restaurantViewModel.getCartDetailsAPI(
                            "", "", "${tipText.substring(1)}"
                        )
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText(
                                    SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                                )
                            }
                        }
                    } else {
                        // A matching preset is selected; only when no preset matches does this
                        // end as "other" with index -1.
                        val hasMatch = SessionManager.systemOptionsData?.tip_amount?.any { tipText.substring(1) == it.value } == true
                        // The else-if runs for each non-matching preset only when hasMatch is
                        // false. Example: with presets "5", "10", "15" and tipText "$7", hasMatch
                        // is false, so all three iterations mark the other button, set index -1
                        // and keep "$7" as typed. With an empty or absent preset list nothing is
                        // updated.
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText(
                                    SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                                )
                            } else if (!hasMatch) {
                                restaurantViewModel.updateOtherButtonClick(true)
                                restaurantViewModel.updateClickedIndex(-1)
                                restaurantViewModel.updateTipText("${tipText}")
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Nothing follows the unit character: the selection is cleared (index -1, other button
        // off) and the text is reset to the bare unit. The reload without a tip happens only if
        // the stripped text differs from currTipVal. For tipText "%" the stripped text is "", so a
        // currTipVal of "" sends nothing.
        if (SessionManager.systemOptionsData?.tip_type != "0") {
            if (currTipVal != tipText?.substring(0, tipText.length - 1)) {
                restaurantViewModel.getCartDetailsAPI("", "", "")
            }
            restaurantViewModel.updateOtherButtonClick(false)
            restaurantViewModel.updateClickedIndex(-1)
            restaurantViewModel.updateTipText("%")
        } else {
            if (currTipVal != tipText?.substring(1)) {
                restaurantViewModel.getCartDetailsAPI("", "", "")
            }
            restaurantViewModel.updateOtherButtonClick(false)
            restaurantViewModel.updateClickedIndex(-1)
            restaurantViewModel.updateTipText(
                SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
            )
        }
    }
}

// Returns the quantity of cartItem when its cart id is in the current cart, otherwise 0.
fun getQuantity(cartItem: CartDetail, currentCartList: Resource<GetCartDetailsResponse?>?): Long? {
    // Matches by cart_id, reading the same entry again through its index. The return inside the
    // forEachIndexed lambda leaves getQuantity directly, and the value returned is the quantity on
    // cartItem itself, which is null when its qty is null. Example: a cartItem whose cart_id is in
    // the cart and whose qty is 3 gives 3; an item not in the cart, or any item when no cart is
    // loaded, gives 0.
    currentCartList?.data?.data?.cart_details?.forEachIndexed { index, cartDetail ->
        if (currentCartList.data!!.data!!.cart_details?.get(index)?.cart_id == cartItem.cart_id
        ) {
            return cartItem.qty?.toLong()
        }
    }
    return 0
}

/**
 * Fixed-layout card for a CartItem: a bundled burger image beside the item's title, description
 * and price, with a green plus tile. The item supplies only the text.
 */
@Composable
fun ManyOtherItem(cartItem: CartItem){

    val modifier = Modifier.padding(start = Dimens.mediumPadding)
    // The card is the screen width less 48 dp, so on a 360 dp wide screen it is 312 dp.
    val width = (LocalConfiguration.current.screenWidthDp - 48).dp
    val modifier1 = modifier
        .width(width)
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 0.dp)
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    Card(
        modifier = modifier1,
        shape = RoundedCornerShape(10.dp),
        colors = colors,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(
                Dimens.mediumPadding
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = R.drawable.burger),
                contentDescription = "food"
            )
            // weight(1f) gives the text column all the width left after the image.
            Column(
                modifier = Modifier
                    .padding(0.dp)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {

                TextSMSemiBold(
                    text = cartItem.title,
                    color = ZBlack
                )
                TextXSSemiBold(
                    text = cartItem.description,
                    color = textGrayColor,
                    modifier = Modifier
                        .padding(top = 5.dp)
                )
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {
                    TextSMSemiBold(
                        text = cartItem.price,
                        color = ZBlack
                    )
                    // A 30 dp green square with 10 dp rounded corners holding a white plus icon,
                    // pushed to the row's end by SpaceBetween.
                    Box(
                        modifier = Modifier
                            .background(buttonColorGreen, RoundedCornerShape(10.dp))
                            .size(30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = "",
                            tint = Color.White,
                        )
                    }
                }



            }
        }
    }
}

// Alert shown after a coupon has been applied in the cart.
@Composable
fun CouponAppliedAlert(
    onOkClick: (isClicked: Boolean) -> Unit,
    couponCode: String,
    couponTitle: String,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(20.dp)
    // There is no confirm button, so the dismiss slot holds the only action. Tapping it or
    // dismissing the dialog calls onOkClick(false), and indication = null removes the press
    // ripple.
    AlertDialog(
        onDismissRequest = { onOkClick(false) },
        confirmButton = {},
        dismissButton = {
            Box(
                modifier = Modifier
                    .height(Dimens.buttonHeight)
                    .background(white)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onOkClick(false)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The localized "yay" text followed by two exclamation marks, in green.
                DisplayLGBold(
                    text = "${Constants.getStringFromMap("yay", stringResource(id = R.string.yay))}!!",
                    color = buttonColorGreen,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        title = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    painter = painterResource(id = R.drawable.ic_white_tick_green_bg),
                    contentDescription = null
                )
                // The coupon code is shown large under the tick image; the title goes in the text
                // slot below it, in gray.
                DisplayLGBold(
                    text = couponCode,
                    color = black,
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 10.dp,
                            end = 13.dp,
                            bottom = 10.dp
                        )
                        .fillMaxWidth(),
                )
            }

        },
        text = {
            TextSMBold(
                text = couponTitle,
                modifier = Modifier.fillMaxWidth(),
                color = textGrayColor
            )
        },
        shape = shape,
        containerColor = white,
    )
}

// Shows the tips list: a card that holds a horizontal row of tip amounts,
// scrolls to the chosen tip (or to the end when the other amount is chosen),
// and handles keyboard focus.
@Composable
fun TipsList(
    clickedIndex: Int,
    isOtherButtonClicked: Boolean,
    tipText: String,
    shouldKeyboardOpen: Boolean,
    onClick: (Int, Boolean, String) -> Unit,
    keyboardVisibiltyOnClick: (Boolean) -> Unit,
) {

    val configuration = LocalConfiguration.current
    // The RestaurantViewModel is read from the composition local here and passed on to the row
    // content.
    val viewModel = restaurantDetailViewModel.current
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val regex = remember { Regex("^\\d+$") }
    val focusManager = LocalFocusManager.current

    // Coil loader whose component registry adds ImageDecoderDecoder, which decodes images through
    // Android's ImageDecoder; CartTipCard receives it.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(ImageDecoderDecoder.Factory())
        }.build()

    // rememberSaveable keeps this across configuration changes; the row content receives it as
    // focus.
    val isKeyboardOpen = rememberSaveable {
        mutableStateOf(value = false)
    }
    val coroutineScope = rememberCoroutineScope()
    val tipListState = rememberLazyListState()
    // Character limit handed to the row content.
    val maxChar = 5

    // Scrolling is launched from the composable body, so it runs on every recomposition. It goes
    // to the selected preset, or, when the other amount is active, to the position equal to the
    // preset count, one past the last preset. Example: with three presets and the other amount
    // active it scrolls to index 3. With index -1 and no other amount nothing scrolls.
    if (clickedIndex != -1) {
        coroutineScope.launch {
            tipListState.animateScrollToItem(clickedIndex)
        }
    } else if (isOtherButtonClicked) {
        coroutineScope.launch {
            SessionManager.systemOptionsData?.tip_amount?.let { tipAmountList ->
                tipListState.animateScrollToItem(tipAmountList.size)
            }
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )

    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.smallMediumPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header card with rounded top corners holding CartTipCard.
            Card(
                modifier = Modifier
                    .fillMaxWidth(), shape = RoundedCornerShape(
                    topStartPercent = 15,
                    topEndPercent = 15
                )
            ) {
                CartTipCard(context, imageLoader)
            }
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.smallPadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.smallPadding
                    ),
                state = tipListState
            ) {
                // TipsListLazyRowContent returns a function that is applied to this LazyListScope,
                // which adds the tip items to this row.
                TipsListLazyRowContent(
                    clickedIndex = clickedIndex,
                    configuration = configuration,
                    interactionSource = interactionSource,
                    onClick = onClick,
                    restaurantViewModel = viewModel,
                    isOtherButtonClicked = isOtherButtonClicked,
                    keyboardVisibiltyOnClick = keyboardVisibiltyOnClick,
                    shouldKeyboardOpen = shouldKeyboardOpen,
                    focusRequester = focusRequester,
                    focus = isKeyboardOpen,
                    keyboardController = keyboardController,
                    tipText = tipText,
                    focusManager = focusManager,
                    maxChar = maxChar,
                )(this)
            }
        }

    }
}

// Cart top bar: the order summary title with the back button and, when the restaurant offers
// more than one order mode, the mode chips.
@Composable
fun CartTopBar(
    backPressed: MutableState<Boolean>,
    backButtonClicked: () -> Unit,
    currentCartList: Resource<GetCartDetailsResponse?>?,
    restaurantViewModel: RestaurantViewModel,
    context: Context
) {
    // Passes backPressed, the same state CartScreen uses to guard its empty-cart exit, plus 0 as
    // the third argument. The cart is wrapped in rememberUpdatedState so the builder's lambda
    // reads the latest value, and the lambda CartScreenContent returns is invoked immediately.
    CartScreenContent(
        backPressed,
        backButtonClicked,
        0,
        rememberUpdatedState(currentCartList),
        restaurantViewModel,
        context
    )()
}

// Cart bottom bar with the total and the proceed-to-pay button, shown once the cart has loaded.
@Composable
fun CartBottomBar(
    getCartDetailsResponseData: Resource<GetCartDetailsResponse?>?,
    currentCartList: Resource<GetCartDetailsResponse?>?,
    errorMsg: MutableState<String>,
    context: Context,
    isScheduleAlertVisible: MutableState<Boolean>,
    isPhoneVerification: MutableState<Boolean>,
    selectedTime: String?,
    selectedDate: String?,
    restaurantViewModel: RestaurantViewModel,
    tipText: String?
) {
    // Each plain value is wrapped in rememberUpdatedState before it goes to CartBottomBarSlot, so
    // the returned lambda, invoked immediately, reads the latest cart, schedule and tip values.
    // The MutableState flags are shared so the bar can raise the schedule alert and the phone
    // verification dialog in CartScreen.
    CartBottomBarSlot(
        rememberUpdatedState(getCartDetailsResponseData),
        rememberUpdatedState(currentCartList),
        errorMsg,
        context,
        isScheduleAlertVisible,
        isPhoneVerification,
        rememberUpdatedState(selectedTime),
        rememberUpdatedState(selectedDate),
        restaurantViewModel,
        rememberUpdatedState(tipText)
    )()
}

/**
 * Parses "h:mm a" with the device locale, so the AM/PM marker must be that locale's; the output is
 * the 24-hour "HH:mm" form. Any parse failure, including text that does not match the pattern,
 * returns an empty string.
 */
fun convertTo24HourFormat(timeString: String): String {
    return try {
        val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
        val date = sdf.parse(timeString)
        val calendar = Calendar.getInstance()
        calendar.time = date

        // When the text contains "PM", the calendar's AM_PM field is set to PM after parsing,
        // which keeps the hour of day in the afternoon half.
        if (timeString.contains("PM")) {
            calendar[Calendar.AM_PM] = Calendar.PM
        }

        // Example: "9:05 PM" parses to 21:05 and is returned as "21:05"; "9:05 AM" gives "09:05".
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Each call creates its own MediaPlayer for the bundled coupon sound and starts it. The completion
 * listener releases that player once playback finishes, so calls neither reuse nor stop an earlier
 * player.
 */
fun playCouponSound(context: Context) {
    val mediaPlayer = MediaPlayer.create(context, R.raw.coupon_apply_sound)
    mediaPlayer.start()
    mediaPlayer.setOnCompletionListener {
        mediaPlayer.release() // Clean up when done
    }
}

private fun clearScheduledTime() {}
