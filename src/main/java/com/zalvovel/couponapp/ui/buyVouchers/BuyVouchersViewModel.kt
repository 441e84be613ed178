/*
 * Runs the voucher purchase flow for one event. It loads the event's vouchers, filters them by
 * title, adds a chosen set to the cart, requests a payment intent and then reports the payment
 * outcome to the server. Each network call runs on the IO dispatcher and publishes a Resource
 * (loading, then success or error) through a private mutable LiveData with a public read-only
 * view. addVouchersToCartAPI stores the event id, amounts and voucher list that the final status
 * report reads, and getPaymentId must store the payment id before a paid order is reported. The
 * loaded voucher response is shared state: its event_tax feeds the tax fields of the cart and
 * status requests, and its list is the source for searching.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.AddVoucherCartRequest
import com.zalvovel.couponapp.model.request.GetPaymentIntentRequest
import com.zalvovel.couponapp.model.request.GetVoucherRequest
import com.zalvovel.couponapp.model.request.PaymentStatusRequest
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.AddVoucherCartResponse
import com.zalvovel.couponapp.model.response.GetPaymentIntentResponse
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.PaymentStatusResponse
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.calculateVoucherTax
import com.stripe.android.paymentsheet.PaymentSheetResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository and Resources; Resources only supplies the localized fallback text
 * passed to Constants.getStringFromMap when the server sends no message.
 */
@HiltViewModel
class BuyVouchersViewModel @Inject constructor(private val zalvovelRepository: ZalvovelRepository,
                                               savedStateHandle: SavedStateHandle,
private val resources: Resources
): ViewModel() {

    /**
     * The cart, status and search steps read event_tax and vouchers_list from this value's current
     * content, so vouchers must be loaded before those steps give useful results.
     */
    private val _voucherResult = MutableLiveData<Resource<GetVoucherResponse>?>(null)
    var voucherResult: LiveData<Resource<GetVoucherResponse>?> = _voucherResult

    /**
     * The list the screen shows: the full list after a load, a title-filtered subset after
     * searchVouchers, and the full list again after clearSearchResult.
     */
    private val _filteredVouchersList = MutableLiveData<List<Vouchers>?>(null)
    var filteredVouchersList: LiveData<List<Vouchers>?> = _filteredVouchersList

    private val _addVoucherToCartResult = MutableLiveData<Resource<AddVoucherCartResponse>?>(null)
    var addVoucherToCartResult: LiveData<Resource<AddVoucherCartResponse>?> = _addVoucherToCartResult

    private val _getPaymentIntentResult = MutableLiveData<Resource<GetPaymentIntentResponse>?>(null)
    var getPaymentIntentResult: LiveData<Resource<GetPaymentIntentResponse>?> = _getPaymentIntentResult

    private val _paymentStatusResult = MutableLiveData<Resource<PaymentStatusResponse>?>(null)
    var paymentStatusResult: LiveData<Resource<PaymentStatusResponse>?> = _paymentStatusResult

    /**
     * Only a successful status response is posted here, and clearPaymentStatusData does not reset
     * it, so it keeps the last success after _paymentStatusResult goes back to null.
     */
    private val _paymentStatusResultData = MutableLiveData<Resource<PaymentStatusResponse>?>(null)
    var paymentStatusResultData: LiveData<Resource<PaymentStatusResponse>?> = _paymentStatusResultData

    /**
     * Holds "cancel", "fail" or "success" just after a payment outcome and "" otherwise. StateFlow
     * does not emit a value equal to its current one, so the reset to "" lets a repeat of the same
     * outcome emit again.
     */
    private val _paymentResult = MutableStateFlow("")
    var paymentResult: StateFlow<String> = _paymentResult

    /**
     * These hold the order state between steps: addVouchersToCartAPI and getPaymentId write them,
     * and getPaymentStatusAPI reads them. postValue delivers on the main thread later, so a value
     * is visible only once that post has run.
     */
    private val orderedListItems: MutableLiveData<MutableList<PurchasedVoucher>?> = MutableLiveData()
    private val paymentId: MutableLiveData<String> = MutableLiveData()
    private val eventId: MutableLiveData<Int> = MutableLiveData()
    private val totalAmount: MutableLiveData<String> = MutableLiveData()
    private val voucherAmount: MutableLiveData<String> = MutableLiveData()

    /**
     * Sent as unique_id in the cart, payment intent and status requests.
     */
    var androidId: String = ""

    /** The text of the latest voucher search. */
    var strTarget: String? = null

    fun updateAndroidId(id: String) {
        Log.e("Update Android ID:", "Unique ID: $id")
        androidId = id
    }

    /**
     * Posts loading, waits two seconds, then fetches the event's vouchers. With no authorization
     * token the coroutine ends after the loading state, and no success or error is posted.
     */
    fun vouchersAPI(event_id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _voucherResult.postValue(Resource.loading(null))
            delay(2000)
            val token = SessionManager.authorizationToken ?: return@launch
            // A missing user is sent as an empty user id instead of stopping the request.
            val userId = SessionManager.user?.id ?: ""
            val response: GetVoucherResponse? = zalvovelRepository.getVouchers(GetVoucherRequest("0_20240302_1_1", event_id, userId), token)
            if (response != null) {
                // Only status == true counts as success. A false or null status becomes an error
                // carrying the server message, or the localized fallback text when there is none.
                if (response.status == true) {
                    _voucherResult.postValue(Resource.success(response))
                    // A new load replaces any earlier search result with the full list.
                    _filteredVouchersList.postValue(response.data?.vouchers_list)
                } else {
                    val msg = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                        R.string.somthing_went_wrong))
                    _voucherResult.postValue(Resource.error(msg, response))
                }
            } else {
                _voucherResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                    R.string.somthing_went_wrong)), null))
            }
        }
    }

    /**
     * Adds the chosen vouchers to the cart. totalAmt is sent as amount and voucher_amount as
     * sub_total. A missing currency symbol or gateway slug ends the coroutine after the loading
     * state.
     */
    fun addVouchersToCartAPI(event_id:Int,purchasedVoucherList: MutableList<PurchasedVoucher>, totalAmt:String, voucher_amount:String){
        // Stored for getPaymentStatusAPI, which later picks the paid or free request from
        // totalAmount and takes the event id and sub_total from these values.
        eventId.postValue(event_id)
        totalAmount.postValue(totalAmt)
        voucherAmount.postValue(voucher_amount)
        viewModelScope.launch(Dispatchers.IO) {
            _addVoucherToCartResult.postValue(Resource.loading(null))
            orderedListItems.postValue(purchasedVoucherList)
            Log.e("_voucherResult.value?.data?.data?.event_tax", "event_tax: ${_voucherResult.value?.data?.data?.event_tax}")
            val token = SessionManager.authorizationToken ?: return@launch
            // Tax is computed from voucher_amount and event_tax only when event_tax is non-empty;
            // otherwise 0.0 is sent. For example, with no event_tax the tax_amount text is "0.0".
            val response : AddVoucherCartResponse? = zalvovelRepository.addVoucherCart( AddVoucherCartRequest(
                amount = totalAmt, app_token = "0_20240302_1_1", currency_symbol = SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: return@launch , event_id = event_id, payment_gateway = SessionManager.systemOptionsData?.payment_method_detail?.payment_gateway_slug ?: return@launch , platform = "android", purchased_voucher = purchasedVoucherList, unique_id = androidId, tax_rate = "${_voucherResult.value?.data?.data?.event_tax}", tax_type = "${SessionManager.systemOptionsData?.tax_type}", tax_amount =  "${if (!_voucherResult.value?.data?.data?.event_tax.isNullOrEmpty()) {calculateVoucherTax(voucher_amount.toDouble(), _voucherResult.value?.data?.data?.event_tax!!)}else{0.0f}}", sub_total = voucher_amount), token)
            if (response != null) {
                if (response.status == true) {
                    _addVoucherToCartResult.postValue(Resource.success(response))
                } else {
                    val msg = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                        R.string.somthing_went_wrong))
                    _addVoucherToCartResult.postValue(Resource.error(msg, response))
                }
            } else {
                _addVoucherToCartResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                    R.string.somthing_went_wrong)), null))
            }
        }
    }

    fun getPaymentIntentAPI(event_id: String, amount: String) {
        Log.e("getPaymentIntentAPI", "getPaymentIntentAPI::: event_id: $event_id, Amount: $amount")
        val totalAmount = amount.toDouble()
        if (totalAmount>0) {
            viewModelScope.launch(Dispatchers.IO) {
                _getPaymentIntentResult.postValue(Resource.loading(null))
                val token = SessionManager.authorizationToken ?: return@launch
                val response : GetPaymentIntentResponse? = zalvovelRepository.getPaymentIntent(
                    GetPaymentIntentRequest(amount = amount, app_token = "0_20240302_1_1", currency = SessionManager.systemOptionsData?.payment_method_detail?.currency_code ?: return@launch, event_id = event_id,
                    language_id = "1", unique_id = androidId), token)

                if (response != null) {
                    if (response.status == true) {
                        _getPaymentIntentResult.postValue(Resource.success(response))
                    } else {
                        val msg = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                            R.string.somthing_went_wrong))
                        _getPaymentIntentResult.postValue(Resource.error(msg, response))
                    }
                } else {
                    _getPaymentIntentResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                        R.string.somthing_went_wrong)), null))
                }
            }
        } else {
            // Free order: no payment sheet, report success directly
            onPaymentSheetResultFree()
        }
    }

    /**
     * Tells the server the outcome of the payment. The stored totalAmount chooses the request:
     * above zero sends the stored amounts and payment id, otherwise an amount of "0.00" with an
     * empty payment id.
     */
    private fun getPaymentStatusAPI(list: MutableList<PurchasedVoucher>, paymentStatus:String) {
        viewModelScope.launch(Dispatchers.IO) {
            _paymentStatusResult.postValue(Resource.loading(null))
            val token = SessionManager.authorizationToken ?: return@launch
            val response : PaymentStatusResponse?

            if (totalAmount.value!!.toDouble() > 0){
                // In the paid branch, a missing stored amount, event id or payment id, currency
                // symbol or gateway slug ends the coroutine after the loading state, and no
                // request is sent.
                response = zalvovelRepository.getPaymentStatus(
                    PaymentStatusRequest(
                        amount = totalAmount.value ?: return@launch,
                        app_token = "0_20240302_1_1",
                        currency_symbol = SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: return@launch,
                        event_id = eventId.value ?: return@launch,
                        isEncryptionActive = false,
                        payment_gateway = SessionManager.systemOptionsData?.payment_method_detail?.payment_gateway_slug ?: return@launch,
                        payment_id = paymentId.value ?: return@launch,
                        payment_status = paymentStatus,
                        platform = "android",
                        purchased_voucher = list,
                        unique_id = androidId,
                        tax_rate = "${_voucherResult.value?.data?.data?.event_tax}",
                        tax_type = "${SessionManager.systemOptionsData?.tax_type}",
                        tax_amount = "${if (!_voucherResult.value?.data?.data?.event_tax.isNullOrEmpty()) {calculateVoucherTax(voucherAmount.value!!.toDouble(), _voucherResult.value?.data?.data?.event_tax!!)} else {0.0f}}",
                        sub_total = "${voucherAmount.value!!}"
                    ), token)
            } else {
               // The free branch still needs a currency symbol and a stored event id. A missing
               // gateway slug is sent as an empty string.
               response = zalvovelRepository.getPaymentStatus(
                    PaymentStatusRequest(
                        amount = "0.00",
                        app_token = "0_20240302_1_1",
                        currency_symbol = SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol!!,
                        event_id = eventId.value!!,
                        isEncryptionActive = false,
                        payment_gateway = SessionManager.systemOptionsData?.payment_method_detail?.payment_gateway_slug ?: "",
                        payment_id = "",
                        payment_status = paymentStatus,
                        platform = "android",
                        purchased_voucher = list,
                        unique_id = androidId,
                        tax_rate = "${_voucherResult.value?.data?.data?.event_tax}",
                        tax_type = "${SessionManager.systemOptionsData?.tax_type}",
                        tax_amount = "${if (!_voucherResult.value?.data?.data?.event_tax.isNullOrEmpty()) {calculateVoucherTax(voucherAmount.value!!.toDouble(), _voucherResult.value?.data?.data?.event_tax!!)} else {0.0f}}",
                        sub_total = "${voucherAmount.value!!}"
                    ), token)
            }

            // Success is posted to both status LiveData; an error goes only to
            // _paymentStatusResult.
            if (response != null) {
                if (response.status == true) {
                    _paymentStatusResult.postValue(Resource.success(response))
                    _paymentStatusResultData.postValue(Resource.success(response))
                } else {
                    val msg = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                        R.string.somthing_went_wrong))
                    _paymentStatusResult.postValue(Resource.error(msg, response))
                }
            } else {
                _paymentStatusResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(
                    R.string.somthing_went_wrong)), null))
            }
        }
    }

    /**
     * Each clear method posts null so the matching LiveData drops its last Resource.
     */
    fun clearVoucherResultData(){
        viewModelScope.launch {
            _voucherResult.postValue(null)
        }
    }

    fun clearAddToCartData(){
        viewModelScope.launch {
            _addVoucherToCartResult.postValue(null)
        }
    }

    fun clearPaymentIntentData(){
        viewModelScope.launch {
            _getPaymentIntentResult.postValue(null)
        }
    }

    fun clearPaymentStatusData(){
        viewModelScope.launch {
            _paymentStatusResult.postValue(null)
        }
    }

    /**
     * Maps the payment sheet outcome to a status word, publishes it on paymentResult and reports
     * it with the stored voucher list. Without a stored list, for example when the cart step never
     * ran, only paymentResult changes.
     */
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        if (paymentSheetResult is PaymentSheetResult.Canceled) {
            print("Canceled")
            _paymentResult.value = "cancel"
            orderedListItems.value?.let {
                getPaymentStatusAPI(it,"cancel")
            }

        } else if (paymentSheetResult is PaymentSheetResult.Failed) {
           _paymentResult.value = "fail"
            print("Error: ${paymentSheetResult.error}")
            orderedListItems.value?.let {
                getPaymentStatusAPI(it,"fail")
            }
        } else if (paymentSheetResult is PaymentSheetResult.Completed) {
            _paymentResult.value = "success"
            orderedListItems.value?.let {
                getPaymentStatusAPI(it,"success")
            }
            print("Completed")
        }

        // The 100 ms delay gives collectors time to see the outcome before it returns to "" for
        // the next payment.
        viewModelScope.launch {
            delay(100)
            _paymentResult.value = ""
        }
    }

    /**
     * Reports a zero-amount order as successful without a payment sheet; it does nothing if no
     * voucher list has been stored.
     */
    private fun onPaymentSheetResultFree() {
        orderedListItems.value?.let {
            _paymentResult.value = "success"
            getPaymentStatusAPI(it,"success")
        }
    }

    /**
     * Stores the payment id used by the paid branch of getPaymentStatusAPI; it must run before a
     * paid outcome is reported.
     */
    fun getPaymentId(id: String) {
        paymentId.postValue(id)
    }

    /**
     * Keeps vouchers whose title contains the search text, ignoring case. A null title counts as
     * empty, and an empty search text keeps every voucher. For example, "gift" matches "Gift
     * Card". With no loaded vouchers the posted list is null.
     */
    fun searchVouchers(searchString: String) {
        Log.e("searchVouchers", "searchString: $searchString")
        strTarget = searchString
        viewModelScope.launch(Dispatchers.IO) {
            val voucherList =
                _voucherResult.value?.data?.data?.vouchers_list?.filter { s ->
                    (s?.title ?: "").lowercase().contains(searchString.lowercase())
                }?.toMutableList()

            _filteredVouchersList.postValue(voucherList)
            Log.e("filteredVouchersListData","filter Size: ${_filteredVouchersList.value?.size}")
        }
    }

    /**
     * Restores the full loaded list. strTarget keeps the last search text.
     */
    fun clearSearchResult() {
        viewModelScope.launch {
            _filteredVouchersList.postValue(_voucherResult.value?.data?.data?.vouchers_list)
        }
    }
}
