package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.CancelFoodOrderRequest
import com.zalvovel.couponapp.model.request.MyFoodOrderListRequest
import com.zalvovel.couponapp.model.request.ReorderRequest
import com.zalvovel.couponapp.model.response.CancelFoodOrderResponse
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.ReorderResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Coroutine-driven calls that cancel, list and reorder food orders, and clear their live data.
class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {


    /**
     * Each of these lateinit holders must be assigned before its method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _currentCartList: MutableLiveData<Resource<GetCartDetailsResponse>>

    private lateinit var apptoken: MutableLiveData<String>

    private lateinit var _cancelOrderResult: MutableLiveData<Resource<CancelFoodOrderResponse>>

    private lateinit var _myOrdersListResult: MutableLiveData<Resource<MyFoodOrderListResponse>>

    private lateinit var _reorderResult: MutableLiveData<Resource<ReorderResponse>>

    private lateinit var _myOrdersListResultData: MutableLiveData<Resource<MyFoodOrderListResponse>>

    fun cancelFoodOrderAPI() {
        //viewModelScope.launch(Dispatchers.IO): This line initiates a coroutine using the viewModelScope of the ViewModel.
        //It specifies that the coroutine will run on the IO dispatcher, which is appropriate for performing network operations.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread. Values posted before the main
            // thread picks them up are merged, so observers may only see the last one.
            _cancelOrderResult.postValue(Resource.loading(null))
            // The request is sent at least one second after the loading value is posted.
            delay(1000)
            // With no stored token the coroutine ends here, and loading stays the last posted
            // value.
            val token = SessionManager.authorizationToken ?: return@launch
            // Templates turn null into the text "null", so an unset apptoken, cart or orderId
            // sends "null" rather than an empty field.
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
                // status is compared with true, so both false and null take the error branch.
                if (result.status == true) {
                    _cancelOrderResult.postValue(
                        Resource.success(result)
                    )
                } else {
                    // The server message is used first, and the mapped or resource fallback text
                    // only when it is null.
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
            // Observers receive null after a clear and must handle it apart from loading, success
            // and error.
            _cancelOrderResult.postValue(null)
        }
    }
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
                    // The second holder is only updated on success, so an error or null result
                    // leaves its last list in place.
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

    fun reOrderAPI(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _reorderResult.postValue(Resource.loading(null))
            val token = SessionManager.authorizationToken ?: return@launch
            // orderId must parse as an Int. Text such as "12a" or a value above Int.MAX_VALUE
            // throws NumberFormatException.
            val result = zalvovelRepository.reOrder(
                ReorderRequest("0_20240302_1_1", 1, "", "", orderId.toInt()), token
            )
            if (result != null) {
                if (result.status == true) {
                    _reorderResult.postValue(
                        Resource.success(result)
                    )
                    // The cart is fetched again only after a successful reorder has been posted.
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

}
