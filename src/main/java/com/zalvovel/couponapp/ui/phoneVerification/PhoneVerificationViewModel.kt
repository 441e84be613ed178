/*
 * Holds the phone-number screen's state and sends the entered number to the server as a profile
 * update. Screen edits flow into an immutable UI state exposed as a StateFlow, and verifyPhone
 * either writes an error message into that state or starts updateProfile. updateProfile builds the
 * request from the state plus the cached session user and reports loading, success or error
 * through a nullable LiveData. On success the returned user and phone fields replace those in
 * SessionManager, and the screen resets things with clearUpdateProfileResult and clearUiState.
 */
package com.zalvovel.couponapp.ui.phoneVerification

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
import com.zalvovel.couponapp.model.request.UpdateProfileRequest
import com.zalvovel.couponapp.model.response.UpdateProfileResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.editProfile.formatDate3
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

@HiltViewModel
class PhoneVerificationViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {
    private val _uiState = MutableStateFlow(PhoneVerificationUiState())
    val uiState: StateFlow<PhoneVerificationUiState> = _uiState.asStateFlow()
    /**
     * Starts as a numeric keyboard, and nothing in this class changes it afterwards.
     */
    val keyboardType: MutableState<KeyboardType> = mutableStateOf(KeyboardType.Number)

    fun updatePhoneNumber(phoneNumber: String) {
        // Clearing isError on every edit removes the error styling as soon as the user types
        // again.
        _uiState.update { it.copy(phoneNumber = phoneNumber, isError = false) }
    }

    fun verifyPhone() {
        // The empty check comes before the length check, so an empty field shows the
        // valid_phone_number message rather than phone_num_length. For example, "12345" fails the
        // length check, while any 10-character string, such as "1234567890", goes on to
        // updateProfile.
        if (uiState.value.phoneNumber.isEmpty()) {
            val some_wrong_message = resources.getString(R.string.valid_phone_number)
            _uiState.update { it.copy(isError = true, showMessage = true, message = Constants.getStringFromMap("valid_phone_number", some_wrong_message)) }
        } else if (uiState.value.phoneNumber.length != 10) {
            val some_wrong_message = resources.getString(R.string.phone_num_length)
            _uiState.update { it.copy(isError = true, showMessage = true, message = Constants.getStringFromMap("phone_num_length", some_wrong_message)) }
        } else {
            updateProfile()
        }
    }

    private fun updateProfile() {
        // The work runs on the IO dispatcher, so every result is sent with postValue, because
        // LiveData's setValue may only be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _updateProfileResult.postValue(Resource.loading())
            // Fields other than the phone are copied from the cached session user, so the update
            // sends them back unchanged. A missing field becomes "", and a non-empty date goes
            // through formatDate3 first. phone_code is null if no country was chosen.
            val updateProfileResponse = zalvovelRepository.updateProfileAPI(
                data = UpdateProfileRequest(
                    phone_code = _uiState.value.countryCode?.phoneCode,
                    phone = uiState.value.phoneNumber,
                    email = SessionManager.user?.email?.let { it.ifEmpty { "" }.trim() } ?: "",
                    name = SessionManager.user?.name?.let { it.ifEmpty { "" }.trim() } ?: "",
                    date_of_birth = SessionManager.user?.date_of_birth?.let { if (it.isEmpty()) "" else formatDate3(it) } ?: "",
                    anniversary_date = SessionManager.user?.anniversary_date?.let { if (it.isEmpty()) "" else formatDate3(it) } ?: "",
                    special_requests = SessionManager.user?.special_requests?.let { it.ifEmpty { null } ?: "" } ?: "",
                    dietary_preferences = SessionManager.user?.dietary_preferences?.let { it.ifEmpty { null } ?: "" } ?: ""
                )
            )
            // A null response posts a generic error with no data. status true posts success, and
            // anything else posts the server message, or the generic text if there is none, with
            // the response attached.
            updateProfileResponse?.let {
                if (it.status == true) {
                    _updateProfileResult.postValue(updateProfileResponse?.let { it1 -> Resource.success(it1) })
                    // The session user is replaced by whatever the response holds, so it becomes
                    // null if the response carries no data.
                    SessionManager.user = updateProfileResponse.data?.user
                    SessionManager.phoneCode = updateProfileResponse.data?.user?.phone_code
                    SessionManager.phoneNumber = updateProfileResponse.data?.user?.phone
                    Log.e(
                        "SessionManager.phoneCode", "" + SessionManager.phoneCode
                    )
                    Log.e(
                        "updateProfileResponse.data?.user?.phone_code",
                        "" + updateProfileResponse.data?.user?.phone_code
                    )
                } else {
                    _updateProfileResult.postValue(
                        Resource.error(
                            updateProfileResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            updateProfileResponse
                        )
                    )
                }
            } ?: run {
                val some_wrong_message = resources.getString(R.string.somthing_went_wrong)
                _updateProfileResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", some_wrong_message), null))
            }
        }
    }

    fun updateCountryCode(countryCode: CountryCode?) {
        _uiState.update { it.copy(countryCode = countryCode) }
    }

    /**
     * null means no result is waiting, both at start and after clearUpdateProfileResult.
     */
    private var _updateProfileResult =
        MutableLiveData<Resource<UpdateProfileResponse>?>(null)
    val updateProfileResult: LiveData<Resource<UpdateProfileResponse>?> =
        _updateProfileResult

    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update { it.copy(showMessage = showMessage) }
    }

    /**
     * Posting null keeps an observer from acting again on an old success or error.
     */
    fun clearUpdateProfileResult() {
        viewModelScope.launch {
            _updateProfileResult.postValue(null)
        }
    }

    fun clearUiState() {
        // The arguments are positional, following PhoneVerificationUiState's constructor order. It
        // resets to the session's country code and empty or false values, so reordering that
        // class's parameters silently changes what this sets.
        _uiState.update {
            it.copy(
                SessionManager.countryCode,
                "",
                false,
                false,
                null,
                false,
                false
            )
        }
    }
}
