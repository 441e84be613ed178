package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetCouponDetailsRequest
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RestaurantViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    private val _getCouponDetailResult: MutableLiveData<Resource<GetCouponDetailsResponse>> =
        MutableLiveData()
    private val _getRestaurantMenuResult: MutableLiveData<Resource<GetRestaurantMenuResponse>> =
        MutableLiveData()
    private val _getRestaurantMenuResultData: MutableLiveData<Resource<GetRestaurantMenuResponse>> =
        MutableLiveData()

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
     * Group and menu items are taken from the same value and posted before the full result. A null
     * value or missing data posts null for both lists.
     */
    fun set_getRestaurantMenuResultData(a: Resource<GetRestaurantMenuResponse>?) {
        viewModelScope.launch {
            setGroupId(a?.data?.data?.group_items)
            setMenuItems(a?.data?.data?.menu_items)
            _getRestaurantMenuResultData.postValue(a)
        }
    }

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
        // postValue applies later on the main thread, so this read can still show the previous
        // value.
        Log.d("INSTRUCT", "cooking->${cookingInstructions.value}")
    }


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
     * Resets to 0 and then sums every non-null qty. For example, quantities 2, null and 3 give 5.
     * A missing or empty cart leaves 0.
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

    fun paymentSuccess() {
        viewModelScope.launch {
            isPaymentSuccess.postValue(false)
        }
    }

    /**
     * Writes into the existing map in place and then posts it again. A repeated id overwrites its
     * earlier quantity, and nothing is stored while no map has been set yet.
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

        viewModelScope.launch(Dispatchers.IO) {


            // Loading is posted before the token check. Without a session token the coroutine ends
            // here, and neither success nor error follows.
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

            if (response != null) {
                // Only a status of exactly true counts as success. False or null status posts an
                // error that carries the response, using its message or the generic text.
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
                // A null response gives the generic error with no data.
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

    fun cartRefresh() {

        // Runs only when a menu result is already held. The rebuilt result goes to both results
        // and also re-derives the group and menu item lists.
        _getRestaurantMenuResultData.value?.let {
            val restaurant = B1(it.data)
            _getRestaurantMenuResult.postValue(Resource.success(restaurant))
            _getRestaurantMenuResultData.postValue(Resource.success(restaurant))
            set_getRestaurantMenuResultData(Resource.success(restaurant))
        }

    }
}
