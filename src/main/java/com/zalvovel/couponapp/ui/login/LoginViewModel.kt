/*
 * Holds the login screen's state and runs phone and social login requests. Phone input and the
 * chosen country code go into a StateFlow of LoginUiState. login() checks the number locally and
 * only then calls loginAPI. loginAPI reads that state on the IO dispatcher and posts loading, then
 * success or error, to loginResult. socialLoginAPI follows the same path into socialLoginResult,
 * and the clear methods put null back into those LiveData values so observers see no pending
 * result until the next request.
 */
package com.zalvovel.couponapp.ui.login

import android.content.res.Resources
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.LoginRequest
import com.zalvovel.couponapp.model.request.SocialLoginRequest
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.SocialLoginResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Resources supplies the fallback text passed to Constants.getStringFromMap for every message this
 * class builds.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields not named in a call keep their values.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    val keyboardType = mutableStateOf(KeyboardType.Number)

    var isFirstTimeCall = false

    /**
     * Null means no pending result. Each request moves it to loading, then to success or error.
     */
    private val _loginResult = MutableLiveData<Resource<LoginResponse>?>(null)
    val loginResult: LiveData<Resource<LoginResponse>?> = _loginResult

    private val _socialLoginResult = MutableLiveData<Resource<SocialLoginResponse>?>(null)
    val socialLoginResult: LiveData<Resource<SocialLoginResponse>?> = _socialLoginResult


    // Function to update the phone number
    fun updatePhoneNumber(phoneNumber: String) {
        // Typing clears isLoginFailed, so a failed state from the last attempt does not stay with
        // new input.
        _uiState.update { it.copy(phoneNumber = phoneNumber, isLoginFailed = false) }
    }


    // Login
    fun login() {
        // An empty number and a wrong-length number get separate messages. A 9-character entry
        // fails the length check, and only exactly 10 characters reach loginAPI; length counts
        // characters, not digits.
        val phoneNum = uiState.value.phoneNumber
        if (phoneNum.isEmpty()) {
            _uiState.update {
                it.copy(
                    isLoginFailed = true,
                    validationMessage = Constants.getStringFromMap("valid_phone_number", resources.getString(R.string.valid_phone_number)),
                    showMessage = true
                )
            }
            return
        } else if (phoneNum.length != 10) {
            _uiState.update {
                it.copy(
                    isLoginFailed = true,
                    validationMessage = Constants.getStringFromMap("phone_num_length", resources.getString(R.string.phone_num_length)),
                    showMessage = true
                )
            }
            return
        } else {
            loginAPI()
        }
    }

    private fun loginAPI() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this coroutine runs on the IO dispatcher, off the main
            // thread. The request reads uiState when it is built, and a null or empty nameCode
            // becomes "" while any other is uppercased, so "in" is sent as "IN".
            _loginResult.postValue(Resource.loading(null))

            // Use the repository to fetch data from a remote source
            val loginResponse = zalvovelRepository.callLoginAPI(
                LoginRequest(
                    phone_code = uiState.value.countryCode?.phoneCode,
                    phone = uiState.value.phoneNumber,
                    user_iso_code = uiState.value.countryCode?.nameCode.let { if (it.isNullOrEmpty()) "" else it.uppercase() },
                    email = "",
                )
            )

            // There are three outcomes. Status true gives success. Any other status gives an error
            // carrying the response. A null response gives an error with no data.
            if (loginResponse != null) {
                // Comparing with true makes a null status count as failure too.
                if (loginResponse.status == true) {
                    _loginResult.postValue(
                        Resource.success(
                            loginResponse
                        )
                    )
                } else loginResponse.message.let {
                    // A failed response without a message is reported with the generic error text.
                    if (it != null)
                        _loginResult.postValue(
                            Resource.error(
                                it,
                                loginResponse
                            )
                        )
                    else _loginResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                            loginResponse
                        )
                    )
                }
            } else {
                // Without a response there is no server message, so the generic text is always
                // used here.
                _loginResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }
    }

    /**
     * Works like loginAPI but with no local validation: the four arguments go straight into the
     * request, and outcomes post to socialLoginResult instead.
     */
    fun socialLoginAPI(
        socialID: String,
        email: String,
        name: String,
        loginType: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _socialLoginResult.postValue(Resource.loading(null))

            // Use the repository to fetch data from a remote source
            val loginResponse = zalvovelRepository.callSocialLoginAPI(
                SocialLoginRequest(
                    social_media_id = socialID,
                    login_type = loginType,
                    name = name,
                    email = email
                )
            )

            if (loginResponse != null) {
                if (loginResponse.status == true) {
                    _socialLoginResult.postValue(
                        Resource.success(
                            loginResponse
                        )
                    )
                } else loginResponse.message.let {
                    if (it != null) {
                        // Only a failed social login with a server message is logged; the phone
                        // path logs nothing.
                        Log.e("error Message:", "$it")
                        _socialLoginResult.postValue(
                            Resource.error(
                                it,
                                loginResponse
                            )
                        )
                    } else _socialLoginResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                            loginResponse
                        )
                    )
                }
            } else {
                _socialLoginResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }
    }


    /**
     * Only validationMessage changes; showMessage and isLoginFailed keep their current values.
     */
    fun updateMessage(userMessage: Int?) {
        _uiState.update { it.copy(validationMessage = userMessage) }
    }

    /**
     * Null is accepted, and a later login then sends a null phone code and an empty ISO code.
     */
    fun updateCountryCode(countryCode: CountryCode?) {
        Log.e("Update countryCode", "$countryCode")
        _uiState.update {
            it.copy(
                countryCode = countryCode
            )
        }
    }

    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update { it.copy(showMessage = showMessage) }
    }

    /**
     * Both results are cleared, not only the phone one. The nulls are posted and reach observers
     * later on the main thread, while the phone number and showMessage are reset at once.
     */
    fun clearLoginResult() {
        viewModelScope.launch {
            _loginResult.postValue(null)
            _socialLoginResult.postValue(null)
        }
        _uiState.update { it.copy(phoneNumber = "", showMessage = false) }
    }
    /**
     * Leaves loginResult as it is and clears only the social result, along with the same form
     * fields.
     */
    fun clearSocialLoginResult() {
        viewModelScope.launch {
            _socialLoginResult.postValue(null)
        }
        _uiState.update { it.copy(phoneNumber = "", showMessage = false) }
    }

    /**
     * Resets the validation fields and phone number but keeps countryCode and both result values
     * unchanged.
     */
    fun clearData() {

        _uiState.update {
            it.copy(
                phoneNumber = "",
                isLoginFailed = false,
                validationMessage = null,
                showMessage = false
            )
        }
    }

}
