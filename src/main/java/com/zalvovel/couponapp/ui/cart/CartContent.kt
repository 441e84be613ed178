/*
 * Renders the cart checkout screen as one scrolling Compose column and drives the order and
 * payment flow from state the caller owns. The cart-details resource sets the alert flags, the
 * error message and the current tip value. The cart data then builds the screen's sections: items,
 * coupons, reward coins, pickup details, tips, the bill, the optional contribution, the cancel
 * policy link and two bottom sheets. Outside the column, the add-food-order resource stores the
 * order and payment ids, fills the payment-intent secret and customer configuration, initialises
 * Stripe with a publishable key and then presents the payment sheet. The payment-status resource
 * then updates the stored user's points, clears itself and runs completion when payment succeeded.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetScheduledPickupResponse
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.cart.component.BottomSheetCookingInstructions
import com.zalvovel.couponapp.ui.cart.component.BottomSheetScheduleTime
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.componets.ListHeaderTitle
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.DashedUnderLineModifier
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.isRequiredTextColor
import com.zalvovel.couponapp.ui.theme.zSearchBarBgColor
import com.zalvovel.couponapp.util.Constants
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet

/**
 * Every constructor value is state, a callback or a service that the caller owns. Writes made by
 * invoke, such as alert flags, messages, the tip, the client secret and the customer
 * configuration, go straight back to the caller. The only state kept here is the two remembered
 * coupon strings created inside invoke.
 */
class CartContent(
    private val isAddFoodOrderErrorAlertVisible: MutableState<Boolean>,
    private val context: Context,
    private val restaurantViewModel: RestaurantViewModel,
    private val addFoodOrderMsg: MutableState<String>,
    private val isErrorAlertVisible: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val shouldKeyboardOpen: MutableState<Boolean>,
    private val isGetCartDetailAlertVisible: MutableState<Boolean>,
    private val isCouponAppliedAlertVisible: MutableState<Boolean>,
    private val getCartDetailErrorMsg: MutableState<String>,
    private val getCartDetailsResponse: State<Resource<GetCartDetailsResponse?>?>,
    private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    private val currTipVal: MutableState<String>,
    private val isCartDetailResponseSuccess: MutableState<Boolean>,
    private val getCartDetailsResponseData: State<Resource<GetCartDetailsResponse?>?>,
    private val showBottomSheetInstruction: MutableState<Boolean>,
    private val interactionSource: MutableInteractionSource,
    private val goToCustomisation: () -> Unit,
    private val isNavigatedFromHomeScreen: Boolean,
    private val backButtonClicked: () -> Unit,
    private val navigateToRestaurantDetailScreen: (restaurantSlug: String) -> Unit,
    private val goToApplyCoupon: () -> Unit,
    private val mixpanelManager: MixpanelManager,
    private val areCoinsRedeemed: MutableState<Boolean>,
    private val showBottomSheetScheduleTime: MutableState<Boolean>,
    private val selectedTime: State<String?>,
    private val selectedDate: State<String?>,
    private val selectedDay: State<String?>,
    private val clickedIndex: State<Int?>,
    private val isOtherButtonClicked: State<Boolean?>,
    private val tipText: State<String?>,
    private val isGratitudeCornerClicked: MutableState<Boolean>,
    private val getScheduledPickupResponseData: State<Resource<GetScheduledPickupResponse?>?>,
    private val noInternetDialog: MutableState<Boolean>,
    private val addFoodOrderResponse: State<Resource<AddFoodOrderResponse?>?>,
    private val paymentIntentClientSecret: MutableState<String?>,
    private val customerConfig: MutableState<PaymentSheet.CustomerConfiguration?>,
    private val paymentSheet: PaymentSheet,
    private val foodOrderStatusResponse: State<Resource<FoodOrderPaymentStatusResponse?>?>,
    private val isPaymentSuccess: State<Boolean?>,
    private val payButtonClicked: () -> Unit
) {

    // Draws the whole screen for the scaffold's innerPadding. Any State read here triggers
    // recomposition when it changes, so every status branch below runs again on each pass and
    // repeats its writes and logs. Side effects that must happen once are wrapped in
    // LaunchedEffect.
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top and bottom of innerPadding are applied. The pointerInput key is Unit, so
        // the tap handler that receives focusManager and shouldKeyboardOpen is installed once and
        // is not restarted on recomposition.
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(zSearchBarBgColor)
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
            .pointerInput(Unit) { cartTapGestures(focusManager, shouldKeyboardOpen) }
        ) {
            // A null resource or a null status shows no alerts and changes nothing. The cart
            // sections further down depend only on getCartDetailsResponseData, not on this status.
            getCartDetailsResponse.value?.status?.let { status ->
                when (status) {
                    Status.SUCCESS -> {
                        // A successful load hides any cart-detail alert left over from an earlier
                        // error.
                        isGetCartDetailAlertVisible.value = false

                        Log.d("getCartDetailsResponse", "SUCCESS")
                        // The coupon-applied alert and sound fire only while the view-model flag
                        // reads true. changeVal is called in the same pass, before the alert flag
                        // is set.
                        if (restaurantViewModel.isNavigatedFromCouponScreen.value) {
                            restaurantViewModel.changeVal()
                            isCouponAppliedAlertVisible.value = true
                            playCouponSound(context)
                        }

                        currentCartList.value?.data?.data?.cart_details?.let {
                            if (it.isNotEmpty()) {
                                // The tip field depends on tip_type. Any value other than "0" uses
                                // tip_value, and that includes missing system options, because
                                // null != "0" is true. For example, tip_type "1" or no options at
                                // all picks tip_value, while tip_type "0" picks tip_amount.
                                val tip = if (SessionManager.getSystemOptionsData()?.tip_type != "0") {
                                    currentCartList.value?.data?.data?.tip_value
                                } else {
                                    currentCartList.value?.data?.data?.tip_amount
                                }
                                // This runs only for a non-empty cart, and it expects the chosen
                                // tip field to be non-null at that point.
                                currTipVal.value = tip!!
                            }
                        }
                    }

                    Status.ERROR -> {
                        isCartDetailResponseSuccess.value = true
                        // Keyed on Unit, so the alert is raised once per entry into the ERROR
                        // branch. It restarts only after the status leaves ERROR and returns to it.
                        LaunchedEffect(Unit) {
                            showCartDetailAlert(isGetCartDetailAlertVisible)
                        }
                        // The error text is replaced only by a non-empty message. An empty or
                        // missing message leaves the previous text in getCartDetailErrorMsg.
                        getCartDetailsResponse.value?.data?.message?.let { message ->
                            if (message.isNotEmpty()) {
                                getCartDetailErrorMsg.value =
                                    getCartDetailsResponse.value?.data?.message!!
                            }
                        }
                        Log.d("getCartDetailsResponse", "ERROR")
                        isCartDetailResponseSuccess.value = false
                    }

                    // While loading, the alert is hidden and the load is marked as not successful.
                    Status.LOADING -> {
                        isGetCartDetailAlertVisible.value = false

                        Log.d("getCartDetailsResponse", "LOADING")
                        isCartDetailResponseSuccess.value = false
                    }
                }
            }

            // All cart sections, both bottom sheets included, are drawn only while the cart data
            // payload exists. Without it the column stays empty.
            getCartDetailsResponseData.value?.data?.data?.let { data ->

                val appliedCouponCode = remember { mutableStateOf("") }
                val appliedCouponTitle = remember { mutableStateOf("") }

                // A coupon held by the view model takes priority. Otherwise restaurant_coupons is
                // scanned for an id equal to the cart's coupon_id. The loop does not break, so
                // when several entries match, the last one supplies the code and title.
                if (restaurantViewModel.appliedCouponCode.value.isNotEmpty()) {
                    appliedCouponCode.value = restaurantViewModel.appliedCouponCode.value
                    appliedCouponTitle.value = restaurantViewModel.appliedCouponTitle.value
                } else {
                    data.restaurant_coupons?.let {
                        for (couponList in it) {
                            if (couponList?.id == getCartDetailsResponseData.value?.data?.data?.coupon_id) {
                                appliedCouponCode.value = couponList?.coupon_code.toString()
                                appliedCouponTitle.value = couponList?.coupon_title.toString()
                            }
                        }
                    }
                }

                // The first card holds the cart items. Its content object receives the navigation
                // callbacks and the cooking-instruction sheet flag.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.mediumPadding,
                            top = Dimens.mediumPadding,
                            end = Dimens.mediumPadding
                        ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    // The content object is built on each composition and then invoked with the
                    // Card's ColumnScope, so its children lay out inside the card's column.
                    CartScreenContentLambda(
                        interactionSource,
                        showBottomSheetInstruction,
                        currentCartList,
                        restaurantViewModel,
                        goToCustomisation,
                        isNavigatedFromHomeScreen,
                        backButtonClicked,
                        navigateToRestaurantDetailScreen
                    )(this)
                }

                // Each section heading comes from Constants.getStringFromMap, given a key and the
                // bundled string resource for that key.
                ListHeaderTitle(
                    text =Constants.getStringFromMap(
                        "offers_benefits",
                        stringResource(id = R.string.offers_benefits),
                    ),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                )

                // The coupon card appears only when the restaurant has at least one coupon.
                // Clicking it opens the coupon screen only while coupon_discount equals 0.0. For
                // example, a discount of 5.0, or a missing value (null == 0.0 is false), disables
                // the click.
                getCartDetailsResponseData.value?.data?.data?.restaurant_coupons?.let {
                    if (it.isNotEmpty()) {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = Dimens.mediumPadding,
                                    end = Dimens.mediumPadding
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = currentCartList.value?.data?.data?.coupon_discount == 0.0,
                                    onClick = ApplyCouponLambda(goToApplyCoupon)
                                ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            shape = RoundedCornerShape(10.dp)
                        ) {
                           CouponRowContent(
                                currentCartList,
                                interactionSource,
                                appliedCouponCode,
                                appliedCouponTitle,
                                getCartDetailsResponseData,
                                restaurantViewModel,
                            )(this)
                        }
                    }
                }

                // Reward points
                currentCartList.value?.data?.data?.redeem_points?.let {
                    // The card appears only when redeem_points converts to a number above zero, so
                    // a balance of 0 hides the coin option completely.
                    if (it.toDouble() > 0) {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = Dimens.mediumPadding,
                                    top = Dimens.smallPadding,
                                    end = Dimens.mediumPadding
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = RedeemCoinsClick(
                                        mixpanelManager,
                                        areCoinsRedeemed,
                                        currentCartList
                                    )
                                ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            shape = RoundedCornerShape(10.dp)
                        ) {
                            // The converted point value is passed on together with the cart state,
                            // so the row can show both.
                            CoinsPointsContent(it.toDouble(), currentCartList)(this)
                        }
                    }
                }

                // SpaceBetween with a single child leaves the pickup heading at the start of the
                // row.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.extraLargePadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ListHeaderTitle(
                        text = Constants.getStringFromMap(
                            "take_away_details",
                            stringResource(id = R.string.take_away_details)
                        ),
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                    )
                }

                // The pickup card gets the chosen date, day and time and the schedule sheet flag.
                // Setting that flag opens the schedule sheet further down.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    // The view model and context are passed along with the schedule state, so this
                    // section can act on a pickup change itself.
                    CartRestaurantContent(
                        interactionSource,
                        getCartDetailsResponseData,
                        showBottomSheetScheduleTime,
                        currentCartList,
                        selectedTime,
                        selectedDate,
                        selectedDay,
                        restaurantViewModel,
                        context
                    )
                }

                ListHeaderTitle(
                    text = Constants.getStringFromMap(
                        "tip_your_restaurant",
                        stringResource(id = R.string.tip_your_restaurant)
                    ),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                )

                // All three tip values are read with !!, so the caller must give clickedIndex,
                // isOtherButtonClicked and tipText non-null values before cart data arrives. The
                // two actions receive the view model and the keyboard flag.
                TipsList(
                    clickedIndex.value!!,
                    isOtherButtonClicked.value!!,
                    tipText.value!!,
                    shouldKeyboardOpen.value,
                    TipSelectedAction(restaurantViewModel),
                    KeyboardOpenAction(shouldKeyboardOpen)
                )

                // The bill heading comes before the summary card, which is built only from
                // currentCartList.
                ListHeaderTitle(
                    text = Constants.getStringFromMap(
                        "bill_details",
                        stringResource(id = R.string.bill_details)
                    ),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                )

                Card(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    // The summary gets no click handling; it only reads the current cart.
                    CartSummaryContent(currentCartList)
                }

                // The contribution section shows only when the system options carry a
                // restaurant_contribution_amount above zero. With no options, or an amount of 0,
                // the section is skipped.
                SessionManager.getSystemOptionsData()?.restaurant_contribution_amount?.let { donationAmount ->
                    if (donationAmount.toDouble() > 0) {
                        DividerWithText(
                            text = Constants.getStringFromMap(
                                "gratitude_corner",
                                stringResource(id = R.string.gratitude_corner)
                            ).uppercase(),
                            modifier = Modifier.padding(
                                start = Dimens.mediumPadding,
                                top = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            )
                        )

                        // A click goes through zalvovelContributionClick with
                        // isGratitudeCornerClicked. The effect after the column runs the
                        // contribution refresh while that flag is true.
                        Card(modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Dimens.mediumPadding,
                                top = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = zalvovelContributionClick(
                                    mixpanelManager,
                                    isGratitudeCornerClicked,
                                    currentCartList
                                )
                            ),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            shape = RoundedCornerShape(10.dp)
                        ) {
                            CartScreenContributionContent(donationAmount.toDouble(), currentCartList)
                        }
                    }
                }

                // The review heading uses a text composable, not ListHeaderTitle, and has uniform
                // padding.
                TextMdBold(
                    text = Constants.getStringFromMap(
                        "review_your_order",
                        stringResource(id = R.string.review_your_order)
                    ),
                    modifier = Modifier.padding(Dimens.mediumPadding),
                    color = Color.Black,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Bold
                )

                // The Box keeps the padding off the dashed underline, so the underline covers only
                // the text.
                Box(modifier = Modifier.padding(Dimens.mediumPadding)) {
                    // The cancel-policy text is drawn with a dashed underline, and clicking it
                    // runs the refund-policy action with the context.
                    TextSMMedium(
                        text = Constants.getStringFromMap(
                            "read_cancel_policy",
                            stringResource(id = R.string.read_cancel_policy)
                        ),
                        modifier = DashedUnderLineModifier(isRequiredTextColor)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = CartScreenRefundPolicyAction(context)
                            ),
                        color = isRequiredTextColor
                    )
                }

                // The cooking-instruction sheet stays shown while its flag is true. It gets a
                // toggle built on the same flag.
                if (showBottomSheetInstruction.value) {
                    BottomSheetCookingInstructions(CartScreenBottomSheetToggle(showBottomSheetInstruction))
                }

                // The schedule sheet appears only when the pickup response holds both
                // schedule_time and restaurant_time_interval. The last argument is true only when
                // a day is already chosen, meaning non-null and non-empty.
                if (showBottomSheetScheduleTime.value) {
                    getScheduledPickupResponseData.value?.data?.data?.schedule_time?.let { scheduleTime ->
                        getScheduledPickupResponseData.value?.data?.data?.restaurant_time_interval?.let { timeInterval ->
                            BottomSheetScheduleTime(
                                restaurantViewModel,
                                CartScheduleSelectListener(restaurantViewModel, showBottomSheetScheduleTime, currentCartList),
                                timeInterval,
                                scheduleTime,
                                selectedDay.value != null && selectedDay.value!!.isNotEmpty(),
                            )
                        }
                    }
                }
            }
        }

        // Get gratitude corner
        if (isGratitudeCornerClicked.value) {
            // The key is Unit, so the contribution refresh starts once each time the flag turns
            // true. It is handed the flag and starts again only after the flag has gone false and
            // then true.
            LaunchedEffect(Unit) {
                cartScreenRestaurantContributionRefresh(context, restaurantViewModel, noInternetDialog, currentCartList, isGratitudeCornerClicked)
            }
        }

        // Get coin reward API
        if (areCoinsRedeemed.value) {
            // The coin redemption refresh follows the same rule: one run per time areCoinsRedeemed
            // turns true, with the flag passed in.
            LaunchedEffect(Unit) {
                cartScreenRedeemPointsRefresh(context, restaurantViewModel, noInternetDialog, currentCartList, areCoinsRedeemed)
            }
        }

        // These blocks sit outside the column and emit no UI. They only react to the
        // order-creation result after the pay action.
        addFoodOrderResponse.value?.status?.let { status ->
            when (status) {
                // A successful order creation hides any earlier order error alert.
                Status.SUCCESS -> {
                    Log.d("addFoodOrderResponse", "SUCCESS")
                    isAddFoodOrderErrorAlertVisible.value = false

                    // Proceed-to-pay tracking is sent once per entry into SUCCESS, not on every
                    // recomposition.
                    LaunchedEffect(Unit) {
                        cartScreenProceedToPayTracking(mixpanelManager, addFoodOrderResponse, currentCartList)
                    }

                    addFoodOrderResponse.value?.data?.data?.let {
                        // The order id and the payment intent id from the full intent response are
                        // handed to the view model as strings.
                        restaurantViewModel.getOrderAndPaymentId(
                            it.order_id.toString(),
                            it.payment_intent_data?.paymentintentapi_full_response?.id.toString()
                        )
                    }

                    // The client secret is written on every pass, including null when the payment
                    // intent data is missing.
                    paymentIntentClientSecret.value =
                        addFoodOrderResponse.value?.data?.data?.payment_intent_data?.client_secret
                    // The customer configuration is built only when both the customer id and the
                    // ephemeral key are present. Otherwise the earlier value stays as it is.
                    addFoodOrderResponse.value?.data?.data?.payment_intent_data?.customer_id?.let { it1 ->
                        addFoodOrderResponse.value?.data?.data?.payment_intent_data?.ephemeral_key?.let { it2 ->
                            customerConfig.value = PaymentSheet.CustomerConfiguration(
                                it1,
                                it2
                            )
                        }
                    }

                    // The test publishable key is used unless enable_live_mode equals 1, which
                    // switches to the live key. For example, enable_live_mode 0 or null keeps the
                    // test key. Missing system options leave the key null, and then the
                    // initialisation below is skipped.
                    var paymentPublishableKey: String? = null
                    SessionManager.getSystemOptionsData()?.let { data ->
                        paymentPublishableKey = data.payment_method_detail?.test_publishable_key
                        if (data.payment_method_detail?.enable_live_mode == 1) {
                            paymentPublishableKey = data.payment_method_detail?.live_publishable_key
                        }
                    }

                    // This runs during composition, so it happens before cartScreenPresentPaymentSheet, which
                    // starts only after the composition is applied. The payment sheet therefore
                    // always sees the configured key.
                    paymentPublishableKey?.let {
                        PaymentConfiguration.init(context, it)
                    }

                    // The payment sheet is presented once per entry into SUCCESS, using the
                    // configuration and secret written above.
                    LaunchedEffect(Unit) {
                        cartScreenPresentPaymentSheet(customerConfig, paymentIntentClientSecret, paymentSheet)
                    }
                }

                // On error, clearAddFoodOrderResponse is called, the order error alert is raised,
                // and the message is copied only when it is non-empty.
                Status.ERROR -> {
                    Log.d("addFoodOrderResponse", "ERROR")
                    restaurantViewModel.clearAddFoodOrderResponse()
                    isAddFoodOrderErrorAlertVisible.value = true
                    addFoodOrderResponse.value?.data?.message?.let { message ->
                        if (message.isNotEmpty()) {
                            addFoodOrderMsg.value = addFoodOrderResponse.value?.data?.message.toString()
                        }
                    }
                }

                // Loading only logs; no alert or state changes.
                Status.LOADING -> {
                    Log.d("addFoodOrderResponse", "LOADING")
                }
            }
        }

        // This is the payment status check after the sheet. Null resources or statuses are
        // ignored.
        foodOrderStatusResponse.value?.status?.let { status ->
            when (status) {
                Status.SUCCESS -> {
                    Log.d("foodOrderStatusResponse", "SUCCESS")

                    // When the response carries total_available_points, the stored user's points
                    // are replaced with its string form and the user is saved back through
                    // SessionManager.
                    foodOrderStatusResponse.value?.data?.data?.total_available_points?.let {
                        val user: UserData? = SessionManager.getUser()
                        user?.total_available_points =
                            foodOrderStatusResponse.value?.data?.data?.total_available_points.toString()
                        SessionManager.setUser(user)
                    }

                    // The status resource is cleared and the error alert hidden on each successful
                    // result.
                    restaurantViewModel.clearFoodOrderStatusResponse()
                    isErrorAlertVisible.value = false

                    // Completion runs only when isPaymentSuccess is exactly true; null or false
                    // skips it. It starts once per entry into this branch and gets the pay
                    // callback and the view model.
                    if (isPaymentSuccess.value == true) {
                        LaunchedEffect(Unit) {
                            cartScreenPaymentComplete(payButtonClicked, restaurantViewModel)
                        }
                    }
                }

                // An error status is only logged here; no alert flag is changed.
                Status.ERROR -> {
                    Log.d("foodOrderStatusResponse", "ERROR")
                }

                // Loading is only logged.
                Status.LOADING -> {
                    Log.d("foodOrderStatusResponse", "LOADING")
                }

                else -> {}
            }
        }
    }

}
