/*
 * Keeps the state behind the restaurant detail, menu, add-on, cart, tip, schedule, checkout and
 * order screens, and runs their server calls through the injected repository. Most call methods
 * post a loading Resource, call the repository on the IO dispatcher, then post success or an
 * error. A plain result stream is reset to null by its clear method once a screen has acted on it,
 * while its paired Data stream, where one exists, holds the last successful response. The working
 * cart in _currentCartList is shared state: cart fetch, add, update and reorder calls refresh it,
 * and the item count, menu quantities, update requests, order placement and order lookups read it.
 * Checkout depends on call order: getAppToken must run before the calls that send apptoken,
 * including addFoodOrderAPI, getOrderAndPaymentId stores the order and payment ids,
 * onPaymentSheetResult then reports the payment, and the payment-status, order-status and receipt
 * calls send the stored values.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.AddFoodOrderRequest
import com.zalvovel.couponapp.model.request.AddToCartFoodRequest
import com.zalvovel.couponapp.model.request.AddonReq
import com.zalvovel.couponapp.model.request.ApplyCouponRequest
import com.zalvovel.couponapp.model.request.CancelFoodOrderRequest
import com.zalvovel.couponapp.model.request.FoodOrderPaymentStatusRequest
import com.zalvovel.couponapp.model.request.GetCartDetailsRequest
import com.zalvovel.couponapp.model.request.GetCouponDetailsRequest
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.GetRestaurantMenuRequest
import com.zalvovel.couponapp.model.request.GetScheduledPickupRequest
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.request.Item
import com.zalvovel.couponapp.model.request.MenuAddOnItemsRequest
import com.zalvovel.couponapp.model.request.MyFoodOrderListRequest
import com.zalvovel.couponapp.model.request.OrderReceiptRequest
import com.zalvovel.couponapp.model.request.OrderStatusRequest
import com.zalvovel.couponapp.model.request.RemoveCouponRequest
import com.zalvovel.couponapp.model.request.ReorderRequest
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequest
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequestAddon
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequestItem
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.model.response.ApplyRemoveCouponResponse
import com.zalvovel.couponapp.model.response.CancelFoodOrderResponse
import com.zalvovel.couponapp.model.response.CustomerReview
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GetScheduledPickupResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.ReorderResponse
import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.DummyDataClass
import com.zalvovel.couponapp.ui.cart.convertTo24HourFormat
import com.zalvovel.couponapp.util.Constants
import com.stripe.android.paymentsheet.PaymentSheetResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Injected by Hilt with the repository, a SavedStateHandle and Resources; Resources supplies every
 * fallback error text and the tip messages. Session-wide inputs such as the auth token, order
 * mode, tip type, contribution amount and payment details are read from SessionManager at call
 * time, so a change there affects the next request without rebuilding this object.
 */
@HiltViewModel
class RestaurantViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    val resources: Resources,
) : ViewModel() {
    init {
        Log.e("Init in Restaurant", "Init: RestaurantViewModel")
    }
    var shouldApiCall = true

    /**
     * Tip entry state for the cart screen; only updateTip and updateShowMessage change it, always
     * through update with copy, so fields they do not name keep their values.
     */
    private val _uiState = MutableStateFlow(TipUIState())
    val uiState: StateFlow<TipUIState> = _uiState.asStateFlow()


    /**
     * Index of the chosen tip chip. updateCartDetailsAPI sets it back to -1 when an update leaves
     * the cart empty, and a failed payment does the same.
     */
    private val _clickedIndex = MutableLiveData(-1) // Default value is no chip clicked
    val clickedIndex: LiveData<Int> get() = _clickedIndex


    /**
     * Whether the custom tip entry is active; it is reset to false at the same two points as
     * clickedIndex.
     */
    private val _isOtherButtonClicked = MutableLiveData(false)
    val isOtherButtonClicked: LiveData<Boolean> get() = _isOtherButtonClicked


    /**
     * Starting tip label: tip type "0" means a fixed amount and shows the currency symbol, while
     * any other value, including missing system options, shows "%". A missing symbol under type
     * "0" becomes the text null through toString().
     */
    private val _tipText = MutableLiveData(
        if (SessionManager.systemOptionsData?.tip_type != "0") "%" else {
            SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
        }
    )
    val tipText: LiveData<String> get() = _tipText


    private val _customisationData: MutableLiveData<DummyDataClass?> = MutableLiveData(null)
    /**
     * The JvmName renames this property's generated getter, which would otherwise have the same
     * JVM signature as the getCustomisationData() function below and would not compile.
     */
    @get:JvmName("getCustomisationData_2")
    var customisationData: LiveData<DummyDataClass?> = _customisationData


    private val _listState: MutableLiveData<ScrollState> = MutableLiveData(ScrollState(-1))
    val listState: LiveData<ScrollState> = _listState

    // Function to update the list state
    fun updateListState(state: ScrollState) {
        // Assigns value directly, so it must be called on the main thread.
        _listState.value = state
    }

    var expandedPosition = mutableIntStateOf(0)


    /**
     * Internal so other classes in the module can write it; updateSelectedOutlet sets the name and
     * id together, with setValue, on the main thread.
     */
    internal val _selectedOutlet = MutableLiveData<String>()
    var selectedOutlet: LiveData<String> = _selectedOutlet


    internal val _selectedOutletId = MutableLiveData<String>()
    var selectedOutletId: LiveData<String> = _selectedOutletId

    //region get ApplyCouponDetails
    private val _getCouponDetailResult: MutableLiveData<Resource<GetCouponDetailsResponse?>> =
        MutableLiveData(null)
    var getCouponDetailsResult: LiveData<Resource<GetCouponDetailsResponse?>> =
        _getCouponDetailResult
    //endregion


    private val _getRestaurantMenuResult: MutableLiveData<Resource<GetRestaurantMenuResponse?>> =
        MutableLiveData(null)
    /**
     * The menu comes in two streams: getRestaurantMenuResult is reset by
     * clearGetRestaurantMenuItems or clearMenuResult, while getRestaurantMenuResultData keeps the
     * loaded menu and is the copy cartRefresh recomputes quantities on.
     */
    var getRestaurantMenuResult: LiveData<Resource<GetRestaurantMenuResponse?>> =
        _getRestaurantMenuResult


    private val _getRestaurantMenuResultData: MutableLiveData<Resource<GetRestaurantMenuResponse?>> =
        MutableLiveData(null)
    var getRestaurantMenuResultData: LiveData<Resource<GetRestaurantMenuResponse?>> =
        _getRestaurantMenuResultData

    /**
     * The group and item lists the menu displays; set_getRestaurantMenuResultData fills them from
     * a full response and searchMenu replaces them with filtered copies.
     */
    private val _group_items: MutableLiveData<List<GroupItem>?> =
        MutableLiveData(null)
    var group_items: LiveData<List<GroupItem>?> =
        _group_items

    private val _menu_items: MutableLiveData<List<MenuItem>?> =
        MutableLiveData(null)
    var menu_items: LiveData<List<MenuItem>?> =
        _menu_items

    private val _scrollState = MutableStateFlow(ScrollState(0))
    val scrollState = _scrollState.asStateFlow()

    //region payment state
    private val _paymentResult = MutableStateFlow("")

    /**
     * Holds "cancel", "fail" or "success" for about 100 ms after onPaymentSheetResult, and an
     * empty string the rest of the time.
     */
    var paymentResult: StateFlow<String> = _paymentResult
    //endregion

    //region get menu addon items result
    private val _getMenuAddOnItemsResult: MutableLiveData<Resource<MenuAddOnItemsResponse?>> =
        MutableLiveData(null)
    /**
     * On success both add-on streams hold the same response object, so the isSelected flags that
     * updateAddOnsSelection writes into the Data copy also show in this stream when it is
     * reposted.
     */
    var getMenuAddOnItemsResult: LiveData<Resource<MenuAddOnItemsResponse?>> =
        _getMenuAddOnItemsResult
    //endregion

    //region get menu addon items result data
    private val _getMenuAddOnItemsResultData: MutableLiveData<Resource<MenuAddOnItemsResponse?>> =
        MutableLiveData(null)
    var getMenuAddOnItemsResultData: LiveData<Resource<MenuAddOnItemsResponse?>> =
        _getMenuAddOnItemsResultData
    //endregion

    //region get current cart list
    private val _currentCartList: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
    /**
     * _currentCartList is the working cart: cart fetch, add and update calls replace it, error
     * responses included, while a failed payment or a successful payment-status response empties
     * it. Item counting, menu quantities, the pre-update helpers, updateCartDetailsAPI,
     * addFoodOrderAPI and the order, receipt and cancel calls all read it.
     */
    val currentCartList: LiveData<Resource<GetCartDetailsResponse?>> = _currentCartList
    //endregion

    //region get cart details result
    private val _getCartDetailsResult: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
    /**
     * getCartDetailsResultData changes only on a successful fetch and on
     * clearCartDetailResultData, whereas getCartDetailsResult also carries loading and error
     * states and is reset by clearCartDetailResult.
     */
    val getCartDetailsResult: LiveData<Resource<GetCartDetailsResponse?>> = _getCartDetailsResult
    //endregion

    //region get cart details result data
    private val _getCartDetailsResultData: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
    val getCartDetailsResultData: LiveData<Resource<GetCartDetailsResponse?>> =
        _getCartDetailsResultData
    //endregion

    //region get add to cart result
    private val _getAddToCartResult: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
    /**
     * _getAddToCartResultData is set only on a successful add, and no method in this class clears
     * it; clearAddToCartData resets only getAddToCartResult.
     */
    val getAddToCartResult: LiveData<Resource<GetCartDetailsResponse?>> = _getAddToCartResult
    //endregion

    //region get add to cart result data
    private val _getAddToCartResultData: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
    val getAddToCartResultData: LiveData<Resource<GetCartDetailsResponse?>> =
        _getAddToCartResultData
    //endregion

    //region get update cart details result
    private val _updateCartDetailsResult: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
    val updateCartDetailsResult: LiveData<Resource<GetCartDetailsResponse?>> =
        _updateCartDetailsResult
    //endregion

    //region Cart item in screen list to work [maintain locally]
    private val _cartList: MutableLiveData<HashMap<String, Int>?> =
        MutableLiveData(hashMapOf<String, Int>())
    /**
     * Local map from item id to quantity, starting empty; addItemToList writes it in place and
     * setCustomisationData reads a default quantity from it.
     */
    var cartList: LiveData<HashMap<String, Int>?> =
        _cartList
    //endregion

    //region add food order
    private val _addFoodOrder: MutableLiveData<Resource<AddFoodOrderResponse?>> =
        MutableLiveData(null)
    val addFoodOrder: LiveData<Resource<AddFoodOrderResponse?>> = _addFoodOrder
    //endregion

    //region food order payment status
    private val _foodOrderStatus: MutableLiveData<Resource<FoodOrderPaymentStatusResponse?>> =
        MutableLiveData(null)
    val foodOrderStatus: LiveData<Resource<FoodOrderPaymentStatusResponse?>> = _foodOrderStatus

    /**
     * apptoken, paymentId and orderId are public MutableLiveData filled by getAppToken and
     * getOrderAndPaymentId. Requests read them with toString() or string templates, so an unset
     * value is sent as the text null.
     */
    var apptoken = MutableLiveData<String?>()
    var paymentId = MutableLiveData<String?>()
    var orderId = MutableLiveData<String?>()
    //endregion

    //region total Count
    private var _totalCount = MutableLiveData(0.toLong())
    /**
     * Sum of item quantities in the working cart, rebuilt by countTotalCartListItems and zeroed by
     * clearCart.
     */
    var totalCount: LiveData<Long> = _totalCount
    //endregion

    //region AddOnsList
    private var _addOnsList = MutableLiveData<List<AddonReq>>(ArrayList<AddonReq>())
    val addOnsList: LiveData<List<AddonReq>> = _addOnsList
    //endregion

    //region AppliedCouponCode

    private var _appliedCouponCode = mutableStateOf("")
    /**
     * The coupon code and title and the coupon-screen flag are Compose State, so composables that
     * read them recompose when updateCouponDetails or changeVal writes them.
     */
    var appliedCouponCode: State<String> =_appliedCouponCode
    //endregion

    private var _appliedCouponTitle = mutableStateOf("")
    var appliedCouponTitle: State<String> =_appliedCouponTitle

    //region IsNavigatedFromCouponScreen
    private var _isNavigatedFromCouponScreen = mutableStateOf(false)
    var isNavigatedFromCouponScreen: State<Boolean> =_isNavigatedFromCouponScreen
    //endregion


    //region get get scheduled pickup Result
    private val _getScheduledPickupResult: MutableLiveData<Resource<GetScheduledPickupResponse?>> =
        MutableLiveData(null)
    /**
     * Pickup schedule results; the Data stream is set only on success and no method in this class
     * clears it, while clearScheduledPickupResult resets the plain result.
     */
    val getScheduledPickupResult: LiveData<Resource<GetScheduledPickupResponse?>> =
        _getScheduledPickupResult
    //endregion

    //region get get scheduled pickup Result data
    private val _getScheduledPickupResultData: MutableLiveData<Resource<GetScheduledPickupResponse?>> =
        MutableLiveData(null)
    val getScheduledPickupResultData: LiveData<Resource<GetScheduledPickupResponse?>> =
        _getScheduledPickupResultData
    //endregion


    //region get get order status Result
    private val _getOrderStatusResult: MutableLiveData<Resource<OrderStatusResponse?>> =
        MutableLiveData(null)
    val getOrderStatusResult: LiveData<Resource<OrderStatusResponse?>> =
        _getOrderStatusResult
    //endregion

    //region get get order status Result data
    private val _getOrderStatusResultData: MutableLiveData<Resource<OrderStatusResponse?>> =
        MutableLiveData(null)
    val getOrderStatusResultData: LiveData<Resource<OrderStatusResponse?>> =
        _getOrderStatusResultData
    //endregion

    //region get get order getOrderReceiptResult
    private val _getOrderReceiptResult: MutableLiveData<Resource<OrderReceiptResponse?>> =
        MutableLiveData(null)
    var getOrderReceiptResult: LiveData<Resource<OrderReceiptResponse?>> =
        _getOrderReceiptResult
    //endregion


    //region get get cancel order result
    private val _cancelOrderResult: MutableLiveData<Resource<CancelFoodOrderResponse?>> =
        MutableLiveData(null)
    val cancelOrderResult: LiveData<Resource<CancelFoodOrderResponse?>> =
        _cancelOrderResult
    //endregion

    //region  my orders list  result
    private val _myOrdersListResult: MutableLiveData<Resource<MyFoodOrderListResponse?>> =
        MutableLiveData(null)
    /**
     * myOrdersListResultData keeps the last successful list; errors and loading states go only to
     * myOrdersListResult, and each stream has its own clear method.
     */
    val myOrdersListResult: LiveData<Resource<MyFoodOrderListResponse?>> =
        _myOrdersListResult
    //endregion


    //region  reorder  result
    private val _reorderResult: MutableLiveData<Resource<ReorderResponse?>> =
        MutableLiveData(null)
    val reorderResult: LiveData<Resource<ReorderResponse?>> = _reorderResult
    //endregion


    //region  my orders list result data
    private val _myOrdersListResultData: MutableLiveData<Resource<MyFoodOrderListResponse?>> =
        MutableLiveData(null)
    val myOrdersListResultData: LiveData<Resource<MyFoodOrderListResponse?>> =
        _myOrdersListResultData
    //endregion


    //region get apply coupon result
    private val _applyCouponResult: MutableLiveData<Resource<ApplyRemoveCouponResponse?>> =
        MutableLiveData(null)
    /**
     * Apply and remove coupon results follow the same split: each Data stream is set only on
     * success and no method here clears it, while the plain results are reset by
     * clearApplyCouponData, clearAddCouponData and clearRemoveCouponData.
     */
    val applyCouponResult: LiveData<Resource<ApplyRemoveCouponResponse?>> =
        _applyCouponResult
    //endregion

    //region get apply coupon result data
    private val _applyCouponResultData: MutableLiveData<Resource<ApplyRemoveCouponResponse?>> =
        MutableLiveData(null)
    val applyCouponResultData: LiveData<Resource<ApplyRemoveCouponResponse?>> =
        _applyCouponResultData
    //endregion

    //region get remove coupon result
    private val _removeCouponResult: MutableLiveData<Resource<ApplyRemoveCouponResponse?>> =
        MutableLiveData(null)
    val removeCouponResult: LiveData<Resource<ApplyRemoveCouponResponse?>> =
        _removeCouponResult
    //endregion

    //region get remove coupon result data
    private val _removeCouponResultData: MutableLiveData<Resource<ApplyRemoveCouponResponse?>> =
        MutableLiveData(null)
    val removeCouponResultData: LiveData<Resource<ApplyRemoveCouponResponse?>> =
        _removeCouponResultData
    //endregion

    private val _selectedDate=MutableLiveData("")
    /**
     * The chosen pickup date, day and time, posted asynchronously by updateDate, updateDay and
     * updateTime. getCartDetailsAPI and applyCouponAPI read the date and time, sending empty
     * strings while they are unset.
     */
    val selectedDate: LiveData<String> =_selectedDate

    private val _selectedDay=MutableLiveData("")
    val selectedDay: LiveData<String> =_selectedDay
    private val _selectedTime=MutableLiveData("")
    val selectedTime: LiveData<String> =_selectedTime

    /**
     * Free-text cooking instructions, public and mutable; addFoodOrderAPI sends its text as
     * extra_comment.
     */
    val cookingInstructions=MutableLiveData("")

    /**
     * Raised by onPaymentSheetResult on a completed payment; lowered on cancel, on failure and by
     * paymentSuccess.
     */
    val isPaymentSuccess =MutableLiveData(false)

    /**
     * A loading flag shared by the order screens: the orders list raises it while its request is
     * out and lowers it once the list composes; the empty-list texts wait for it to be lowered.
     */
    val isLoading = mutableStateOf(false)


    private val _getOrderReceiptResultData: MutableLiveData<Resource<OrderReceiptResponse?>> =
        MutableLiveData(null)
    var getOrderReceiptResultData: LiveData<Resource<OrderReceiptResponse?>> =
        _getOrderReceiptResultData

    /**
     * Index into the schedule days, starting at the first; both schedule calculators pick the time
     * list with it, so it has to stay below the number of days in the list they are given.
     */
    val _selectedDayIndex=mutableStateOf(0)
    var selectedDayIndex: State<Int> =_selectedDayIndex

    /**
     * -1 until a time slot is chosen.
     */
    val _selectedTimeIndex=mutableStateOf(-1)
    var selectedTimeIndex: State<Int> =_selectedTimeIndex


    //region get restaurant details API Call
    private val _getRestaurantDetailResult: MutableLiveData<Resource<GetRestaurantDetailResponse?>?> =
        MutableLiveData(null)
    /**
     * checkRestaurantOpenClose reads opening hours and setCustomisationData reads the restaurant
     * id from this result, so both give real values only after getRestaurantDetailAPI has
     * succeeded.
     */
    var getRestaurantDetailResult: LiveData<Resource<GetRestaurantDetailResponse?>?> =
        _getRestaurantDetailResult
    //endregion

    //region get table review API Call
    private val _getTableReviewsResult: MutableLiveData<Resource<GetTableReviewsResponse?>?> =
        MutableLiveData(null)
    var getTableReviewsResult: LiveData<Resource<GetTableReviewsResponse?>?> =
        _getTableReviewsResult
    //endregion

    private val _customerReviews: MutableLiveData<List<CustomerReview>?> = MutableLiveData(null)
    /**
     * Set from the reviews of a successful table-reviews call; failed calls leave the previous
     * list.
     */
    val customerReviews: LiveData<List<CustomerReview>?> = _customerReviews

    /**
     * 1 when open, 0 when closed or when parsing fails, null until checkRestaurantOpenClose first
     * finds today's entry or hits an exception.
     */
    private val _restaurantOpenClose: MutableLiveData<Int?> = MutableLiveData()
    var restaurantOpenClose: LiveData<Int?> = _restaurantOpenClose

    //region addon item
    private val _addonItem: MutableLiveData<List<Addon>> = MutableLiveData(emptyList())
    /**
     * addonItem is the single-choice selection, at most one add-on per group, and addonMultiItem
     * the multi-choice selection; each holds a fresh copy of its private working list, published
     * after every change so observers always get a new list.
     */
    var addonItem : LiveData<List<Addon>> =_addonItem
    //endregion

    //region addon multi item
    private val _addonMultiItem: MutableLiveData<List<Addon>> = MutableLiveData(emptyList())
    var addonMultiItem : LiveData<List<Addon>> =_addonMultiItem
    //endregion

    private val _tempSingleItemList = mutableListOf<Addon>()
    /**
     * Mutable working lists behind addonItem and addonMultiItem; every change to them is followed
     * by a setValue of the copy, so they are only touched on the main thread.
     */
    private val _tempMultiItemList = mutableListOf<Addon>()




    /**
     * One label per schedule day, in the order received; posted by both schedule calculators.
     */
    private val _dayList = MutableLiveData<List<String>>(emptyList())
    val dayList :LiveData<List<String>> =_dayList

    /**
     * Slot labels of the selected day; set by the calculators and replaced by getTimeArray when
     * another day is picked.
     */
    private val _timeList = MutableLiveData<List<String>>(emptyList())

    val timeList :LiveData<List<String>> =_timeList

    /**
     * Maps each schedule date, as dd-MM-yyyy text, to its slot labels. Nothing in this class
     * clears it, so a date keeps its slots until a later calculation writes that key again.
     */
    var filteredMap = HashMap<String, List<String>>()

    fun setGroupId(b: List<GroupItem>?) {
        viewModelScope.launch {
            _group_items.postValue(b)
        }
    }

    fun setMenuItems(b: List<MenuItem>?) {
        viewModelScope.launch {
            _menu_items.postValue(b)
        }
    }

    /**
     * Spreads a menu response over group_items, menu_items and the menu Data stream, in that
     * order; a null argument posts null to all three.
     */
    fun set_getRestaurantMenuResultData(a: Resource<GetRestaurantMenuResponse>?) {
        viewModelScope.launch {
            setGroupId(a?.data?.data?.group_items)
            setMenuItems(a?.data?.data?.menu_items)
            _getRestaurantMenuResultData.postValue(a)
        }
    }

    /**
     * The update setters below use postValue, so they can be called from the IO coroutines in this
     * class; observers get the new value on a later main-thread pass.
     */
    fun updateClickedIndex(ind: Int) {
        _clickedIndex.postValue(ind)
    }

    fun updateOtherButtonClick(isClicked: Boolean) {
        _isOtherButtonClicked.postValue(isClicked)
    }

    fun updateTipText(text: String) {
        _tipText.postValue(text)
    }

    fun updateDate(date: String) {
        _selectedDate.postValue(date)
    }

    fun updateDay(day: String) {
        _selectedDay.postValue(day)
    }

    fun updateTime(time: String) {

        Log.e("Update Time","Update Schedule Time "+ time )

        _selectedTime.postValue(time)
    }

    fun updateInstructions(inst: String) {
        Log.d("INSTRUCT", "inst->${inst}")
        cookingInstructions.postValue(inst)
        // postValue is asynchronous, so this log can still show the previous instructions.
        Log.d("INSTRUCT", "cooking->${cookingInstructions.value}")
    }


    /**
     * Compose state writes; calculateScheduleTimeNew and calculateScheduleTime choose the time
     * list by selectedDayIndex.
     */
    fun updateDayIndex(index: Int) {
        _selectedDayIndex.value = index
    }

    fun updateTimeIndex(index: Int) {
        _selectedTimeIndex.value = index
    }

    fun updateCouponDetails(code: String, title: String) {
        _appliedCouponCode.value = code
        _appliedCouponTitle.value = title
    }

    fun changeVal() {
        _isNavigatedFromCouponScreen.value = !_isNavigatedFromCouponScreen.value
    }

    /**
     * Recounts on the main thread, which is also what makes its setValue calls legal when this is
     * invoked from IO coroutines. Entries without qty are skipped: quantities 2, null and 3 give
     * 5, and a missing cart gives 0.
     */
    fun countTotalCartListItems() {
        viewModelScope.launch {
            _totalCount.value = 0
            _currentCartList.value?.data?.data?.cart_details?.let {
                for (item in it) {
                    item?.qty?.let { qty ->
                        _totalCount.value = totalCount.value?.plus(qty)
                        Log.e("_totalCount.value", "Total Count " + _totalCount.value.toString())
                    }
                }
            }
        }

    }

    /**
     * Posts false to isPaymentSuccess, lowering the flag onPaymentSheetResult raised for a
     * completed payment.
     */
    fun paymentSuccess() {
        viewModelScope.launch {
            isPaymentSuccess.postValue(false)
        }
    }

    /**
     * Writes into the existing map and reposts that same instance; postValue still notifies
     * observers although the reference has not changed. A null map means nothing is stored or
     * posted.
     */
    fun addItemToList(id: String, qty: Int) {

        viewModelScope.launch {
            val hashMap: HashMap<String, Int>? = _cartList.value?.also {
                it[id] = qty
            }
            if (hashMap != null) {
                _cartList.postValue(hashMap)
                for (entry in hashMap.entries) {
                }
            }
        }
    }

    fun getCouponDetailsAPI(couponId: String) {

        // Runs on the IO dispatcher; the request sends apptoken's text and couponId along with
        // fixed values.
        viewModelScope.launch(Dispatchers.IO) {


            _getCouponDetailResult.postValue(Resource.loading(null))

            val token: String =
                SessionManager.authorizationToken ?: return@launch

            val response =
                zalvovelRepository.getCouponDetails(
                    GetCouponDetailsRequest(
                        apptoken.value.toString(),
                        "1",
                        "43.711276719200114",
                        "-79.34675755943526",
                        couponId
                    ),
                    token
                )

            // Three outcomes, repeated by the other call methods here: status true becomes
            // success, any other status becomes an error carrying the server message or, without
            // one, the fallback from Constants.getStringFromMap, and a null response becomes an
            // error with that fallback and no data.
            if (response != null) {
                if (response.status == true) {
                    _getCouponDetailResult.postValue(
                        Resource.success(
                            response
                        )
                    )
                } else {
                    _getCouponDetailResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            response
                        )
                    )
                }
            } else {
                _getCouponDetailResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    /**
     * Recomputes each menu item's cart quantity from the working cart and republishes the stored
     * menu, wrapped as success, to both menu streams and the display lists. The items are changed
     * in place, so the republished response is the same object. With no stored menu it does
     * nothing.
     */
    fun cartRefresh() {

        _getRestaurantMenuResultData.value?.let {
            val restaurant = setMenuItemQuantities(it.data)
            _getRestaurantMenuResult.postValue(Resource.success(restaurant))
            _getRestaurantMenuResultData.postValue(Resource.success(restaurant))
            // set_getRestaurantMenuResultData also reposts group_items and menu_items, which lets
            // the displayed items pick up the new quantities.
            set_getRestaurantMenuResultData(Resource.success(restaurant))
        }

    }

// Restaurant menu loading, add-on items loading, and the helper that fills in
// cart quantities on menu items. These members are declared with the rest of the class:
//   fun set_getRestaurantMenuResultData(value: Resource<GetRestaurantMenuResponse>)
//   fun getCartDetailsAPI(hasUserContributed: String = "", pointsRedeemed: String = "", tipAmount: String = "")
    // Sets each menu item's qtyM to the total quantity of that item in the current cart.
    private fun setMenuItemQuantities(response: GetRestaurantMenuResponse?): GetRestaurantMenuResponse? {
        // Example: two cart entries for item 5 with quantities 2 and 1 give that item QtyM 3;
        // items not in the cart, and every item when there is no cart, get 0. A matching entry
        // whose qty is null makes the !! throw.
        val menuItems = response?.data?.menu_items

        menuItems?.forEachIndexed { index, item ->

            val totalQty = _currentCartList.value?.data?.data?.cart_details?.sumOf { cartItem ->
                if (cartItem?.item_id == item?.id) cartItem?.qty!! else 0
            } ?: 0

            Log.d("totalQty", "--><" + totalQty)
            menuItems[index]?.QtyM = totalQty
        }

        response?.data?.menu_items = menuItems
        return response
    }

    /**
     * Loads the menu of restaurantId; sort_by and price go into the request and otherFilters is
     * passed to the repository beside it, with empty strings and null as the defaults.
     */
    fun getRestaurantMenuAPI(
        restaurantId: String,
        sort_by: String = "",
        price: String = "",
        otherFilters: List<OtherFilter>? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _getRestaurantMenuResult.postValue(Resource.loading(null))
            val apiResponse =
                zalvovelRepository.getRestaurantMenu(
                    GetRestaurantMenuRequest(
                        app_token = "0_20240302_1_1",
                        language_id = "1",
                        restaurant_id = restaurantId,
                        sort_by = sort_by,
                        price = price
                    ),
                    otherFilters,
                )
            if (apiResponse != null) {
                if (apiResponse.status == true) {
                    _getRestaurantMenuResult.postValue(
                        Resource.success(
                            apiResponse
                        )
                    )
                    _getRestaurantMenuResultData.postValue(
                        Resource.success(
                            apiResponse
                        )
                    )
                    set_getRestaurantMenuResultData(
                        Resource.success(
                            apiResponse
                        )
                    )
                    Log.e(
                        "Apicall33=",
                        "Yes getRestaurantMenuResponse -> " + apiResponse + ", _getRestaurantMenuResultData -> " + _getRestaurantMenuResultData.value?.data
                    )
                    // The unfiltered response is also handed to testData, whose
                    // get_mainRestaurantMenuResultData is the source searchMenu filters from, so
                    // searches start from the full menu rather than an earlier filtered result.
                    testData.set_mainRestaurantMenuResultData(
                        apiResponse
                    )

                } else {
                    _getRestaurantMenuResult.postValue(
                        Resource.error(
                            apiResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), apiResponse
                        )
                    )
                    _getRestaurantMenuResultData.postValue(
                        Resource.error(
                            apiResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), apiResponse
                        )
                    )
                    set_getRestaurantMenuResultData(
                        Resource.error(
                            apiResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), apiResponse
                        )
                    )
                }
            } else {
                _getRestaurantMenuResultData.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong", resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ), null
                    )
                )
                set_getRestaurantMenuResultData(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong", resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ), null
                    )
                )
            }
        }
    }

    fun getMenuAddOnItemsAPI(menuId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _getMenuAddOnItemsResult.postValue(Resource.loading(null))
            SessionManager.getAuthorizationToken()?.let { token ->
                val apiResponse =
                    zalvovelRepository.menuAddOnItems(
                        MenuAddOnItemsRequest(
                            app_token = "0_20240302_1_1",
                            language_id = "1",
                            menu_id = menuId
                        ), token
                    )
                if (apiResponse != null) {
                    if (apiResponse.status == true) {
                        // Stamps each add-on with its group's id as groupId; updateAddOnsSelection
                        // relies on that field to keep one choice per group.
                        apiResponse.data?.forEach { groupItem ->
                            groupItem?.addons?.forEach { addonItemModel ->
                                addonItemModel?.groupId = groupItem?.id?.toInt()
                            }
                        }


                        apiResponse.data?.map {
                            _cartList.value?.getOrDefault(it?.id, 1)

                        }
                        // On success both add-on streams get the response; an error reaches only
                        // getMenuAddOnItemsResult, so the Data stream keeps the add-ons from the
                        // previous successful call.
                        _getMenuAddOnItemsResult.postValue(Resource.success(apiResponse))
                        _getMenuAddOnItemsResultData.postValue(Resource.success(apiResponse))
                    } else {
                        _getMenuAddOnItemsResult.postValue(
                            Resource.error(
                                apiResponse.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong", resources.getString(
                                        R.string.somthing_went_wrong
                                    )
                                ), apiResponse
                            )
                        )
                    }
                } else {
                    _getMenuAddOnItemsResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), null
                        )
                    )

                }
            }
        }

    }

    /**
     * Fetches the priced cart. hasUserContributed, pointsRedeemed and tipAmount pass through as
     * given text, the contribution amount comes from system options, and the schedule fields come
     * from selectedDate and selectedTime.
     */
    fun getCartDetailsAPI(
        hasUserContributed: String = "",
        pointsRedeemed: String = "",
        tipAmount: String = ""
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _getCartDetailsResult.postValue(Resource.loading(null))
            val authorizationToken = SessionManager.authorizationToken ?: return@launch
            val restaurantContributionAmount =
                SessionManager.systemOptionsData?.restaurant_contribution_amount ?: return@launch
            // An empty selection sends empty strings; a chosen time is converted by
            // convertTo24HourFormat first. A missing or empty tip type becomes "0" and a missing
            // order mode becomes dine_in.
            val request = GetCartDetailsRequest(
                is_restaurant_contribution = hasUserContributed,
                restaurant_contribution_amount = restaurantContributionAmount.toDouble(),
                flag_redeem_points = pointsRedeemed,
                scheduled_time = (selectedTime.value.takeIf {!it.isNullOrEmpty()}?.let { convertTo24HourFormat(it) })?:"",
                scheduled_date = (selectedDate.value?.takeIf { it.isNotEmpty() })?:"",
                tip_amount = tipAmount,
                tip_type = SessionManager.systemOptionsData?.tip_type?.toString()?.takeIf { it.isNotEmpty() } ?: "0",
                order_mode = SessionManager.orderMode?:"dine_in"
            )
            val response = zalvovelRepository.getCartDetailsAPI(
                request,
                authorizationToken
            )
            if (response != null) {
                if (response != null && response.status == true) {
                    // Success updates the result, the Data stream and the working cart, then
                    // recounts items and recomputes menu quantities.
                    _getCartDetailsResult.postValue(Resource.success(response))
                    _getCartDetailsResultData.postValue(Resource.success(response))
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                    cartRefresh()
                } else {
                    _getCartDetailsResult.postValue(
                        Resource.error(
                            response?.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                    // A failed status still replaces the working cart with the response, wrapped
                    // as success, and recounts from it; menu quantities are not refreshed on this
                    // path.
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                }
            } else {
                _getCartDetailsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                countTotalCartListItems()
            }
        }
    }

    /**
     * Adds one item with quantity cQ. itemID must parse as an integer or item 0 is sent;
     * replaceCart, restaurantId, price, add-ons and the offer fields pass through as given, the
     * offer fields defaulting to empty strings.
     */
    fun addToCartAPI(
        replaceCart: Int,
        restaurantId: Int,
        itemName: String = "Pizza",
        price: Double,
        addonsList: List<AddonReq>? = null,
        itemID: String,
        cQ: Int,
        offerPrice: String? = "",
        offerDiscount: String? = "",
        offerStartDate: String? = "",
        offerEndDate: String? = ""
    ) {
        Log.d("ADDTOCART", "replaceCart -> $replaceCart, restaurantId -> $restaurantId, itemName-> $itemName, price-> $price, addonsList-> $addonsList, itemID-> $itemID, cQ-> $cQ")
        viewModelScope.launch(Dispatchers.IO) {
            _getAddToCartResult.postValue(Resource.loading(null))
            val authorizationToken = SessionManager.authorizationToken ?: return@launch

            val request = AddToCartFoodRequest(
                "0_20240302_1_1",
                listOf(
                    Item(
                        addons = addonsList,
                        item_id = itemID.toIntOrNull() ?: 0,
                        item_name = itemName,
                        price = price,
                        qty = cQ,
                        offer_price = offerPrice,
                        offer_start_date = offerStartDate,
                        offer_end_date = offerEndDate,
                        offer_discount = offerDiscount,
                    )
                ),
                1,
                replaceCart,
                restaurantId,
                SessionManager.orderMode?:"dine_in"
            )
            val response = zalvovelRepository.addToCartFoodAPI(request, authorizationToken)
            if (response != null) {
                if (response.status == true) {
                    _getAddToCartResult.postValue(Resource.success(response))
                    _getAddToCartResultData.postValue(Resource.success(response))
                    // Only a non-empty returned cart replaces the working cart; with an empty one
                    // the previous snapshot stays, though quantities and the count are still
                    // recomputed from it.
                    if (response.data?.cart_details?.isNotEmpty() == true) {
                        _currentCartList.postValue(Resource.success(response))
                    }
                    cartRefresh()
                    countTotalCartListItems()
                } else {
                    _getAddToCartResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                    // As in getCartDetailsAPI, a failed add still replaces the working cart with
                    // the response.
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                }
            } else {
                _getAddToCartResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                countTotalCartListItems()
            }
        }
    }

    // Collects the addons of every cart entry with the given item id and sends the cart update.
    fun preUpdateCartDetailsAPI(itemId: String, qty: Int) {
        // Example: entries with cart_item_id 31 and 32, both for item 7, send cart_item_id 32 with
        // the add-ons of both entries; no match sends an empty cart_item_id and no add-ons. Each
        // add-on keeps its own quantity, its id is parsed with the default-locale NumberFormat,
        // and a missing name, price or quantity makes the !! throw.
        val updateCartAddons = arrayListOf<UpdateCartDetailsRequestAddon>()
        var cart_item_id = ""
        _currentCartList.value?.data?.data?.cart_details?.forEach { cartDetailItem ->
            if (cartDetailItem != null && itemId == cartDetailItem.item_id) {
                cart_item_id = cartDetailItem.cart_item_id.toString()
                cartDetailItem.addons?.forEach { item ->
                    updateCartAddons.add(
                        UpdateCartDetailsRequestAddon(
                            addons_id = NumberFormat.getInstance().parse(item?.addons_id).toInt(),
                            addons_name = item?.addons_name!!,
                            "",
                            addons_price = item.price?.toDouble()!!,
                            qty = item.qty!!,
                            is_combo = item.is_combo,
                            combo_category_id = item.combo_category_id,
                        )
                    )
                }
            }
        }
        updateCartDetailsAPI(updateCartAddons, cart_item_id, qty)
    }

    // Same as preUpdateCartDetailsAPI, but matches on the cart item id and applies the new quantity to every addon.
     fun preUpdateCartDetailsAPIForCartScreen(itemId: String, qty: Int,tipAmount:String="") {
        // tipAmount is forwarded to updateCartDetailsAPI, where the other pre-update helpers leave
        // it empty. With no matching entry the request carries an empty cart_item_id and no
        // add-ons.
        Log.e("preUpdateCartDetailsAPIForCartScreen qty","preUpdateCartDetails- $qty")
        val updateCartAddons = arrayListOf<UpdateCartDetailsRequestAddon>()
        var cart_item_id = ""
        _currentCartList.value?.data?.data?.cart_details?.forEach { cartDetailItem ->
            if (cartDetailItem != null && itemId == cartDetailItem.cart_item_id) {
                cart_item_id = cartDetailItem.cart_item_id.toString()
                cartDetailItem.addons?.forEach { item ->
                    updateCartAddons.add(
                        UpdateCartDetailsRequestAddon(
                            addons_id = NumberFormat.getInstance().parse(item?.addons_id).toInt(),
                            addons_name = item?.addons_name!!,
                            "",
                            addons_price = item.price?.toDouble()!!,
                            qty = qty,
                            is_combo = item.is_combo,
                            combo_category_id = item.combo_category_id,
                        )
                    )
                }
            }
        }
        updateCartDetailsAPI(updateCartAddons, cart_item_id, qty,tipAmount)
    }

     /**
      * Copies each AddonReq into the update format, with an empty third field, and sends the
      * chosen quantity for the given cart entry. A null cart_item_id becomes the text null through
      * toString().
      */
     fun preUpdateCartDetailsAPIForCustomisationScreen(addonsList: List<AddonReq>, cart_item_id: String?, quantity: Int) {
        val updateCartAddons = arrayListOf<UpdateCartDetailsRequestAddon>().also {
            addonsList.forEach { item ->
                it.add(
                    UpdateCartDetailsRequestAddon(
                        addons_id = item.addons_id,
                        addons_name = item.addons_name,
                        "",
                        addons_price = item.addons_price,
                        qty = item.qty,
                        is_combo = item.is_combo,
                        combo_category_id = item.combo_category_id,
                    )
                )
            }
        }
        Log.d("UpdateCart", "cart_item_id->$cart_item_id quantity-> $quantity updateCartAddons-> $updateCartAddons")
        updateCartDetailsAPI(updateCartAddons, cart_item_id.toString(), quantity)
    }

    /**
     * Updates one cart entry: its add-ons, cart_item_id and quantity cQ, plus the tip. Restaurant
     * id, contribution flag and contribution amount are copied from the working cart, defaulting
     * to null, an empty string and 0.0, so a loaded cart is needed for real values.
     */
    fun updateCartDetailsAPI(
        addonsList: List<UpdateCartDetailsRequestAddon>?,
        cart_item_id: String,
        cQ: Int,
        tipAmount: String = ""
    ) {
        Log.d(
            "UpdateCart api",
            "cart_item_id->$cart_item_id" + "quantity-> $cQ" + "updateCartAddons-> $addonsList"
        )
        viewModelScope.launch(Dispatchers.IO) {
            _updateCartDetailsResult.postValue(Resource.loading(null))
            val authorizationToken: String =
                SessionManager.getAuthorizationToken() ?: return@launch
            // A missing or empty tip type is sent as "0".
            val tTip = SessionManager.getSystemOptionsData()?.tip_type
            val response = zalvovelRepository.updateCartDetails(
                UpdateCartDetailsRequest(
                    "0_20240302_1_1",
                    listOf(
                        UpdateCartDetailsRequestItem(
                            addonsList,
                            cart_item_id,
                            cQ
                        )
                    ),
                    1,
                    _currentCartList.value?.data?.data?.restaurant_details?.id,
                    tipAmount,
                    if (!tTip.isNullOrEmpty()) SessionManager.getSystemOptionsData()?.tip_type!! else "0",
                    _currentCartList.value?.data?.data?.is_restaurant_contribution
                        ?: "",
                    _currentCartList.value?.data?.data?.restaurant_contribution_amount ?: 0.0,
                    SessionManager.getOrderMode() ?: "dine_in"
                ),
                authorizationToken
            )
            if (response != null) {
                if (response.status == true) {
                    _updateCartDetailsResult.postValue(Resource.success(response))
                    _currentCartList.postValue(Resource.success(response))
                    cartRefresh()
                    countTotalCartListItems()
                    // A successful update that returns no cart_details means the cart is now
                    // empty, so the tip controls return to their starting state: no chip, no
                    // custom entry, and the label chosen by the same tip-type rule as _tipText's
                    // initial value.
                    if (response.data?.cart_details == null) {
                        updateClickedIndex(-1)
                        updateOtherButtonClick(false)
                        updateTipText(
                            if (SessionManager.getSystemOptionsData()?.tip_type == "0"
                            ) SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol
                                .toString() else "%"
                        )
                    }
                } else {
                    _updateCartDetailsResult.postValue(
                        Resource.error(
                            if (response.message == null) Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ) else response.message!!,
                            response
                        )
                    )
                    // A failed status still replaces the working cart with the response and
                    // recounts.
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                }
            } else {
                _updateCartDetailsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                countTotalCartListItems()
            }
        }
    }

    /**
     * Each clear method posts null so observers can tell an already-handled result from a new one;
     * a paired Data stream is left alone unless its own clear method runs.
     */
    fun clearUpdateCartResponse() {
        viewModelScope.launch { _updateCartDetailsResult.postValue(null) }
    }

    fun clearGetAddOnCouponMenuItems() {
        viewModelScope.launch { _getMenuAddOnItemsResult.postValue(null) }
    }

    fun clearGetAddOnCouponMenuItemsData() {
        viewModelScope.launch { _getMenuAddOnItemsResultData.postValue(null) }
    }

    fun clearGetRestaurantMenuItems() {
        viewModelScope.launch { _getRestaurantMenuResult.postValue(null) }
    }

    /**
     * Also empties group_items and menu_items through set_getRestaurantMenuResultData.
     */
    fun clearGetRestaurantMenuItemsData() {
        viewModelScope.launch {
            _getRestaurantMenuResultData.postValue(null)
            set_getRestaurantMenuResultData(null)
        }
    }

    fun clearGetCouponDetailData() {
        viewModelScope.launch { _getCouponDetailResult.postValue(null) }
    }

    fun clearAddToCartData() {
        viewModelScope.launch { _getAddToCartResult.postValue(null) }
    }

    /**
     * Loads restaurant details by id, with an optional banner id that defaults to an empty string.
     */
    fun getRestaurantDetailAPI(restaurantId: String, banner_Id: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            _getRestaurantDetailResult.postValue(Resource.loading(null))
            val getRestaurantDetailRequest = GetRestaurantDetailRequest(
                restaurant_id = restaurantId,
                banner_id = banner_Id
            )
            val response = zalvovelRepository.getRestaurantDetailAPI(getRestaurantDetailRequest)
            if (response != null) {
                if (response.status == true) {
                    _getRestaurantDetailResult.postValue(Resource.success(response))
                    // On success the response and this view model go to restaurantDetailLoaded in
                    // a new viewModelScope coroutine, which runs on the main dispatcher.
                    viewModelScope.launch {
                        restaurantDetailLoaded(response, this@RestaurantViewModel)
                    }
                } else {
                    _getRestaurantDetailResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getRestaurantDetailResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    fun getTableReviewsAPI(
        restaurantId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _getTableReviewsResult.postValue(Resource.loading(null))
            val getTableReviewsRequest = GetTableReviewsRequest(
                app_token = "0_20240302_1_1",
                language_id = "1",
                restaurant_id = restaurantId
            )
            // Reviews are requested with an empty authorization argument.
            val response = zalvovelRepository.getTableReviews(getTableReviewsRequest, "")
            if (response != null) {
                if (response.status == true) {
                    _getTableReviewsResult.postValue(Resource.success(response))
                    _customerReviews.postValue(response.data?.customer_reviews)
                } else {
                    _getTableReviewsResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getTableReviewsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    fun clearRestaurantDetailData() {
        viewModelScope.launch {
            _getRestaurantDetailResult.postValue(null)
        }
    }

    fun clearMenuResult() {
        viewModelScope.launch {
            _getRestaurantMenuResult.postValue(null)
        }
    }

    /**
     * setValue, so main thread only; name and id change together.
     */
    fun updateSelectedOutlet(outlet: String, id: String) {
        _selectedOutlet.value = outlet
        _selectedOutletId.value = id
    }

    fun clearCartDetailResult() {
        viewModelScope.launch {
            _getCartDetailsResult.postValue(null)
        }
    }

    fun clearCartDetailResultData() {
        viewModelScope.launch {
            _getCartDetailsResultData.postValue(null)
        }
    }

    /**
     * Compares the current time with today's opening and closing times as HH:mm text; zero-padded
     * 24-hour strings sort in time order, so string comparison orders them by time. It uses
     * setValue, so call it on the main thread once the restaurant detail has loaded.
     */
    fun checkRestaurantOpenClose() {
        try {
            // With no loaded detail opening_hours is null, the loop does nothing and the flag
            // keeps its value.
            val opening_hours = getRestaurantDetailResult.value?.data?.data?.restarant_opening_hours?.opening_hours
            val calendar = GregorianCalendar.getInstance()
        // The weekday name is formatted in English, and weekname must equal it exactly, case
        // included.
        val sdf = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val todayName = sdf.format(calendar.time)

        val sdfTime = SimpleDateFormat("HH:mm")
        val curTime = sdfTime.format(calendar.time)
        Log.e("today day", "today is ${todayName}")
        Log.e("Current Time", "time is ${curTime}")



            // Only the first entry matching today's weekday is evaluated
            opening_hours?.forEach {

                if (it?.weekname.equals(todayName)) {
                    val open = it?.open
                    val close = it?.close

                    if (open?.isNotEmpty() == true && close?.isNotEmpty() == true) {


                        // open and close must be in hh:mm a form with an English AM or PM marker;
                        // anything else throws a ParseException, which the catch turns into
                        // closed.
                        val openTime = SimpleDateFormat("HH:mm").format(SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(open));
                        val closeTime = SimpleDateFormat("HH:mm").format(SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(close));
                        // Both ends count as open. Example: 09:00 AM and 10:00 PM become 09:00 and
                        // 22:00, so 14:30 gives 1, 22:00 gives 1 and 22:01 gives 0.
                        if (curTime.compareTo(openTime) >= 0 && curTime.compareTo(closeTime) <= 0) {
                            _restaurantOpenClose.value = 1
                        } else {
                            _restaurantOpenClose.value = 0
                        }
                    } else
                        _restaurantOpenClose.value = 0
                    Log.e("isOpenCloseFlag", "isOpenCloseFlag -> ${_restaurantOpenClose.value}")

                    // This return leaves checkRestaurantOpenClose itself, because forEach is
                    // inline; when no entry names today the flag is left unchanged.
                    return

                }

            }

        }
        catch (e: Exception) {
                // Any exception, a parse failure included, marks the restaurant closed.
                _restaurantOpenClose.value = 0
        }
    }

    /**
     * Empties both working lists and publishes empty copies; setValue, so main thread only.
     */
    fun clearAddonsList() {
        _tempSingleItemList.clear()
        _addonItem.value = _tempSingleItemList.toList()
        _tempMultiItemList.clear()
        _addonMultiItem.value = _tempMultiItemList.toList()
    }

    /**
     * Checkbox toggle: membership is checked in the published list using Addon equality, so
     * selecting an add-on already present, or deselecting an absent one, changes nothing.
     */
    fun updateMultipleAddonsList(item: Addon, isSelected: Boolean) {
        if (isSelected) {
            if (_addonMultiItem.value?.contains(item) == false) {
                _tempMultiItemList.add(item)
                _addonMultiItem.value = _tempMultiItemList.toList()
            }
        } else {
            if (_addonMultiItem.value?.contains(item) == true) {
                _tempMultiItemList.remove(item)
                _addonMultiItem.value = _tempMultiItemList.toList()
            }
        }
    }

    /**
     * Updates the selection of add-ons in a restaurant menu.
     *
     * @param selectedIndex The index of the selected add-on.
     * @param addonListIndex The index of the item in the list of add-ons.
     * @param isSelected Boolean indicating whether the add-on is selected (true) or deselected (false).
     * @param option The Addon object representing the selected or deselected add-on.
     */
    fun updateAddOnsSelection(
        selectedIndex: Int,
        addonListIndex: Int,
        isSelected: Boolean,
        option: Addon
    ) {

        // Radio-style selection: a chosen option first displaces any add-on with the same groupId.
        // Example: with A of group 4 chosen, choosing B of group 4 leaves [B], then choosing C of
        // group 6 gives [B, C]; deselecting B leaves [C].
        if (isSelected) {
            // Check if another addon from the same group is already selected and remove it
            val existingAddon = _tempSingleItemList.find { it.groupId == option.groupId }
            existingAddon?.let {
                val indexToRemove = _tempSingleItemList.indexOf(it)
                _tempSingleItemList.removeAt(indexToRemove)
                // indexOf with removeAt takes out the first element equal to the one found.
                _addonItem.value = _tempSingleItemList.toList()
            }

            // Add the newly selected addon if it's not already in the list
            if (!_tempSingleItemList.contains(option)) {
                _tempSingleItemList.add(option)
                _addonItem.value = _tempSingleItemList.toList()
            }
        } else {
            // Handle deselection if required
            _tempSingleItemList.remove(option)
            _addonItem.value = _tempSingleItemList.toList()
        }

        Log.d("IMPPP", "list: " + _addonItem)

        // The add-on response must already be in getMenuAddOnItemsResultData and both indices must
        // be in range of it; a null data list makes the !! throw. In group addonListIndex the
        // option at selectedIndex takes isSelected and every other option is set false.
        val getMenuAddOnItemsResultData = _getMenuAddOnItemsResultData.value?.data
        getMenuAddOnItemsResultData?.data!!.let {
            // Only the index from withIndex() is destructured; the body reads the add-on list by
            // index.
            for ((addOnsIndex) in it[addonListIndex]?.addons?.withIndex() ?: emptyList()) {
                if (addOnsIndex == selectedIndex)
                    it[addonListIndex]?.addons?.get(selectedIndex)?.isSelected = isSelected

                if (addOnsIndex != selectedIndex)
                    it[addonListIndex]?.addons?.get(addOnsIndex)?.isSelected = false

                Log.d("AAAAAAAAAAAAAA", it[addonListIndex]?.addons?.get(selectedIndex)?.isSelected.toString())
            }
        }

        // The same response object, with its flags changed, is reposted so observers of
        // getMenuAddOnItemsResult see the new selection.
        viewModelScope.launch {
            _getMenuAddOnItemsResult.postValue(Resource.success(getMenuAddOnItemsResultData))


        }
    }

    /**
     * Sets customization data for a product.
     *
     * @param title The title of the product.
     * @param desc The description of the product.
     * @param img The image URL of the product.
     * @param id The unique identifier of the product.
     * @param price The price of the product.
     * @param qty The quantity selected by the user.
     * @param list List of add-ons associated with the product.
     * @param cart_item_id The unique identifier of the product in the cart.
     * @param isPopular The popular flag of the product.
     * @param foodTypeTitle The title indicating the type of food.
     */
    fun setCustomisationData(
        title: String,
        desc: String,
        img: String?,
        id: String,
        price: String,
        qty: Int?,
        list: List<AddonsItem?>?,
        cart_item_id: String?,
        isPopular: Int,
        foodTypeTitle: String,
        offer_price: String? = "",
        offer_discount: String? = "",
        offer_start_date: String? = "",
        offer_end_date: String? = ""

    ) {

        // The restaurant id comes from the loaded restaurant detail, parsed to Int with the
        // default-locale NumberFormat, or 0 when no detail is loaded.
        val restaurantId = _getRestaurantDetailResult.value?.data?.data?.restaurant_details?.id

        Log.e("restaurantId", "" + restaurantId)


        // quan is the quantity stored in cartList for this id, or 1; an explicit qty wins over it.
        // Example: qty null with cartList holding "12" to 3 gives 3 for id "12" and 1 for id "9".
        val quan = if (cartList.value?.getOrDefault(id, 1) == null) {
            1
        } else {
            cartList.value?.getOrDefault(id, 1)
        }

        // setValue, so this method must run on the main thread.
        _customisationData.value = DummyDataClass(
            title,
            desc,
            img,
            id,
            price,
            offer_price,
            restaurantId?.let { NumberFormat.getInstance().parse(it).toInt() } ?: 0,
            qty ?: quan!!,
            list,
            cart_item_id,
            isPopular,
            foodTypeTitle,
            offer_discount,
            offer_start_date,
            offer_end_date
        )
    }

    /**
     * Never returns null: before setCustomisationData has run, a default DummyDataClass() is
     * returned.
     */
    fun getCustomisationData(): DummyDataClass {
        return if (_customisationData.value != null) {
            _customisationData.value as DummyDataClass
        } else {
            DummyDataClass()
        }
    }


    /**
     * Loads pickup slots for a restaurant; only a success reaches the Data stream.
     */
    fun getScheduledPickupData(restaurantID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _getScheduledPickupResult.postValue(Resource.loading(null))
            val response = zalvovelRepository.getScheduledPickupAPI(
                GetScheduledPickupRequest(restaurant_id = restaurantID)
            )
            if (response != null) {
                if (response.status == true) {
                    _getScheduledPickupResult.postValue(Resource.success(response))
                    _getScheduledPickupResultData.postValue(Resource.success(response))
                } else {
                    _getScheduledPickupResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getScheduledPickupResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

  fun clearScheduledPickupResult() {
    viewModelScope.launch {
      _getScheduledPickupResult.postValue(null)
    }
  }


    /**
     * Builds the pickup calendar from per-date timing windows: for each ScheduleTime it gathers
     * slot labels from all its windows, stores them in filteredMap under the date and adds a day
     * label, then posts the day labels and the slots of selectedDayIndex. restaurantTimeInterval
     * is minutes per slot, 30 when empty; non-numeric text throws, the catch logs it, and nothing
     * is posted.
     */
    fun calculateScheduleTimeNew(
        scheduledDataList: List<ScheduleTime?>?,
        restaurantTimeInterval: String
    ) {

        try {
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val displayTimeFormat = SimpleDateFormat("hh:mm")
            val displayTimeFormat2 = SimpleDateFormat("hh:mm a")
            val displayDateFormat = SimpleDateFormat("dd MMM")
            val displayDateFormat2 = SimpleDateFormat("dd-MM-yyyy")
            val interval = if (restaurantTimeInterval.isNotEmpty()) restaurantTimeInterval.toInt() else 30
            val list = ArrayList<String>()

            val dateFormat = SimpleDateFormat("EE")


            // Each element is one date; slots from all of its windows go into one list, in window
            // order.
            scheduledDataList?.forEach { element ->

                Log.e("times array", "starting Array")
                val times = ArrayList<String>()

                // current supplies today's and tomorrow's dates in dd-MM-yyyy form for the Today
                // and Tomorrow labels.
                val current = GregorianCalendar.getInstance()

                val todayDate = displayDateFormat2.format(current.time)
                current.add(Calendar.DAY_OF_YEAR, 1)

                val tomorrowDate = displayDateFormat2.format(current.time)

                element?.timings?.forEach loop@{ timings ->

                    @Suppress("NAME_SHADOWING")
                    val start = timings?.open_time
                    @Suppress("NAME_SHADOWING")
                    val end = timings?.close_time


                    // A window missing either time is skipped; other windows of the same date
                    // still add slots.
                    if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
                        return@loop
                    }

                    val today = GregorianCalendar.getInstance()

                    // The slots are built from the start and end text split on ':', not from these
                    // Dates; both need at least two numeric parts such as 09:30, or the split and
                    // toInt() throw and end the whole calculation.
                    val startTime: Date = displayTimeFormat.parse(start)
                    val endTime: Date = displayTimeFormat.parse(end)


                    Log.e("startTime", "::" + startTime.time)
                    Log.e("endTime", "::" + endTime.time)


                    val startTimeCal: Calendar = Calendar.getInstance()
                    val (startHour, startMin) = start.split(":").map { it.toInt() }
                    startTimeCal[Calendar.HOUR_OF_DAY] = startHour
                    startTimeCal[Calendar.MINUTE] = startMin

                    val endTimeCal: Calendar = startTimeCal.clone() as Calendar
                    val (endHour, endMinute) = end.split(":").map { it.toInt() }
                    // endHour % 24 turns an hour of 24 into 0.
                    endTimeCal[Calendar.HOUR_OF_DAY] = endHour % 24
                    endTimeCal[Calendar.MINUTE] = endMinute

                    // A closing time of midnight means the end of the same day
                    val nextDayExtra = if (end == "00:00") 1000 * 60 * 60 * 24 else 0

                    // Both calendars carry the same date, seconds and milliseconds, so only hours and
                    // minutes decide the bounds. Example: interval 30, open 22:00, close 00:00
                    // gives 10:00 PM, 10:30 PM, 11:00 PM and 11:30 PM; without the extra day the
                    // end would fall before the start and no slots would be produced.
                    while (startTimeCal.timeInMillis < endTimeCal.timeInMillis + nextDayExtra) {

                        // Example for a daytime window: interval 45, open 09:00, close 11:00 gives
                        // 09:00 AM, 09:45 AM and 10:30 AM; 11:15 is past the close. The close time
                        // itself is never a slot, since the comparison is strict.
                        val slot = displayTimeFormat2.format(startTimeCal.time)

                        times.add(slot)

                        startTimeCal.add(Calendar.MINUTE, interval)
                    }

                    Log.e("startTime", "" + displayTimeFormat.format(startTimeCal.timeInMillis))
                    Log.e("endTime", "" + displayTimeFormat.format(endTimeCal.timeInMillis))
                }

                Log.e("times array", "" + times)

                element?.date?.let {
                    // Two elements with the same date overwrite each other here, so the later
                    // one's slots win, though both add a day label.
                    filteredMap[it] = times
                }


                // Day label: the short weekday name in the default locale, replaced by Today or
                // Tomorrow on a match. A null or malformed date throws here and ends the
                // calculation before anything is posted.
                var dayName = dateFormat.format(displayDateFormat2.parse(element?.date))


                if (todayDate == element?.date) {
                    dayName = "Today"
                } else if (tomorrowDate == element?.date) {
                    dayName = "Tomorrow"
                }

                current.time = displayDateFormat2.parse(element?.date)

                val dateR = displayDateFormat.format(displayDateFormat2.parse(element?.date))

                // Each label has two lines: the day name, then the day and short month from the dd
                // MMM pattern.
                list.add("$dayName\n$dateR")

            }
            // dayList is posted before the time list is looked up, so an index failure below still
            // leaves the new day labels in place.
            _dayList.postValue(list)



            // selectedDayIndex must index scheduledDataList; out of range, get throws, the catch
            // logs it, and timeList keeps its old value.
            val dayList = scheduledDataList?.get(selectedDayIndex.value)?.date
            _timeList.postValue(filteredMap[dayList])


        } catch (Ex: Exception) {
            Log.e("calculateScheduleTime:", Ex.toString())
        }


    }

    //calculate calendar schedule object date wise and time wise
    @Composable
    fun calculateScheduleTime(
        scheduledDataList: List<ScheduleTime?>?,
        restaurantTimeInterval: String
    ) {

        // Variant of calculateScheduleTimeNew that reads a single open_time and close_time per
        // ScheduleTime instead of a timings list. It uses no Compose state, but its @Composable
        // annotation means only composable code can call it; dates, labels and posting follow the
        // same rules as the other calculator.
        val simpleTimeFormat = SimpleDateFormat("hh:mm")//original timing
        val formatFor12Hours = SimpleDateFormat("hh:mm a")//converted timing to 12 hours
        val calendarTimeFormat = SimpleDateFormat("dd MMM")//day and month label
        val dayFormatter = SimpleDateFormat("dd-MM-yyyy")//recevied date formatter

        try {

            val interval =
                if (restaurantTimeInterval.isEmpty()) 30 else restaurantTimeInterval.toInt()//30 minutes when no slot interval is set

            val dayList = mutableListOf<String>()//dates list

            scheduledDataList?.forEach { scheduleTime ->

                val timeList = mutableListOf<String>()

                val calendar = GregorianCalendar.getInstance()

                val todayDate = dayFormatter.format(calendar.time) //"dd-MM-yyyy"

                calendar.add(Calendar.DAY_OF_YEAR, 1)

                val tomorrowFormatted = dayFormatter.format(calendar.time)

                // A day gets slots only when both open_time and close_time are non-empty;
                // otherwise it still gets a label with an empty slot list.
                if (scheduleTime?.let { stAT ->//Schedule available time
                        stAT.open_time != null
                                && stAT.open_time!!.isNotEmpty() &&
                                stAT.close_time != null
                                && stAT.close_time!!.isNotEmpty()
                    } == true) {

                    //original open_timing and close_timing
                    val endTime = scheduleTime.close_time
                    val starTime = scheduleTime.open_time

                    val calendarTime = GregorianCalendar.getInstance()
                    val opennedTime = simpleTimeFormat.parse(starTime)
                    val closedTime = simpleTimeFormat.parse(endTime)

                    // The opening time is always the first slot, even when it is not before the
                    // close.
                    calendarTime.time = opennedTime

                    val formattedTime = formatFor12Hours.format(calendarTime.time)
                    timeList.add(formattedTime)//add first opened timing

                    // Example: interval 30, open 09:00, close 10:00 gives 09:00 AM and 09:30 AM;
                    // 10:00 is not before the close, so it is left out.
                    while (calendarTime.time.before(closedTime)) {
                        //add in time list

                        calendarTime.add(Calendar.MINUTE, interval)

                        if (calendarTime.time.before(closedTime)) {
                            val formattedTimes = formatFor12Hours.format(calendarTime.time)
                            timeList.add(formattedTimes)
                        }
                    }
                }
                Log.e("times array", "$timeList")
                scheduleTime?.date?.let { date -> filteredMap[date] = timeList }//add in hashmap

                //label for today and tomorrow
                val formattedText =
                    SimpleDateFormat("EE")

                var dayOfWeek = formattedText.format(dayFormatter.parse(scheduleTime?.date))

                if (todayDate == scheduleTime?.date) {
                    dayOfWeek = "Today"
                } else if (tomorrowFormatted == scheduleTime?.date) {
                    dayOfWeek = "Tomorrow"
                }

                calendar.time = dayFormatter.parse(scheduleTime?.date)
                dayList.add("$dayOfWeek\n" + calendarTimeFormat.format(dayFormatter.parse(scheduleTime?.date)))
            }

            _dayList.postValue(dayList)
            //according to index getArray and post index wise array to UI
            _timeList.postValue(filteredMap.get(scheduledDataList?.get(selectedDayIndex.value)?.date))

        } catch (e: Exception) {
            Log.e("calculateScheduleTime:", e.toString())
        }
    }

    /**
     * Replaces timeList with the slots stored for a dd-MM-yyyy date key; an unknown key posts
     * null.
     */
    fun getTimeArray(key: String) {
        _timeList.postValue(filteredMap.get(key))
    }

    /**
     * Places the order from the working cart: totals, tax, coupon, points and convenience fields
     * are copied from it, while the caller supplies the contribution flag, schedule, tip amount,
     * tip value, tip type and order mode.
     */
    fun addFoodOrderAPI(restaurantContribution: String, scheduleDate: String, scheduleTime: String,
                        tipAmount:String, tipValue:String, tipType:String, orderMode:String) {
        viewModelScope.launch(Dispatchers.IO) {
            _addFoodOrder.postValue(Resource.loading(null))
            // The 2 second wait comes before any value is read, so cart, token and instruction
            // values posted during it are the ones sent.
            kotlinx.coroutines.delay(2000)
            val token = SessionManager.getAuthorizationToken() ?: return@launch
            val systemValue = SessionManager.getSystemOptionsData() ?: return@launch
            // Needs a session token, system options, a loaded cart and its contribution amount;
            // the coroutine returns at the first one missing.
            val currentCartDetailValue = _currentCartList.value?.data?.data ?: return@launch
            val restaurantContributionAmount = currentCartDetailValue.restaurant_contribution_amount ?: return@launch
            android.util.Log.e("total_amount", currentCartDetailValue.total.toString())
            android.util.Log.e("sub_total", currentCartDetailValue.subtotal.toString())
            // The non-null assertions in this request throw if the system options lack payment
            // details or the cart has no restaurant id. coupon_discount is an empty string when
            // there is no discount.
            val addFoodOrderResponse = zalvovelRepository.addFoodOrder(
                data = AddFoodOrderRequest(
                    app_token = apptoken.value.toString(),
                    coupon_id = "${currentCartDetailValue.coupon_id}",
                    currency = systemValue.payment_method_detail?.currency_code!!,
                    extra_comment = cookingInstructions.value.toString(),
                    language_id = "1",
                    payment_method = "1",
                    order_from = systemValue.payment_method_detail!!.payment_gateway_slug!!,
                    restaurant_id = currentCartDetailValue.restaurant_details?.id?.toInt()!!,
                    scheduled_date = scheduleDate,
                    scheduled_time = scheduleTime,
                    sub_total = currentCartDetailValue.subtotal.toString(),
                    tax_amount = currentCartDetailValue.tax_amount.toString(),
                    total_amount = currentCartDetailValue.total.toString(),
                    coupon_discount = if (currentCartDetailValue.coupon_discount != null) "" + currentCartDetailValue.coupon_discount else "",
                    is_restaurant_contribution = restaurantContribution,
                    restaurant_contribution_amount = restaurantContributionAmount,
                    redeem_points = currentCartDetailValue.redeem_points,
                    redeem_amount = currentCartDetailValue.redeem_amount,
                    flag_redeem_points = currentCartDetailValue.flag_redeem_points,
                    tip_amount = tipAmount,
                    tip_value = tipValue,
                    tip_type = tipType,
                    order_mode = orderMode,
                    convenience_fees = currentCartDetailValue.convenience_fees,
                    convenience_amount = currentCartDetailValue.convenience_amount
                ),
                auth = token
            )
            // getFoodOrderPaymentStatusAPI later reads cart_id from this stream, so clearing it
            // with clearAddFoodOrderResponse before that call makes the cart id the text null.
            if (addFoodOrderResponse != null) {
                if (addFoodOrderResponse.status == true) {
                    _addFoodOrder.postValue(Resource.success(addFoodOrderResponse))
                } else {
                    _addFoodOrder.postValue(
                        Resource.error(
                            addFoodOrderResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), addFoodOrderResponse
                        )
                    )
                }
            } else {
                _addFoodOrder.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    // Payment result handler
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        // Sets isPaymentSuccess with setValue, so call it on the main thread. Every outcome is
        // reported through getFoodOrderPaymentStatusAPI; a failure also empties the working cart
        // and resets the tip controls at once, while a success empties the cart when the status
        // call gets a response.
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                _paymentResult.value = "cancel"
                android.util.Log.d("paymentSheetResult", "Canceled")
                getFoodOrderPaymentStatusAPI("cancel")
                isPaymentSuccess.value =  false
            }
            is PaymentSheetResult.Failed -> {
                _paymentResult.value = "fail"
                android.util.Log.d("paymentSheetResult", "Error: ${paymentSheetResult.error}")
                getFoodOrderPaymentStatusAPI("fail")
                isPaymentSuccess.value =  false
                clearCurrentCartList()
                updateClickedIndex(-1)
                updateOtherButtonClick(false)
                updateTipText(if (SessionManager.getSystemOptionsData()?.tip_type != "0") "%" else SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol.toString())
            }
            is PaymentSheetResult.Completed -> {
                _paymentResult.value = "success"
                getFoodOrderPaymentStatusAPI("success")
                android.util.Log.d("paymentSheetResult", "Completed")
                isPaymentSuccess.value = true
            }
        }
        
        // After 100 ms paymentResult drops back to an empty string. StateFlow ignores a value
        // equal to the current one, so this reset lets two payments with the same outcome both
        // reach collectors.
        viewModelScope.launch {
            kotlinx.coroutines.delay(100)
            _paymentResult.value = ""
        }
    }

    fun clearAddFoodOrderResponse() {
        viewModelScope.launch {
            _addFoodOrder.postValue(null)
        }
    }

    /**
     * A null payment_id leaves any earlier paymentId in place, while order_id is always replaced.
     */
    fun getOrderAndPaymentId(order_id:String , payment_id:String?) {
        orderId.postValue(order_id)
        if (payment_id!=null)
            paymentId.postValue(payment_id)
    }
    /**
     * apptoken feeds the coupon, order, payment-status, receipt, status, cancel and order-list
     * requests; until this runs its value is null and is sent as the text null.
     */
    fun getAppToken(id:String ) {
        apptoken.postValue(id)
    }

    /**
     * Reports a payment outcome, the "cancel", "fail" or "success" text from onPaymentSheetResult,
     * after a 2 second wait, sending the app token, the cart id from the addFoodOrder response and
     * the stored order and payment ids.
     */
    fun getFoodOrderPaymentStatusAPI(payment_status: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _foodOrderStatus.postValue(Resource.loading(null))
            delay(2000)
            val auth_key = SessionManager.getAuthorizationToken() ?: return@launch

            val response = zalvovelRepository.getFoodOrderPaymentStatus(
                FoodOrderPaymentStatusRequest(
                    app_token = apptoken.value.toString(),
                    cart_id = _addFoodOrder.value?.data?.data?.cart_id.toString(),
                    order_id = orderId.value.toString(),
                    payment_id = paymentId.value.toString(),
                    payment_status = payment_status
                ), auth_key
            )

            response?.let {
                if (it.status == true)
                    _foodOrderStatus.postValue(Resource.success(it))
                else
                    _foodOrderStatus.postValue(
                        Resource.error(
                            it.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            it
                        )
                    )

                // A completed payment empties the cart
                if (payment_status == "success") {
                    _currentCartList.postValue(null)
                }
                // The count is recomputed after every response, and after a missing one too.
                countTotalCartListItems()
            } ?: run {
                _foodOrderStatus.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                countTotalCartListItems()
            }
        }
    }

    /**
     * Fetches the receipt of orderId after a 1 second wait, sending the app token and the
     * coordinates of the working cart's restaurant; a missing coordinate is sent as the text null.
     * Success feeds both receipt streams.
     */
    fun getOrderReceipt() {
        viewModelScope.launch(Dispatchers.IO) {
            _getOrderReceiptResult.postValue(Resource.loading(null))
            delay(1000)
            val auth_key = SessionManager.getAuthorizationToken() ?: return@launch

            val response = zalvovelRepository.getOrderReceipt(
                OrderReceiptRequest(
                    app_token = apptoken.value.toString(),
                    language_id = "1",
                    latitude = _currentCartList.value?.data?.data?.restaurant_details?.latitude.toString(),
                    longitude = _currentCartList.value?.data?.data?.restaurant_details?.longitude.toString(),
                    order_id = orderId.value.toString()
                ), auth_key
            )

            response?.let {
                if (it.status == true) {
                    _getOrderReceiptResult.postValue(Resource.success(it))
                    _getOrderReceiptResultData.postValue(Resource.success(it))
                } else
                    _getOrderReceiptResult.postValue(
                        Resource.error(
                            it.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            it
                        )
                    )

            } ?: run {
                _getOrderReceiptResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }

        }
    }

    fun clearOrderReceiptResult() {
        viewModelScope.launch {
            _getOrderReceiptResult.postValue(null)
        }
    }

    fun clearOrderReceiptData(){
        viewModelScope.launch{
            _getOrderReceiptResultData.postValue(null)
        }
    }

    /**
     * Same request shape and timing as getOrderReceipt, for the order's current status; success
     * feeds both status streams.
     */
    fun getOrderStatusAPI() {
        viewModelScope.launch(Dispatchers.IO) {
            _getOrderStatusResult.postValue(Resource.loading(null))
            delay(1000)
            val auth_key = SessionManager.getAuthorizationToken() ?: return@launch

            val response = zalvovelRepository.getOrderStatus(
                OrderStatusRequest(
                    app_token = apptoken.value.toString(),
                    language_id = "1",
                    latitude = _currentCartList.value?.data?.data?.restaurant_details?.latitude.toString(),
                    longitude = _currentCartList.value?.data?.data?.restaurant_details?.longitude.toString(),
                    order_id = orderId.value.toString()
                ), auth_key
            )

            response?.let {
                if (it.status == true) {
                    _getOrderStatusResult.postValue(Resource.success(it))
                    _getOrderStatusResultData.postValue(Resource.success(it))
                }else
                    _getOrderStatusResult.postValue(
                        Resource.error(
                            it.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            it
                        )
                    )

            } ?: run {
                _getOrderStatusResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }

        }
    }

    fun clearOrderStatus(){
        viewModelScope.launch{
            _getOrderStatusResult.postValue(null)
        }
    }

    fun clearOrderStatusData(){
        viewModelScope.launch{
            _getOrderStatusResultData.postValue(null)
        }
    }

// Coroutine-driven calls that cancel, list and reorder food orders, and clear their live data.
    fun cancelFoodOrderAPI() {
        //viewModelScope.launch(Dispatchers.IO): This line initiates a coroutine using the viewModelScope of the ViewModel.
        //It specifies that the coroutine will run on the IO dispatcher, which is appropriate for performing network operations.
        viewModelScope.launch(Dispatchers.IO) {
            // After a 1 second wait, sends the app token, the working cart's restaurant
            // coordinates and orderId, with the remaining fields fixed; the string templates turn
            // any null into the text null.
            _cancelOrderResult.postValue(Resource.loading(null))
            delay(1000)
            val token = SessionManager.authorizationToken ?: return@launch
            val result = zalvovelRepository.cancelFoodOrder(
                CancelFoodOrderRequest(
                    "${apptoken.value}",
                    "",
                    "1",
                    "${_currentCartList.value?.data?.data?.restaurant_details?.latitude}",
                    "${_currentCartList.value?.data?.data?.restaurant_details?.longitude}",
                    "${orderId.value}"
                ), token
            )
            if (result != null) {
                if (result.status == true) {
                    _cancelOrderResult.postValue(
                        Resource.success(result)
                    )
                } else {
                    val msg = result?.message ?: Constants.getStringFromMap(
                        "somthing_went_wrong",
                        resources.getString(R.string.somthing_went_wrong)
                    )
                    _cancelOrderResult.postValue(Resource.error(msg, result))
                }
            } else {
                _cancelOrderResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    fun clearCancelOrderResult() {
        viewModelScope.launch {
            _cancelOrderResult.postValue(null)
        }
    }
    /**
     * Lists the user's orders filtered by orderStatus, sent as text with the app token.
     */
    fun myFoodOrderListAPI(orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _myOrdersListResult.postValue(Resource.loading(null))
            val token = SessionManager.authorizationToken ?: return@launch
            val result = zalvovelRepository.myFoodOrderList(
                MyFoodOrderListRequest(
                    "${apptoken.value}",
                    "1",
                    "${orderStatus}"
                ), token
            )
            if (result != null) {
                if (result.status == true) {
                    _myOrdersListResult.postValue(
                        Resource.success(result)
                    )
                    _myOrdersListResultData.postValue(
                        Resource.success(result)
                    )
                } else {
                    val msg = result?.message ?: Constants.getStringFromMap(
                        "somthing_went_wrong",
                        resources.getString(R.string.somthing_went_wrong)
                    )
                    _myOrdersListResult.postValue(Resource.error(msg, result))
                }
            } else {
                _myOrdersListResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }
    fun clearFoodOrdersList() {
        viewModelScope.launch {
            _myOrdersListResult.postValue(null)
        }
    }
    fun clearFoodOrdersListData() {
        viewModelScope.launch {
            _myOrdersListResultData.postValue(null)
        }
    }

    /**
     * orderId must be integer text, or toInt() throws. On success the cart is reloaded through
     * getCartDetailsAPI with its default empty arguments, which refreshes the working cart, the
     * count and the menu quantities.
     */
    fun reOrderAPI(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _reorderResult.postValue(Resource.loading(null))
            val token = SessionManager.authorizationToken ?: return@launch
            val result = zalvovelRepository.reOrder(
                ReorderRequest("0_20240302_1_1", 1, "", "", orderId.toInt()), token
            )
            if (result != null) {
                if (result.status == true) {
                    _reorderResult.postValue(
                        Resource.success(result)
                    )
                    getCartDetailsAPI()
                } else {
                    val msg = result?.message ?: Constants.getStringFromMap(
                        "somthing_went_wrong",
                        resources.getString(R.string.somthing_went_wrong)
                    )
                    _reorderResult.postValue(Resource.error(msg, result))
                }
            } else {
                _reorderResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    fun clearReorderResult() {
        viewModelScope.launch {
            _reorderResult.postValue(null)
        }
    }

    /**
     * Filters the menu kept by testData by case-insensitive substring of item_name, then posts the
     * matches and the groups that still contain any. Example: "piz" keeps an item named Pizza
     * Roll, and an empty string keeps every item and every non-empty group. A group's id list
     * follows menu order, not its own earlier order. Before any menu has loaded nothing is posted,
     * and exceptions are logged with the shown lists left as they were.
     */
    fun searchMenu(searchString: String) {
        try {
            testData.get_mainRestaurantMenuResultData()?.data?.menu_items?.let { menuItems ->
                val filteredItems = menuItems.filter {
                    (it.item_name ?: "").lowercase(Locale.ROOT).contains(searchString.lowercase(Locale.ROOT))
                }
                // Keep only the matching items in each group and drop groups left empty
                val groups = (testData.get_mainRestaurantMenuResultData()?.data?.group_items ?: emptyList()).map { group ->
                    group.copy(
                        menu_item_ids = filteredItems.filter { item ->
                            (group.menu_item_ids ?: emptyList()).contains(item.id)
                        }.mapNotNull { it.id }.toMutableList()
                    )
                }.filter { (it.menu_item_ids ?: emptyList()).isNotEmpty() }
                setGroupId(groups)
                setMenuItems(filteredItems)
            }
            Log.e("searchMenu", "gogo=$searchString${testData.get_mainRestaurantMenuResultData()?.data?.group_items?.size}")
        } catch (e: Exception) {
            Log.e("Search Menu", "" + e.message)
        }
    }

    /**
     * Only zeroes the count; the working cart and cartList stay as they are. setValue, so main
     * thread only.
     */
    fun clearCart() {
        _totalCount.value = 0L
    }

    fun clearFoodOrderStatusResponse(){

        _foodOrderStatus.postValue(null)
    }

    /**
     * Empties the working cart snapshot without recounting items.
     */
    fun clearCurrentCartList(){
        _currentCartList.postValue(null)

    }




/**
 * Applies coupon_code for the restaurant and the chosen pickup slot: an empty selected time or
 * date is sent as an empty string, otherwise the time goes through convertTo24HourFormat, and the
 * order mode defaults to dine_in. Success feeds both apply streams.
 */
fun applyCouponAPI(restaurant_id: Int,coupon_code: String){
    viewModelScope.launch(Dispatchers.IO) {
        _applyCouponResult.postValue(Resource.loading(null))
        val authTokenNN = SessionManager.authorizationToken ?: return@launch

        val time = if (selectedTime.value !=null && selectedTime.value!!.isEmpty()) "" else convertTo24HourFormat(
            selectedTime.value!!
        )
        val date = if (selectedDate.value !=null && selectedDate.value!!.isEmpty()) "" else selectedDate.value!!
        val orderMode = SessionManager.orderMode ?: "dine_in"
        val orderObj = ApplyCouponRequest("0_20240302_1_1",coupon_code,"1", restaurant_id,
            time, date, orderMode)

        val response = zalvovelRepository.applyCoupon(orderObj, authTokenNN)
        response?.let {
            if (it.status == true) {
                _applyCouponResult.postValue(Resource.success(response))
                _applyCouponResultData.postValue(Resource.success(response))

            } else {
                _applyCouponResult.postValue(
                    Resource.error(
                        response.message ?: Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), response
                    )
                )
            }
        } ?: _applyCouponResult.postValue(
            Resource.error(
                Constants.getStringFromMap(
                    "somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)
                ), null
            )
        )
    }


}



/**
 * Resets the apply result through a coroutine; clearAddCouponData resets the same stream directly.
 * applyCouponResultData is kept.
 */
fun clearApplyCouponData() {
    viewModelScope.launch {
        _applyCouponResult.postValue(null)

    }
}


    /**
     * Removes the coupon from cart_id, with the same result handling as applyCouponAPI; success
     * feeds both remove streams.
     */
    fun removeCouponAPI(cart_id: String){
        viewModelScope.launch(Dispatchers.IO) {
            _removeCouponResult.postValue(Resource.loading(null))
            val authTokenNN = SessionManager.authorizationToken ?: return@launch



            val orderObj = RemoveCouponRequest("0_20240302_1_1",cart_id, "1")
            val response = zalvovelRepository.removeCoupon(orderObj, authTokenNN)
            response?.let {
                if (it.status == true) {
                    _removeCouponResult.postValue(Resource.success(response))
                    _removeCouponResultData.postValue(Resource.success(response))

                } else {
                    _removeCouponResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } ?: _removeCouponResult.postValue(
                Resource.error(
                    Constants.getStringFromMap(
                        "somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)
                    ), null
                )
            )
        }
    }

    fun clearAddCouponData() {
        _applyCouponResult.postValue(null)

    }

    fun clearRemoveCouponData() {
        _removeCouponResult.postValue(null)
    }

    /**
     * Validates a tip typed as a whole number and updates the tip label and uiState. A value out
     * of range sets the error flag and message but keeps the previous tipAmount; text such as 2.5
     * makes toInt() throw.
     */
    fun updateTip(tip: String) {
        if (tip.isNotEmpty()) {
            // Tip type "0" is a fixed amount in currency, anything else is a percentage
            if (SessionManager.systemOptionsData?.tip_type != "0") {
                updateTipText("$tip%")
                // Percentage range check: 0 fails, 1 and 100 pass, 101 fails. The label already
                // shows the tip with a % suffix, even when the check fails.
                if (tip.toInt() < 1) {
                    _uiState.update {
                        it.copy(
                            tipAmountError = true,
                            message = Constants.getStringFromMap(
                                "tip_zero_hundered_msg",
                                resources.getString(R.string.tip_zero_hundered_msg)
                            ),
                            showMessage = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "IF")
                } else if (tip.toInt() > 100) {
                    _uiState.update {
                        it.copy(
                            tipAmountError = true,
                            message = Constants.getStringFromMap(
                                "tip_zero_hundered_msg",
                                resources.getString(R.string.tip_zero_hundered_msg)
                            ),
                            showMessage = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "ELSE IF")
                } else {
                    _uiState.update { it.copy(tipAmount = tip, tipAmountError = false, showMessage = false) }
                    Log.d("TIPUIUPDATE", "ELSE")
                }
            } else {
                // A missing currency symbol is left out in front of the amount.
                updateTipText("${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}$tip")
                // Fixed-amount range check: 4 fails, 5 and 1000 pass, 1001 fails; the label has
                // already been updated either way.
                if (tip.toInt() < 5) {
                    _uiState.update {
                        it.copy(
                            tipAmountError = true,
                            message = Constants.getStringFromMap(
                                "tip_one_thousand_msg",
                                resources.getString(R.string.tip_one_thousand_msg)
                            ),
                            showMessage = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "IF")
                } else if (tip.toInt() > 1000) {
                    _uiState.update {
                        it.copy(
                            tipAmountError = true,
                            message = Constants.getStringFromMap(
                                "tip_one_thousand_msg",
                                resources.getString(R.string.tip_one_thousand_msg)
                            ),
                            showMessage = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "ELSE IF")
                } else {
                    _uiState.update { it.copy(tipAmount = tip, tipAmountError = false, showMessage = false) }
                    Log.d("TIPUIUPDATE", "ELSE")
                }
            }
        } else {
            // Empty input clears the error and stores an empty tip, leaving the tip label as it
            // was.
            _uiState.update { it.copy(tipAmount = tip, tipAmountError = false, showMessage = false) }
        }
    }

    /**
     * Hides or shows the message without touching the error flag or tipAmount.
     */
    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update { it.copy(showMessage = showMessage) }
    }
}
