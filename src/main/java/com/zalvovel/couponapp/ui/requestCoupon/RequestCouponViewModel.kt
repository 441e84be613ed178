/*
 * Keeps the coupon-request form in a StateFlow of RequestCouponUiState and sends it to the
 * repository. Each field edit goes through an update function that also clears that field's error
 * flag. sendRequest checks the fields in a fixed order and either flags the first failing field
 * with a message or calls requestCouponAPI. The network result travels separately, through the
 * requestCoupon LiveData, which goes null while a request runs and then holds a success or error
 * Resource.
 */
package com.zalvovel.couponapp.ui.requestCoupon

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.RequestCouponRequest
import com.zalvovel.couponapp.model.response.RequestCouponResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RequestCouponViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {
    /**
     * Only this class writes the form state; the UI reads it through the read-only uiState.
     */
    private val _uiState =
        MutableStateFlow(RequestCouponUiState())
    val uiState: StateFlow<RequestCouponUiState> = _uiState.asStateFlow()

    /**
     * Null means there is no result to show; it is set so at the start of each request and by
     * clearRequestCoupon.
     */
    private var _requestCoupon = MutableLiveData<Resource<RequestCouponResponse?>?>(null)
    var requestCoupon: LiveData<Resource<RequestCouponResponse?>?> = _requestCoupon

    /**
     * Editing a field clears its error flag at once, so the field stops showing as wrong as soon
     * as the user types.
     */
    fun updateRestaurantName(txt: String) {
        _uiState.update { currentState ->
            currentState.copy(
                restaurantName = txt,
                restaurantNameError = false
            )
        }
    }

    fun updateAddress(txt: String) {
        _uiState.update { currentState ->
            currentState.copy(
                address = txt,
                addressError = false
            )
        }
    }

    fun updateCity(txt: String) {
        _uiState.update { currentState ->
            currentState.copy(
                city = txt,
                cityError = false
            )
        }
    }

    fun updateEmail(txt: String) {
        _uiState.update { currentState -> currentState.copy(emailAddress = txt, emailAddressError = false) }
    }

    fun updateRemarks(txt: String) {
        _uiState.update { currentState -> currentState.copy(remarks = txt) }
    }

    /**
     * Checks run in the order name, address, city, empty email, then email format, and stop at the
     * first failure, so each call raises at most one error flag; with both name and city empty,
     * only restaurantNameError becomes true. isEmpty lets a lone space count as filled.
     */
    fun sendRequest() {
        if (uiState.value.restaurantName.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_restaurant_name", resources.getString(R.string.valid_restaurant_name)),
                    restaurantNameError = true
                )
            }
            return
        }
        if (uiState.value.address.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_area_msg", resources.getString(R.string.valid_area_msg)),
                    addressError = true
                )
            }
            return
        }
        if (uiState.value.city.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_city_msg", resources.getString(R.string.valid_city_msg)),
                    cityError = true
                )
            }
            return
        }
        if (uiState.value.emailAddress.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_email", resources.getString(R.string.valid_email)),
                    emailAddressError = true
                )
            }
            return
        }

        // Reached only with a non-empty email, so this step tests the format alone and reuses
        // emailAddressError with a different message.
        if(!isValidEmail(uiState.value.emailAddress)) {
            _uiState.update { currentState ->
                currentState.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_email_msg", resources.getString(R.string.valid_email_msg)),
                    emailAddressError = true
                )
            }
            return
        }

        requestCouponAPI()

    }

    fun updateErrorMessage(errorMessage: Int?) {
        _uiState.update { currentState -> currentState.copy(message = errorMessage) }
    }
    private fun isValidEmail(target: CharSequence): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun requestCouponAPI() {
        // Runs on the IO dispatcher, so results are sent with postValue, which hands them to the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Drops any earlier result so observers do not act on it again while this request is
            // in flight.
            _requestCoupon.postValue(null)
            // Without a session token the coroutine ends here and requestCoupon stays null, with
            // no error posted.
            val token = SessionManager.authorizationToken ?: return@launch

            // Fields are read from uiState when the coroutine runs, so they reflect the state at
            // that moment.
            val response = zalvovelRepository.requestCoupon(
                RequestCouponRequest(
                    address = uiState.value.address,
                    app_token = "0_20240302_1_1",
                    city = uiState.value.city,
                    email_address = uiState.value.emailAddress,
                    remarks = uiState.value.remarks,
                    restaurant_name = uiState.value.restaurantName
                ), token
            )

            // A response with status true is a success. A false or null status becomes an error
            // carrying the server message or the generic text. A null response becomes an error
            // with no data.
            if (response != null) {
                if (response.status == true) _requestCoupon.postValue(Resource.success(response))
                else _requestCoupon.postValue(
                    Resource.error(
                        response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        response
                    )
                )
            } else _requestCoupon.postValue(
                Resource.error(
                    Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                    null
                )
            )
        }
    }

    fun clearRequestCoupon() {
        // postValue queues the null for the main thread rather than setting it immediately.
        viewModelScope.launch {
            _requestCoupon.postValue(null)
        }
    }
}
