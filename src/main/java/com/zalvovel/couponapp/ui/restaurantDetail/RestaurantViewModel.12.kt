package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.ApplyCouponRequest
import com.zalvovel.couponapp.model.request.RemoveCouponRequest
import com.zalvovel.couponapp.model.response.ApplyRemoveCouponResponse
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.cart.convertTo24HourFormat
import com.zalvovel.couponapp.util.Constants
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds menu search results, coupon apply and remove results, and tip validation state. Each
 * network result is wrapped in a Resource that moves from loading to success or error.
 */
class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    private val _uiState: MutableStateFlow<TipUIState> = MutableStateFlow(TipUIState())

    private var group_items: LiveData<List<GroupItem>> = MutableLiveData()
    private var menu_items: LiveData<List<MenuItem>> = MutableLiveData()

    private var _currentCartList : MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()
    private var _foodOrderStatus : MutableLiveData<Resource<FoodOrderPaymentStatusResponse>> = MutableLiveData()
    private var _totalCount : MutableLiveData<Long> = MutableLiveData()

    fun searchMenu(searchString: String) {
        try {
            // Matching ignores case using Locale.ROOT, so results do not depend on the device
            // language. An item with a null name is matched as an empty string, and an empty
            // search string matches every item. When no cached menu exists, nothing is set and the
            // previous groups and items stay.
            testData._mainRestaurantMenuResultData?.data?.menu_items?.let { menuItems ->
                val filteredItems = menuItems.filter {
                    (it.item_name ?: "").lowercase(Locale.ROOT).contains(searchString.lowercase(Locale.ROOT))
                }
                // Keep only the matching items in each group and drop groups left empty
                val groups = (testData._mainRestaurantMenuResultData?.data?.group_items ?: emptyList()).map { group ->
                    group.copy(
                        menu_item_ids = filteredItems.filter { item ->
                            (group.menu_item_ids ?: emptyList()).contains(item.id)
                        }.mapNotNull { it.id }.toMutableList()
                    )
                }.filter { (it.menu_item_ids ?: emptyList()).isNotEmpty() }
                setGroupId(groups)
                setMenuItems(filteredItems)
            }
            Log.e("searchMenu", "gogo=$searchString${testData._mainRestaurantMenuResultData?.data?.group_items?.size}")
        } catch (e: Exception) {
            // Any failure is only logged, and the groups and items keep their last values.
            Log.e("Search Menu", "" + e.message)
        }
    }

    fun clearCart() {
        // setValue must run on the main thread, unlike the postValue calls in the clear methods
        // below.
        _totalCount.value = 0L
    }

    fun clearFoodOrderStatusResponse(){

        _foodOrderStatus.postValue(null)
    }

    fun clearCurrentCartList(){
        _currentCartList.postValue(null)

    }

    private var _applyCouponResult : MutableLiveData<Resource<ApplyRemoveCouponResponse>> = MutableLiveData()
    private var _applyCouponResultData : MutableLiveData<Resource<ApplyRemoveCouponResponse>> = MutableLiveData()




fun applyCouponAPI(restaurant_id: Int,coupon_code: String){
    viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted before the token check, so a missing token ends the call with no
        // success or error posted after loading.
        _applyCouponResult.postValue(Resource.loading(null))
        val authTokenNN = SessionManager.authorizationToken ?: return@launch

        // An empty selected time is sent as "". Otherwise it is converted to 24-hour format first.
        val time = if (selectedTime.value !=null && selectedTime.value!!.isEmpty()) "" else convertTo24HourFormat(
            selectedTime.value!!
        )
        // An empty selected date is sent as "". Otherwise it is sent unchanged.
        val date = if (selectedDate.value !=null && selectedDate.value!!.isEmpty()) "" else selectedDate.value!!
        // The order mode falls back to "dine_in" when the session holds none.
        val orderMode = SessionManager.orderMode ?: "dine_in"
        val orderObj = ApplyCouponRequest("0_20240302_1_1",coupon_code,"1", restaurant_id,
            time, date, orderMode)

        val response = zalvovelRepository.applyCoupon(orderObj, authTokenNN)
        response?.let {
            // Only status == true counts as success, so a null status is treated as an error. An
            // error keeps the server message when present, otherwise the mapped
            // "somthing_went_wrong" text.
            if (it.status == true) {
                _applyCouponResult.postValue(Resource.success(response))
                // The Data copy is not reset by clearApplyCouponData or clearAddCouponData, so it
                // keeps the last success after the one-shot result is cleared.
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



fun clearApplyCouponData() {
    viewModelScope.launch {
        _applyCouponResult.postValue(null)

    }
}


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

    /**
     * These are declared below removeCouponAPI, but they are initialised during construction,
     * before that method can run.
     */
    private var _removeCouponResult : MutableLiveData<Resource<ApplyRemoveCouponResponse>> = MutableLiveData()
    private var _removeCouponResultData : MutableLiveData<Resource<ApplyRemoveCouponResponse>> = MutableLiveData()


    fun clearAddCouponData() {
        _applyCouponResult.postValue(null)

    }

    fun clearRemoveCouponData() {
        _removeCouponResult.postValue(null)
    }

    /**
     * A percentage tip must be within 1..100, and a fixed tip within 5..1000. An out-of-range tip
     * only sets the error fields and keeps the previous tip. An empty tip is stored and clears the
     * error.
     */
    fun updateTip(tip: String) {
        if (tip.isNotEmpty()) {
            // Tip type "0" is a fixed amount in currency, anything else is a percentage
            if (SessionManager.systemOptionsData?.tip_type != "0") {
                // A null systemOptionsData also lands here, since null is not "0". For example,
                // "150" shows "150%" and then fails the upper bound.
                updateTipText("$tip%")
                // The tip is expected to hold an integer string, because every bound check parses
                // it with toInt.
                if (tip.toInt() < 1) {
                    _uiState.update {
                        it.copy(
                            isError = true,
                            errorMessage = Constants.getStringFromMap(
                                "tip_zero_hundered_msg",
                                resources.getString(R.string.tip_zero_hundered_msg)
                            ),
                            showError = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "IF")
                } else if (tip.toInt() > 100) {
                    _uiState.update {
                        it.copy(
                            isError = true,
                            errorMessage = Constants.getStringFromMap(
                                "tip_zero_hundered_msg",
                                resources.getString(R.string.tip_zero_hundered_msg)
                            ),
                            showError = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "ELSE IF")
                } else {
                    _uiState.update { it.copy(tip = tip, isError = false, showError = false) }
                    Log.d("TIPUIUPDATE", "ELSE")
                }
            } else {
                // A missing currency symbol is rendered as the text "null" in front of the amount.
                updateTipText("${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}$tip")
                if (tip.toInt() < 5) {
                    _uiState.update {
                        it.copy(
                            isError = true,
                            errorMessage = Constants.getStringFromMap(
                                "tip_one_thousand_msg",
                                resources.getString(R.string.tip_one_thousand_msg)
                            ),
                            showError = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "IF")
                } else if (tip.toInt() > 1000) {
                    _uiState.update {
                        it.copy(
                            isError = true,
                            errorMessage = Constants.getStringFromMap(
                                "tip_one_thousand_msg",
                                resources.getString(R.string.tip_one_thousand_msg)
                            ),
                            showError = true
                        )
                    }
                    Log.d("TIPUIUPDATE", "ELSE IF")
                } else {
                    _uiState.update { it.copy(tip = tip, isError = false, showError = false) }
                    Log.d("TIPUIUPDATE", "ELSE")
                }
            }
        } else {
            _uiState.update { it.copy(tip = tip, isError = false, showError = false) }
        }
    }


}
