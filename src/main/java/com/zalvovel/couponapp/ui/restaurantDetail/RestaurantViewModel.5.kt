package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequest
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequestAddon
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequestItem
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    private var _getCouponDetailResult: MutableLiveData<Resource<GetCouponDetailsResponse?>?>
    private var _getRestaurantMenuResult: MutableLiveData<Resource<GetRestaurantMenuResponse?>?>
    private var _getRestaurantMenuResultData: MutableLiveData<Resource<GetRestaurantMenuResponse?>?>
    private var _getMenuAddOnItemsResult: MutableLiveData<Resource<MenuAddOnItemsResponse?>?>
    private var _getMenuAddOnItemsResultData: MutableLiveData<Resource<MenuAddOnItemsResponse?>?>
    private var _currentCartList: MutableLiveData<Resource<GetCartDetailsResponse?>?>
    private var _getAddToCartResult: MutableLiveData<Resource<GetCartDetailsResponse?>?>
    private var _updateCartDetailsResult: MutableLiveData<Resource<GetCartDetailsResponse?>?>
    fun updateCartDetailsAPI(
        addonsList: List<UpdateCartDetailsRequestAddon?>?,
        cart_item_id: String,
        cQ: Int,
        tipAmount: String
    ) {
        Log.d(
            "UpdateCart api",
            "cart_item_id->$cart_item_id" + "quantity-> $cQ" + "updateCartAddons-> $addonsList"
        )
        // This runs on the IO dispatcher, so every LiveData update inside uses postValue instead
        // of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _updateCartDetailsResult.postValue(Resource.loading(null))
            // Without an authorization token the request is skipped, and the loading state posted
            // just above stays as the last value.
            val authorizationToken: String =
                SessionManager.getAuthorizationToken() ?: return@launch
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
                    // The current cart is replaced on success so later requests read the new
                    // restaurant id and contribution values from it.
                    _currentCartList.postValue(Resource.success(response))
                    cartRefresh()
                    countTotalCartListItems()
                    // No cart details after a successful update means the cart is now empty. The
                    // tip selection is then reset: no index chosen, the other-amount button is
                    // off, and the tip label shows the currency symbol when tip_type is "0",
                    // otherwise "%".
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
                    // A missing server message falls back to the mapped "somthing_went_wrong"
                    // text, with the string resource as its default.
                    _updateCartDetailsResult.postValue(
                        Resource.error(
                            if (response.message == null) Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ) else response.message!!,
                            response
                        )
                    )
                    // A rejected update still replaces the current cart with the server's reply,
                    // so the cart screen and its count follow what the server returned rather than
                    // the local state.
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
     * Posting null stops a re-attached observer from receiving the previous result again, since
     * LiveData replays its last value.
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
     * All LiveData fields are created here because their declarations have no initializer.
     */
    init {
        _getCouponDetailResult = MutableLiveData()
        _getRestaurantMenuResult = MutableLiveData()
        _getRestaurantMenuResultData = MutableLiveData()
        _getMenuAddOnItemsResult = MutableLiveData()
        _getMenuAddOnItemsResultData = MutableLiveData()
        _currentCartList = MutableLiveData()
        _getAddToCartResult = MutableLiveData()
        _updateCartDetailsResult = MutableLiveData()
    }
}
