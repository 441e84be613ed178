package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.zalvovel.couponapp.ui.DummyDataClass
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RestaurantViewModel : ViewModel() {
    /**
     * uiState exposes this same flow as read-only; in this class only updateShowMessage changes
     * it.
     */
    private val _uiState = MutableStateFlow(TipUIState())
    val uiState: StateFlow<TipUIState> = _uiState

    var shouldApiCall = false

    val clickedIndex: LiveData<Int> = MutableLiveData()
    val isOtherButtonClicked: LiveData<Boolean> = MutableLiveData()
    val tipText: LiveData<String> = MutableLiveData()

    /**
     * Java callers see this getter as getCustomisationData_2, and renaming the property leaves
     * that name unchanged.
     */
    @get:JvmName("getCustomisationData_2")
    var customisationData: LiveData<DummyDataClass> = MutableLiveData()

    val listState: LiveData<ScrollState> = MutableLiveData()
    /**
     * Starts at -1, which lies outside every list index because indices begin at 0.
     */
    var expandedPosition: MutableIntState = mutableIntStateOf(-1)

    var selectedOutlet: LiveData<String> = MutableLiveData()
    var selectedOutletId: LiveData<String> = MutableLiveData()

    var getCouponDetailsResult: LiveData<Resource<GetCouponDetailsResponse>> =
        MutableLiveData()

    var getRestaurantMenuResult: LiveData<Resource<GetRestaurantMenuResponse>> =
        MutableLiveData()
    var getRestaurantMenuResultData: LiveData<Resource<GetRestaurantMenuResponse>> =
        MutableLiveData()
    var group_items: LiveData<List<GroupItem>> = MutableLiveData()
    var menu_items: LiveData<List<MenuItem>> = MutableLiveData()

    val scrollState: StateFlow<ScrollState> = MutableStateFlow(ScrollState(0))
    var paymentResult: StateFlow<String> = MutableStateFlow("")

    var getMenuAddOnItemsResult: LiveData<Resource<MenuAddOnItemsResponse>> =
        MutableLiveData()
    var getMenuAddOnItemsResultData: LiveData<Resource<MenuAddOnItemsResponse>> =
        MutableLiveData()

    val currentCartList: LiveData<Resource<GetCartDetailsResponse>> =
        MutableLiveData()
    val getCartDetailsResult: LiveData<Resource<GetCartDetailsResponse>> =
        MutableLiveData()
    val getCartDetailsResultData: LiveData<Resource<GetCartDetailsResponse>> =
        MutableLiveData()
    val getAddToCartResult: LiveData<Resource<GetCartDetailsResponse>> =
        MutableLiveData()
    val getAddToCartResultData: LiveData<Resource<GetCartDetailsResponse>> =
        MutableLiveData()
    val updateCartDetailsResult: LiveData<Resource<GetCartDetailsResponse>> =
        MutableLiveData()

    var cartList: LiveData<HashMap<String, Int>> = MutableLiveData()

    val addFoodOrder: LiveData<Resource<AddFoodOrderResponse>> =
        MutableLiveData()

    val foodOrderStatus: LiveData<Resource<FoodOrderPaymentStatusResponse>> =
        MutableLiveData()

    var paymentId = MutableLiveData<String>()
    var orderId = MutableLiveData<String>()

    /**
     * totalCount is bound to this object once, at construction, so assigning a new object to
     * _totalCount later would leave totalCount on the old one.
     */
    var _totalCount = MutableLiveData<Long>()
    var totalCount: LiveData<Long> = _totalCount

    val addOnsList: LiveData<List<AddonReq>> = MutableLiveData()

    var appliedCouponCode: State<String> = mutableStateOf("")
    var appliedCouponTitle: State<String> = mutableStateOf("")
    var isNavigatedFromCouponScreen: State<Boolean> = mutableStateOf(false)

    val getScheduledPickupResult: LiveData<Resource<GetScheduledPickupResponse>> =
        MutableLiveData()
    val getScheduledPickupResultData: LiveData<Resource<GetScheduledPickupResponse>> =
        MutableLiveData()

    val getOrderStatusResult: LiveData<Resource<OrderStatusResponse>> =
        MutableLiveData()
    val getOrderStatusResultData: LiveData<Resource<OrderStatusResponse>> =
        MutableLiveData()

    var getOrderReceiptResult: LiveData<Resource<OrderReceiptResponse>> =
        MutableLiveData()

    val cancelOrderResult: LiveData<Resource<CancelFoodOrderResponse>> =
        MutableLiveData()

    val myOrdersListResult: LiveData<Resource<MyFoodOrderListResponse>> =
        MutableLiveData()

    val reorderResult: LiveData<Resource<ReorderResponse>> =
        MutableLiveData()

    val myOrdersListResultData: LiveData<Resource<MyFoodOrderListResponse>> =
        MutableLiveData()

    val applyCouponResult: LiveData<Resource<ApplyRemoveCouponResponse>> =
        MutableLiveData()
    val applyCouponResultData: LiveData<Resource<ApplyRemoveCouponResponse>> =
        MutableLiveData()

    val removeCouponResult: LiveData<Resource<ApplyRemoveCouponResponse>> =
        MutableLiveData()
    val removeCouponResultData: LiveData<Resource<ApplyRemoveCouponResponse>> =
        MutableLiveData()

    /**
     * selectedDate starts as an empty string, while selectedDay and selectedTime hold null until
     * first set.
     */
    val selectedDate: LiveData<String> =
        MutableLiveData("")
    val selectedDay: LiveData<String> = MutableLiveData()
    val selectedTime: LiveData<String> = MutableLiveData()

    val cookingInstructions = MutableLiveData<String>()

    var isPaymentSuccess = MutableLiveData<Boolean>()

    var getOrderReceiptResultData: LiveData<Resource<OrderReceiptResponse>> =
        MutableLiveData()

    /**
     * Both indices start at 0, but dayList and timeList start empty, so index 0 points at no entry
     * until those lists are filled.
     */
    var selectedDayIndex: State<Int> = mutableStateOf(0)
    var selectedTimeIndex: State<Int> = mutableStateOf(0)

    var getRestaurantDetailResult: LiveData<Resource<GetRestaurantDetailResponse>> =
        MutableLiveData()

    var getTableReviewsResult: LiveData<Resource<GetTableReviewsResponse>> =
        MutableLiveData()

    val customerReviews: LiveData<List<CustomerReview>> = MutableLiveData()

    var restaurantOpenClose: LiveData<Int> = MutableLiveData()

    /**
     * Observers are notified only when a new value is set, so adding to or removing from this list
     * in place does not reach them.
     */
    var addonItem: LiveData<MutableList<Addon>> =
        MutableLiveData(mutableListOf())
    var addonMultiItem: LiveData<MutableList<Addon>> =
        MutableLiveData(mutableListOf())

    /**
     * Declared as a read-only List although the starting value is a mutable list.
     */
    val dayList: LiveData<List<String>> =
        MutableLiveData(mutableListOf())

    val timeList: LiveData<List<String>> =
        MutableLiveData(mutableListOf())

    fun updateShowMessage(showMessage: Boolean) {
        // update retries its lambda if another thread changes the state in between, so the lambda
        // must stay free of side effects; copy keeps every other field.
        _uiState.update { it.copy(showMessage = showMessage) }
    }
}
