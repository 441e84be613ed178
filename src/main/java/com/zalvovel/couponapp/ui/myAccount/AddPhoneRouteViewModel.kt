/*
 * Checks a phone number typed on a Compose screen and, if it passes, asks the repository to send
 * an OTP for it. Screen fields flow through a StateFlow of LoginUiState, and each request's
 * outcome flows through LiveData of Resource. At construction a country is pre-selected from the
 * session's stored phone code. login validates the number and calls sendOTP only when it passes.
 * sendOTP posts loading, then success or error. clearLoginResult and clearData each reset a
 * different subset of this state.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.content.res.Resources
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.SendOTPRequest
import com.zalvovel.couponapp.model.response.SendOTPResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.ui.login.components.CountryManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddPhoneRouteViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources,
) : ViewModel() {


    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Starts on the numeric keyboard; nothing in this class reassigns it.
     */
    val keyboardType: MutableState<KeyboardType> = mutableStateOf(KeyboardType.Number)

    /**
     * Starts as null so observers can tell "no request yet" from loading; clearLoginResult sets it
     * back to null.
     */
    private var _sendOTPResult: MutableLiveData<Resource<SendOTPResponse>?> =
        MutableLiveData(null)
    val sendOTPResult: LiveData<Resource<SendOTPResponse>?> get() = _sendOTPResult

    init {
        // Fills countryCode before the user can submit; if the session has no usable phone code,
        // LoginUiState's default stays.
        setCountryCode()
    }

    fun updatePhoneNumber(phoneNumber: String) {
        // Editing clears the error flag but leaves showMessage and message as they were.
        _uiState.update {
            it.copy(
                phoneNumber = phoneNumber,
                phoneNumberError = false
            )
        }
    }

    fun login() {
        // Empty is checked before length, and length must be exactly 10 characters; "98765" fails
        // the second check with the phone_num_length text. Only the length is checked here, not
        // what the characters are.
        if (uiState.value.phoneNumber.isEmpty()) {
            _uiState.update {
                val string = resources.getString(R.string.valid_phone_number)
                it.copy(
                    phoneNumberError = true,
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_phone_number", string)
                )
            }
        } else if (uiState.value.phoneNumber.length != 10) {
            _uiState.update {
                val string = resources.getString(R.string.phone_num_length)
                it.copy(
                    phoneNumberError = true,
                    showMessage = true,
                    message = Constants.getStringFromMap("phone_num_length", string)
                )
            }
        } else {
            sendOTP()
        }
    }

    fun sendOTP() {
        // Work runs on the IO dispatcher, so every result goes through postValue; if the response
        // arrives before the main thread delivers the loading value, observers may see only the
        // final value.
        viewModelScope.launch(Dispatchers.IO) {
            _sendOTPResult.postValue(Resource.loading(null))
            // Uses the session user's id, or "" when there is no user or the user has no id.
            val uuid: String = if (SessionManager.getUser() != null) {
                if (SessionManager.getUser()?.id != null) {
                    SessionManager.getUser()?.id!!
                } else {
                    ""
                }
            } else {
                ""
            }
            // The phone code is null if no country is selected. The name code is upper-cased with
            // Locale.ROOT, so "in" becomes "IN" whatever the device locale is; a null or empty
            // name code becomes "".
            val sendOTPRequest =
                SendOTPRequest(
                    uuid, uiState.value.countryCode?.phoneCode,
                    uiState.value.phoneNumber,
                    if (uiState.value.countryCode?.nameCode == null || uiState.value.countryCode?.nameCode?.isEmpty() == true)
                        "" else
                        uiState.value.countryCode?.nameCode!!.uppercase(
                            Locale.ROOT
                        )
                )
            val loginResponse = zalvovelRepository.callSendOTPAPI(
                sendOTPRequest
            )
            // A null response gives the generic error with no data. status == true gives success.
            // A false or null status gives an error carrying the server message, or the generic
            // text if there is none, with the response attached.
            if (loginResponse != null) {
                if (loginResponse.status == true) {
                    _sendOTPResult.postValue(Resource.success(loginResponse))
                } else {
                    _sendOTPResult.postValue(
                        Resource.error(
                            if (loginResponse.message != null) loginResponse.message!! else {
                                val string =
                                    resources.getString(R.string.somthing_went_wrong)
                                Constants.getStringFromMap("somthing_went_wrong", string)
                            },
                            loginResponse
                        )
                    )
                }
            } else {
                val string = resources.getString(R.string.somthing_went_wrong)
                _sendOTPResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            string
                        ), null
                    )
                )
            }
        }
    }

    /**
     * Changes only the message; visibility is left to updateShowMessage.
     */
    fun updateMessage(userMessage: Int?) {
        _uiState.update {
            it.copy(
                message = userMessage
            )
        }
    }

    fun updateCountryCode(countryCode: CountryCode?) {
        // Logs at error level on every change, null included.
        Log.e("Update countryCode","" + countryCode)
        _uiState.update {
            it.copy(
                countryCode = countryCode
            )
        }
    }

    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update {
            it.copy(
                showMessage = showMessage
            )
        }
    }

    /**
     * The null result is posted asynchronously and lands after the state update below.
     * phoneNumberError and message are kept here, unlike in clearData.
     */
    fun clearLoginResult() {
        viewModelScope.launch {
            _sendOTPResult.postValue(null)
        }
        // countryCode survives, so the next entry keeps the selected country.
        _uiState.update {
            it.copy(phoneNumber = "", showMessage = false)
        }
    }

    /**
     * Resets the number and all message state but keeps countryCode and leaves sendOTPResult as
     * posted.
     */
    fun clearData() {
        _uiState.update {
            it.copy(
                phoneNumber = "",
                phoneNumberError = false,
                message = null,
                showMessage = false
            )
        }
    }

    fun setCountryCode() {
        var phoneCode = SessionManager.getPhoneCode()
        // A null or empty stored code leaves countryCode untouched.
        if (phoneCode != null) {
            Log.e("phoneCode","phoneCode Update" + phoneCode)
            if (phoneCode.isNotEmpty()) {
                // Drop the leading '+' before looking up the country
                if (phoneCode.contains('+')) {
                    // For example "+91" becomes "91" before the lookup.
                    phoneCode = phoneCode.substring(1, phoneCode.length)
                }
                // The user's ISO code is null when there is no session user; whatever the lookup
                // returns, null included, is stored as is.
                val countryCode = CountryManager.getCountry(phoneCode, SessionManager.getUser()?.user_iso_code)
                Log.e("countryCode", "getCountry: $countryCode")
                updateCountryCode(countryCode)
            }
        }
    }
}
