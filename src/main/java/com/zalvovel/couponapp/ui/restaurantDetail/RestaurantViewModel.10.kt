package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.FoodOrderPaymentStatusRequest
import com.zalvovel.couponapp.model.request.OrderReceiptRequest
import com.zalvovel.couponapp.model.request.OrderStatusRequest
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    /**
     * The result field carries loading, success and error states. This data field only ever
     * receives successes and keeps the last one until clearOrderReceiptData.
     */
    private var _getOrderReceiptResultData: MutableLiveData<Resource<OrderReceiptResponse>> = MutableLiveData()
    private var _getOrderReceiptResult: MutableLiveData<Resource<OrderReceiptResponse>> = MutableLiveData()
    /**
     * Same split as the receipt fields: the result field tracks every state, and the data field
     * holds only the last success until clearOrderStatusData.
     */
    private var _getOrderStatusResultData: MutableLiveData<Resource<OrderStatusResponse>> = MutableLiveData()
    private var _getOrderStatusResult: MutableLiveData<Resource<OrderStatusResponse>> = MutableLiveData()
    private var _currentCartList: MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()

    private var _addFoodOrder: MutableLiveData<Resource<AddFoodOrderResponse>> = MutableLiveData()
    private var _foodOrderStatus: MutableLiveData<Resource<FoodOrderPaymentStatusResponse>> = MutableLiveData()
    private var apptoken: MutableLiveData<String> = MutableLiveData()


    fun getFoodOrderPaymentStatusAPI(payment_status: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _foodOrderStatus.postValue(Resource.loading(null))
            delay(2000)
            // With no stored token the coroutine ends here, so observers keep the loading state
            // just posted and see no success or error.
            val auth_key = SessionManager.getAuthorizationToken() ?: return@launch

            val response = zalvovelRepository.getFoodOrderPaymentStatus(
                FoodOrderPaymentStatusRequest(
                    session_id = apptoken.value.toString(),
                    cart_id = _addFoodOrder.value?.data?.data?.cart_id.toString(),
                    order_id = getOrderId().value.toString(),
                    payment_id = getPaymentId().value.toString(),
                    payment_status = payment_status
                ), auth_key
            )

            response?.let {
                // The status is a nullable Boolean, so null is treated the same as false and posts
                // an error.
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
                    // Cart LiveData is set to null only when the caller passes the literal
                    // "success". Any other status leaves the cart untouched.
                    _currentCartList.postValue(null)
                }
                // The cart total is recounted after both success and error responses.
                countTotalCartListItems()
            } ?: run {
                // A null response has no server message, so the generic text is used and no body
                // is attached.
                _foodOrderStatus.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                // The cart total is also recounted when no response came back at all.
                countTotalCartListItems()
            }
        }
    }

    fun getOrderReceipt() {
        viewModelScope.launch(Dispatchers.IO) {
            _getOrderReceiptResult.postValue(Resource.loading(null))
            delay(1000)
            val auth_key = SessionManager.getAuthorizationToken() ?: return@launch

            val response = zalvovelRepository.getOrderReceipt(
                OrderReceiptRequest(
                    session_id = apptoken.value.toString(),
                    version = "1",
                    lat = _currentCartList.value?.data?.data?.restaurant_details?.latitude.toString(),
                    lng = _currentCartList.value?.data?.data?.restaurant_details?.longitude.toString(),
                    order_id = getOrderId().value.toString()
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

    fun clearOrderReceiptData(){
        // postValue hands the null to the main thread later, so observers see it after this call
        // returns.
        viewModelScope.launch{
            _getOrderReceiptResultData.postValue(null)
        }
    }

    fun getOrderStatusAPI() {
        viewModelScope.launch(Dispatchers.IO) {
            _getOrderStatusResult.postValue(Resource.loading(null))
            delay(1000)
            val auth_key = SessionManager.getAuthorizationToken() ?: return@launch

            val response = zalvovelRepository.getOrderStatus(
                OrderStatusRequest(
                    session_id = apptoken.value.toString(),
                    version = "1",
                    lat = _currentCartList.value?.data?.data?.restaurant_details?.latitude.toString(),
                    lng = _currentCartList.value?.data?.data?.restaurant_details?.longitude.toString(),
                    order_id = getOrderId().value.toString()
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

    /**
     * This clears only the state field. The last successful status in the data field stays until
     * clearOrderStatusData.
     */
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
}
