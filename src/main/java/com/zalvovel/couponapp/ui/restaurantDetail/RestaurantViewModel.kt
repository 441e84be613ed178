package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalvovel.couponapp.model.request.AddonReq
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.Addon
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
import com.zalvovel.couponapp.model.response.ReorderResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.DummyDataClass
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This Hilt-injected ViewModel holds the state for the restaurant detail, menu, cart, coupon,
 * pickup scheduling, order and payment screens. Each private mutable holder is exposed through a
 * LiveData, StateFlow or Compose State of the same value.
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
    private var shouldApiCall = true

    private val _uiState = MutableStateFlow(TipUIState())
    val uiState: StateFlow<TipUIState> = _uiState.asStateFlow()


    private val _clickedIndex = MutableLiveData(-1) // Default value is no chip clicked
    val clickedIndex: LiveData<Int> get() = _clickedIndex


    private val _isOtherButtonClicked = MutableLiveData(false)
    val isOtherButtonClicked: LiveData<Boolean> get() = _isOtherButtonClicked


    /**
     * Any tip_type other than "0" selects the percent sign, including when systemOptionsData is
     * null. Only an exact "0" shows the currency symbol. The text is computed once, when the
     * ViewModel is built, so later changes to the session options do not update it.
     */
    private val _tipText = MutableLiveData(
        if (SessionManager.systemOptionsData?.tip_type != "0") "%" else {
            SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
        }
    )
    val tipText: LiveData<String> get() = _tipText


    private val _customisationData: MutableLiveData<DummyDataClass?> = MutableLiveData(null)
    /**
     * This is a var, so assigning a new LiveData here does not move existing observers. They stay
     * attached to the object they first subscribed to. The same applies to every var exposure in
     * this class.
     */
    var customisationData: LiveData<DummyDataClass?> = _customisationData


    /**
     * This starts at -1, unlike the 0 used for scrollState. updateListState replaces the whole
     * ScrollState rather than moving the existing one.
     */
    private val _listState: MutableLiveData<ScrollState> = MutableLiveData(ScrollState(-1))
    val listState: LiveData<ScrollState> = _listState

    // Function to update the list state
    fun updateListState(state: ScrollState) {
        _listState.value = state
    }

    /**
     * This is Compose state: composables that read its value recompose whenever the value changes.
     */
    var expandedPosition = mutableIntStateOf(0)


    /**
     * The backing holder is internal, so code in the same module can set the outlet directly. It
     * has no initial value, so observers stay silent until the first set.
     */
    internal val _selectedOutlet = MutableLiveData<String>()
    var selectedOutlet: LiveData<String> = _selectedOutlet


    /**
     * Like _selectedOutlet, this is internal and has no initial value until set.
     */
    internal val _selectedOutletId = MutableLiveData<String>()
    var selectedOutletId: LiveData<String> = _selectedOutletId

    //region get ApplyCouponDetails
    private val _getCouponDetailResult: MutableLiveData<Resource<GetCouponDetailsResponse?>> =
        MutableLiveData(null)
    /**
     * The request holders in this class start at null, so new observers first receive null before
     * any Resource. The paired "Data" holders are separate LiveData objects and are written
     * independently of their counterparts.
     */
    var getCouponDetailsResult: LiveData<Resource<GetCouponDetailsResponse?>> =
        _getCouponDetailResult
    //endregion


    private val _getRestaurantMenuResult: MutableLiveData<Resource<GetRestaurantMenuResponse?>> =
        MutableLiveData(null)
    var getRestaurantMenuResult: LiveData<Resource<GetRestaurantMenuResponse?>> =
        _getRestaurantMenuResult


    private val _getRestaurantMenuResultData: MutableLiveData<Resource<GetRestaurantMenuResponse?>> =
        MutableLiveData(null)
    var getRestaurantMenuResultData: LiveData<Resource<GetRestaurantMenuResponse?>> =
        _getRestaurantMenuResultData

    private val _group_items: MutableLiveData<List<GroupItem>?> =
        MutableLiveData(null)
    var group_items: LiveData<List<GroupItem>?> =
        _group_items

    private val _menu_items: MutableLiveData<List<MenuItem>?> =
        MutableLiveData(null)
    var menu_items: LiveData<List<MenuItem>?> =
        _menu_items

    /**
     * A StateFlow emits only when a different value is set. Scrolling changes this ScrollState
     * instance internally and does not emit a new value.
     */
    private val _scrollState = MutableStateFlow(ScrollState(0))
    val scrollState = _scrollState.asStateFlow()

    //region payment state
    private val _paymentResult = MutableStateFlow("")

    /**
     * This starts as an empty string, and collectors receive that value immediately.
     */
    var paymentResult: StateFlow<String> = _paymentResult
    //endregion

    //region get menu addon items result
    private val _getMenuAddOnItemsResult: MutableLiveData<Resource<MenuAddOnItemsResponse?>> =
        MutableLiveData(null)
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
    val currentCartList: LiveData<Resource<GetCartDetailsResponse?>> = _currentCartList
    //endregion

    //region get cart details result
    private val _getCartDetailsResult: MutableLiveData<Resource<GetCartDetailsResponse?>> =
        MutableLiveData(null)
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
     * These holders are public and mutable, and they start with no value. Any caller can set them,
     * and observers do not fire until the first value is set.
     */
    var apptoken = MutableLiveData<String?>()
    var paymentId = MutableLiveData<String?>()
    var orderId = MutableLiveData<String?>()
    //endregion

    //region total Count
    private var _totalCount = MutableLiveData(0.toLong())
    var totalCount: LiveData<Long> = _totalCount
    //endregion

    //region AddOnsList
    private var _addOnsList = MutableLiveData<List<AddonReq>>(ArrayList<AddonReq>())
    val addOnsList: LiveData<List<AddonReq>> = _addOnsList
    //endregion

    //region AppliedCouponCode

    private var _appliedCouponCode = mutableStateOf("")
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
    val selectedDate: LiveData<String> =_selectedDate

    private val _selectedDay=MutableLiveData("")
    val selectedDay: LiveData<String> =_selectedDay
    private val _selectedTime=MutableLiveData("")
    val selectedTime: LiveData<String> =_selectedTime

    private val cookingInstructions=MutableLiveData("")

    private val isPaymentSuccess =MutableLiveData(false)


    private val _getOrderReceiptResultData: MutableLiveData<Resource<OrderReceiptResponse?>> =
        MutableLiveData(null)
    var getOrderReceiptResultData: LiveData<Resource<OrderReceiptResponse?>> =
        _getOrderReceiptResultData

    /**
     * The day index starts at 0, so the first entry of dayList is selected by default. The holder
     * is public, so callers can write it directly.
     */
    val _selectedDayIndex=mutableStateOf(0)
    var selectedDayIndex: State<Int> =_selectedDayIndex

    /**
     * The time index starts at -1, so no entry of timeList is selected until one is chosen.
     */
    val _selectedTimeIndex=mutableStateOf(-1)
    var selectedTimeIndex: State<Int> =_selectedTimeIndex


    //region get restaurant details API Call
    private val _getRestaurantDetailResult: MutableLiveData<Resource<GetRestaurantDetailResponse?>?> =
        MutableLiveData(null)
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
    val customerReviews: LiveData<List<CustomerReview>?> = _customerReviews

    /**
     * This holder is created without a value, so observers are not called until something is set.
     * The holders built with MutableLiveData(null) behave differently: they hand null to each new
     * observer right away.
     */
    private val _restaurantOpenClose: MutableLiveData<Int?> = MutableLiveData()
    var restaurantOpenClose: LiveData<Int?> = _restaurantOpenClose

    //region addon item
    private val _addonItem: MutableLiveData<List<Addon>> = MutableLiveData(emptyList())
    var addonItem : LiveData<List<Addon>> =_addonItem
    //endregion

    //region addon multi item
    private val _addonMultiItem: MutableLiveData<List<Addon>> = MutableLiveData(emptyList())
    var addonMultiItem : LiveData<List<Addon>> =_addonMultiItem
    //endregion

    private val _tempSingleItemList = mutableListOf<Addon>()
    private val _tempMultiItemList = mutableListOf<Addon>()




    private val _dayList = MutableLiveData<List<String>>(emptyList())
    val dayList :LiveData<List<String>> =_dayList

    private val _timeList = MutableLiveData<List<String>>(emptyList())

    val timeList :LiveData<List<String>> =_timeList

    /**
     * This map is mutable and public, but nothing observes it. Readers see its current contents,
     * and changes trigger nothing.
     */
    var filteredMap = HashMap<String, List<String>>()
}
