package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.AddFoodOrderRequest
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel(){


    private var _currentCartList = MutableLiveData<Resource<GetCartDetailsResponse>>()


    private var _addFoodOrder = MutableLiveData<Resource<AddFoodOrderResponse>?>()
    val addFoodOrder: LiveData<Resource<AddFoodOrderResponse>?> = _addFoodOrder

    fun addFoodOrderAPI(restaurantContribution: String, scheduleDate: String, scheduleTime: String,
                        tipAmount:String, tipValue:String, tipType:String, orderMode:String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, where setting the value
            // directly is not allowed.
            _addFoodOrder.postValue(Resource.loading(null))
            // Session and cart are read only after this pause, so they reflect the state two
            // seconds after the call, not at it.
            kotlinx.coroutines.delay(2000)
            val token = SessionManager.getAuthorizationToken() ?: return@launch
            val systemValue = SessionManager.getSystemOptionsData() ?: return@launch
            // Each missing value here ends the coroutine with no further post, so observers keep
            // seeing the loading state. The cart is read from its last loaded value, not fetched.
            val currentCartDetailValue = _currentCartList.value?.data?.data ?: return@launch
            val restaurantContributionAmount = currentCartDetailValue.restaurant_contribution_amount ?: return@launch
            android.util.Log.e("total_amount", currentCartDetailValue.total.toString())
            android.util.Log.e("sub_total", currentCartDetailValue.subtotal.toString())
            // The non-null assertions in this request throw if the system options lack payment
            // details or the cart has no restaurant id. total_amount carries the subtotal and
            // grand_total the total, and couponAmount is an empty string when there is no
            // discount.
            val addFoodOrderResponse = zalvovelRepository.addFoodOrder(
                params = AddFoodOrderRequest(
                    app_token = apptoken.value.toString(),
                    couponId = "${currentCartDetailValue.coupon_id}",
                    currencyCode = systemValue.payment_method_detail?.currency_code!!,
                    special_instruction = cookingInstructions.value.toString(),
                    paymentType = "1",
                    payment_method = "1",
                    payment_gateway_slug = systemValue.payment_method_detail!!.payment_gateway_slug!!,
                    restaurantId = currentCartDetailValue.restaurant_details?.id?.toInt()!!,
                    schedule_date = scheduleDate,
                    schedule_time = scheduleTime,
                    total_amount = currentCartDetailValue.subtotal.toString(),
                    tax = currentCartDetailValue.tax_amount.toString(),
                    grand_total = currentCartDetailValue.total.toString(),
                    couponAmount = if (currentCartDetailValue.coupon_discount != null) "" + currentCartDetailValue.coupon_discount else "",
                    restcontribution = restaurantContribution,
                    restaurantContributionAmount = restaurantContributionAmount,
                    redeemPoints = currentCartDetailValue.redeem_points,
                    redeemAmount = currentCartDetailValue.redeem_amount,
                    flag_redeem_points = currentCartDetailValue.flag_redeem_points,
                    tip_amount = tipAmount,
                    tip_value = tipValue,
                    tip_type = tipType,
                    order_mode = orderMode,
                    convenience_fees = currentCartDetailValue.convenience_fees,
                    convenience_amount = currentCartDetailValue.convenience_amount
                ),
                token = token
            )
            if (addFoodOrderResponse != null) {
                // Only an explicit true status counts as success; false or null goes to the error
                // branch with the response attached.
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
    private val _paymentResult = MutableStateFlow("")

    /**
     * Must be called on the main thread, since isPaymentSuccess is set directly.
     */
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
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
                // Only a failed payment resets the cart and tip selection; a cancel keeps them.
                clearCurrentCartList()
                updateClickedIndex(-1)
                updateOtherButtonClick(false)
                // Tip type "0" shows the currency symbol; any other value, or missing options,
                // shows "%".
                updateTipText(if (SessionManager.getSystemOptionsData()?.tip_type != "0") "%" else SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol.toString())
            }
            is PaymentSheetResult.Completed -> {
                _paymentResult.value = "success"
                getFoodOrderPaymentStatusAPI("success")
                android.util.Log.d("paymentSheetResult", "Completed")
                isPaymentSuccess.value = true
            }
        }
        
        // StateFlow skips a value equal to the current one, so resetting to "" lets the same
        // result emit again on the next sheet result.
        viewModelScope.launch {
            kotlinx.coroutines.delay(100)
            _paymentResult.value = ""
        }
    }

    /**
     * LiveData replays its latest value to new observers, so clearing it stops an old order result
     * from being handled again.
     */
    fun clearAddFoodOrderResponse() {
        viewModelScope.launch {
            _addFoodOrder.postValue(null)
        }
    }

    private var apptoken= MutableLiveData<String>()
    private var paymentId= MutableLiveData<String>()
    private var orderId= MutableLiveData<String>()
    private var isPaymentSuccess = MutableLiveData<Boolean>()

    fun getOrderAndPaymentId(order_id:String , payment_id:String?) {
        orderId.postValue(order_id)
        // A null payment id leaves any earlier one in place.
        if (payment_id!=null)
            paymentId.postValue(payment_id)
    }
    fun getAppToken(id:String ) {
        apptoken.postValue(id)
    }

}
