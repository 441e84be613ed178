/*
 * Backs the phone OTP screen: a one-minute resend countdown plus the verify and resend network
 * calls, whose outcomes are published as LiveData. The countdown is a coroutine in viewModelScope,
 * gated by isRunning and cancelled through timerJob. Each network call runs on the IO dispatcher.
 * It posts loading, then success when the response status is true, otherwise an error carrying the
 * server message or a localized fallback. The clear methods reset a result back to null.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.ResendOTPRequest
import com.zalvovel.couponapp.model.request.VerifyOTPPhoneRequest
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationUiState
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneOTPViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    // Private mutable state flow to track the UI state
    private val _uiState = MutableStateFlow(PhoneVerificationUiState())
    val uiState: StateFlow<PhoneVerificationUiState> = _uiState.asStateFlow()

    /**
     * Held as Compose state, so any composable reading it recomposes if it changes; it starts as
     * Number.
     */
    val keyboardType = mutableStateOf(KeyboardType.Number)

    // Initial time in milliseconds (1 minute = 60000 ms)
    private val initialTime: Long = 60000L

    /**
     * Milliseconds left, in whole seconds; reads 60000 until the timer runs.
     */
    val remainingTime: MutableState<Long> = mutableStateOf(initialTime)

    /**
     * Gates both startTimer and the countdown loop.
     */
    private val isRunning: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Kept so stopTimer can cancel the running countdown coroutine.
     */
    private var timerJob: Job? = null

    /**
     * Null means nothing to show; otherwise a loading, success or error Resource.
     */
    private var _verifyOtpResult = MutableLiveData<Resource<VerifyOTPResponse?>?>(null)
    val verifyOtpResult: LiveData<Resource<VerifyOTPResponse?>?> = _verifyOtpResult

    private var _resendOtpResult = MutableLiveData<Resource<LoginResponse?>?>(null)
    val resendOtpResult: LiveData<Resource<LoginResponse?>?> = _resendOtpResult

    fun startTimer() {
        // Calling this while running does nothing, so it never restarts a countdown in progress.
        if (!isRunning.value) {
            isRunning.value = true
            remainingTime.value = initialTime
            launchTimer()
        }
    }

    fun stopTimer() {
        isRunning.value = false
        timerJob?.cancel()
    }

    /**
     * Stopping first is needed because startTimer ignores calls while isRunning is true; the
     * countdown restarts from 60000.
     */
    fun resetTimer() {
        stopTimer()
        startTimer()
    }

    // Counts the remaining time down by one second per tick while the timer is running
    private fun launchTimer() {
        timerJob = viewModelScope.launch {
            // Ends when stopped or at zero, e.g. 60000 reaches 0 after 60 ticks. On reaching zero
            // isRunning stays true, so startTimer does nothing until stopTimer or resetTimer runs.
            while (isRunning.value && remainingTime.value > 0) {
                delay(1000L)
                // The decrement follows the delay, so the first visible change comes one second
                // after starting.
                remainingTime.value -= 1000L
            }
        }
    }

    fun verifyOtp(countryCode: String, phone: String, email: String, otp: String, isoCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            _verifyOtpResult.postValue(Resource.loading(null))
            // user_id becomes an empty string when there is no session user or it has no id; the
            // ISO code is uppercased, or empty when null.
            val verifyOTPRequest = VerifyOTPPhoneRequest(
                user_id = if (SessionManager.user != null && SessionManager.user?.id != null) SessionManager.user?.id!! else "",
                otp = otp,
                phone_code = countryCode,
                phone = phone, user_iso_code = isoCode?.uppercase() ?: ""
            )
            val response = zalvovelRepository.callOtpPhoneVerificationAPI(verifyOTPRequest)
            // A null response is reported as a generic error with no payload.
            if (response != null) {
                if (response.status == true) {
                    _verifyOtpResult.postValue(Resource.success(response))
                } else {
                    // Any status other than true (false or null) is an error that keeps the
                    // response. It shows the server message, or else what
                    // Constants.getStringFromMap gives for the key with the local string as
                    // default.
                    _verifyOtpResult.postValue(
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
                _verifyOtpResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ),
                        null
                    )
                )
            }
        }
    }

    fun resendOtp(countryCode: String, phone: String, email: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _resendOtpResult.postValue(Resource.loading(null))
            // Only the phone code, phone and email go into the request.
            val resendOTPRequest = ResendOTPRequest(
                phone_code = countryCode,
                phone = phone, email = email
            )
            val response = zalvovelRepository.callResendOTPAPI(resendOTPRequest)
            if (response != null) {
                if (response.status == true) {
                    _resendOtpResult.postValue(Resource.success(response))
                } else {
                    _resendOtpResult.postValue(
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
                // No response at all yields the same fallback error text, with null data.
                _resendOtpResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ),
                        null
                    )
                )
            }
        }
    }

    fun clearVerifyOTPResult() {
        // Clearing also goes through postValue, so the null arrives on the main thread after any
        // value already posted.
        viewModelScope.launch {
            _verifyOtpResult.postValue(null)
        }
    }

    fun clearResendOTPResult() {
        viewModelScope.launch {
            _resendOtpResult.postValue(null)
        }
    }

}
