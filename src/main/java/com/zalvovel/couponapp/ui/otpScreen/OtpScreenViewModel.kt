/*
 * Drives an OTP screen with a 60-second resend countdown held in Compose state and three network
 * calls: verify by email or phone, resend, and phone verification for the session user. Their
 * results reach the UI as Resource values in LiveData. Each call runs on the IO dispatcher and
 * posts loading first. It then posts success when the response status is true, or an error
 * carrying the server message or a localized fallback. verifyOtp and verifyOtp2 share one
 * LiveData, and the clear methods reset each LiveData to null so a handled result is not
 * redelivered to new observers.
 */
package com.zalvovel.couponapp.ui.otpScreen

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.OtpVerificationRequest
import com.zalvovel.couponapp.model.request.ResendOTPRequest
import com.zalvovel.couponapp.model.request.VerifyOTPPhoneRequest
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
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
class OtpScreenViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) :
    ViewModel() {
    /**
     * Only the read-only view below leaves the class; the OTP field starts as an empty string.
     */
    private val _uiState = MutableStateFlow(OtpVerificationUiState())
    val uiState: StateFlow<OtpVerificationUiState> = _uiState.asStateFlow()

    /**
     * Milliseconds, since the loop waits 1000 ms and subtracts 1000 per tick, so this is a
     * 60-second countdown.
     */
    private val initialTime = 60000L
    /**
     * Compose state, so composables reading remainingTime or isRunning recompose on every tick or
     * start/stop.
     */
    val remainingTime: MutableState<Long> = mutableStateOf(initialTime)
    val isRunning: MutableState<Boolean> = mutableStateOf(false)
    private var timerJob: Job? = null

    // LiveData for the result of the OTP verification
    private val _verifyOtpResult = MutableLiveData<Resource<VerifyOTPResponse>>(null)
    val verifyOtpResult: LiveData<Resource<VerifyOTPResponse>> = _verifyOtpResult

    // LiveData for the result of the OTP resend
    private val _resendOtpResult = MutableLiveData<Resource<LoginResponse>>(null)
    val resendOtpResult: LiveData<Resource<LoginResponse>> = _resendOtpResult

    /**
     * Ignored while a countdown runs; otherwise it restarts from the full 60000 ms rather than
     * resuming.
     */
    fun startTimer() {
        if (!isRunning.value) {
            isRunning.value = true
            remainingTime.value = initialTime
            launchTimer()
        }
    }

    /**
     * Leaves remainingTime at the value it had when stopped.
     */
    fun stopTimer() {
        isRunning.value = false
        timerJob?.cancel()
    }

    fun resetTimer() {
        // startTimer returns early while isRunning is true, so the stop must come first for the
        // countdown to restart at 60000.
        stopTimer()
        startTimer()
    }

    /**
     * Stores the job so stopTimer can cancel it; viewModelScope also cancels it when the ViewModel
     * is cleared.
     */
    private fun launchTimer() {
        timerJob = viewModelScope.launch {
            // stopTimer clears the flag and cancels this loop, so it ends right away.
            while (isRunning.value) {
                delay(1000) // Delay for 1 second
                // Checked after each delay: from 60000 the value reaches 0 after 60 ticks and the
                // 61st tick exits, so it never goes below zero.
                if (remainingTime.value <= 0) break
                remainingTime.value -= 1000
            }
        }
    }


    /**
     * Call OTP verification API using the repository.
     */
    fun verifyOtp(countryCode: String, phone: String, email: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this coroutine runs on the IO dispatcher, off the main
            // thread.
            _verifyOtpResult.postValue(Resource.loading(null))

            val request = OtpVerificationRequest(
                otp = otp,
                phone_code = countryCode,
                phone = phone,
                email = email,
                login_with = if (email.isNotEmpty()) "email" else "phone",
                is_new_user = Constants.IS_NEW_USER
            )


            // Making API Call

            val response = zalvovelRepository.callOtpVerificationAPI(request)

            // Processing the response
            if (response != null) {
                // A null status counts as failure, the same as false.
                if (response.status == true) {
                    _verifyOtpResult.postValue(Resource.success(response))
                } else {
                    // Prefers the server's message; otherwise asks Constants for the
                    // "somthing_went_wrong" key with the bundled string as the second argument.
                    // The failed response still travels with the error.
                    val errorMessage = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong))
                    _verifyOtpResult.postValue(Resource.error(errorMessage, response))
                }
            } else {
                // The repository gave no response, so the error carries no data.
                _verifyOtpResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }

        }
    }

    /**
     * Call resend OTP API using the repository.
     */
    fun resendOtp(countryCode: String, phone: String, email: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Resend uses its own LiveData, so its progress never overwrites a verification
            // result.
            _resendOtpResult.postValue(Resource.loading(null))

            val request = ResendOTPRequest(
                phone_code = countryCode,
                phone = phone,
                email = email
            )

            // Making API Call
            val response = zalvovelRepository.callResendOTPAPI(request)

            // Processing the response
            if (response != null) {
                if (response.status == true) {
                    _resendOtpResult.postValue(Resource.success(response))
                } else {
                    val errorMessage = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong))
                    _resendOtpResult.postValue(Resource.error(errorMessage, response))
                }
            } else {
                _resendOtpResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }
        }
    }

    /**
     * Call phone OTP verification API using the repository.
     */
    fun verifyOtp2(countryCode: String, phone: String, otp: String, isoCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts to the same LiveData as verifyOtp, so observers cannot tell which of the two
            // calls produced a result.
            _verifyOtpResult.postValue(Resource.loading(null))


            // With no session user the id is sent empty; the ISO code is uppercased, so "in"
            // becomes "IN", and null becomes empty.
            val request = VerifyOTPPhoneRequest(
                SessionManager.user?.id?:"",
                otp,
                countryCode,
                phone,
                isoCode?.uppercase()?:""
            )

            // Making API Call
            val response = zalvovelRepository.callOtpPhoneVerificationAPI(request)

            // Processing the response
            if (response != null) {
                if (response.status == true) {
                    _verifyOtpResult.postValue(Resource.success(response))
                } else {
                    val errorMessage = response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong))
                    _verifyOtpResult.postValue(Resource.error(errorMessage, response))
                }
            } else {
                _verifyOtpResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }
        }
    }

    // Safely reset the LiveData value to null
    fun clearVerifyOTPResult() {
        viewModelScope.launch {
            // Null, also the initial value, means no pending result, so observers of
            // verifyOtpResult must accept null alongside loading, success and error.
            _verifyOtpResult.postValue(null)
        }
    }

    // Safely reset the LiveData value to null
    fun clearResendOTPResult() {
        viewModelScope.launch {
            // Same reset for the resend result, which observers must likewise accept as null.
            _resendOtpResult.postValue(null)
        }
    }
}
