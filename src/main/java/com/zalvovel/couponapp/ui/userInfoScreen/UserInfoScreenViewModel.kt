/*
 * Holds the state of a user-info form, checks it, and sends a profile update to the server. The UI
 * feeds input through the setters, which keep `_uiState` current. One of the two validation
 * methods then either writes the first failing field's error into that state or calls
 * `updateProfile`. `updateProfile` posts loading, then success or error, to `updateProfileResult`,
 * which `clearUpdateProfileResult` resets to null once consumed. Values the form does not collect
 * (phone or email) come from `SessionManager`.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.data.source.Repository
import com.zalvovel.couponapp.model.request.UpdateProfileRequest
import com.zalvovel.couponapp.model.response.UpdateProfileResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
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
class UserInfoScreenViewModel @Inject constructor(
    private val repository: Repository,
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Single source of form state; each change goes through `update` with `copy`, so a change
     * replaces the whole state object atomically.
     */
    private val _uiState = MutableStateFlow(UserInfoUiState())
    val uiState: StateFlow<UserInfoUiState> = _uiState.asStateFlow()

    /**
     * Compose state, initialised to the numeric keyboard type; no method here changes it.
     */
    val keyboardType: MutableState<KeyboardType> = mutableStateOf(KeyboardType.Number)

    /**
     * Null means no request result is pending; the type is nullable so the result can be reset
     * after it has been handled.
     */
    private var _updateProfileResult = MutableLiveData<Resource<UpdateProfileResponse>?>(null)
    val updateProfileResult: LiveData<Resource<UpdateProfileResponse>?>
        get() = _updateProfileResult

    /**
     * Each setter also clears its own field's error flag, so editing a field removes its error at
     * once; `errorMessage` is left as it was.
     */
    fun updateFullName(name: String) {
        _uiState.update { currentState ->
            currentState.copy(
                userFullName = name,
                isFullNameError = false
            )
        }
    }

    fun updateEmail(email: String) {
        _uiState.update { currentState ->
            currentState.copy(
                emailId = email,
                isEmailError = false
            )
        }
    }

    fun updatePhoneNumber(phoneNo: String) {
        _uiState.update { currentState ->
            currentState.copy(
                phoneNumber = phoneNo,
                isPhoneNumberError = false
            )
        }
    }

    fun updateErrorMessage(errorMessage: Int?) {
        _uiState.update { currentState ->
            currentState.copy(
                errorMessage = errorMessage
            )
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty name, then name pattern, then
     * email. Both name failures set the same message. An empty email skips the email check and is
     * submitted as "". If `SessionManager.phoneCode` or `phoneNumber` is null, the method returns
     * without a request and without an error.
     */
    fun fullNameAndEmailValidations() {
        //Full Name validation
        if (uiState.value.userFullName.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    isFullNameError = true,
                    errorMessage = Constants.getStringFromMap(
                        "valid_full_name",
                        resources.getString(
                            R.string.valid_full_name
                        )
                    )
                )
            }
        } else if (!isValidFullName(uiState.value.userFullName)) {
            _uiState.update { currentState ->
                currentState.copy(
                    isFullNameError = true,
                    errorMessage = Constants.getStringFromMap(
                        "valid_full_name",
                        resources.getString(
                            R.string.valid_full_name
                        )
                    )
                )
            }
        }
        //Email Validation
        else if (!isValidEmail(uiState.value.emailId) && uiState.value.emailId.isNotEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    isEmailError = true,
                    errorMessage = Constants.getStringFromMap(
                        "valid_email_msg",
                        resources.getString(R.string.valid_email_msg)
                    )
                )
            }
        } else {
            // Validation ran on the untrimmed values, but trimmed values are sent: " Jo " passes
            // the pattern, since space is allowed, and is sent as "Jo".
            updateProfile(
                SessionManager.phoneCode ?: return,
                SessionManager.phoneNumber ?: return,
                uiState.value.emailId.trim(),
                uiState.value.userFullName.trim()
            )
        }

    }

    private fun isValidEmail(target: CharSequence?): Boolean {

        // `TextUtils.isEmpty` is true for both null and zero length, so neither reaches the
        // matcher.
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    private fun isValidFullName(target: CharSequence): Boolean {
        // Allows one or more ASCII letters, digits, spaces and the characters $ . , ' - _ =.
        // "Mary-Jane O'Neil" matches; "José" fails because of the é.
        val regularExpression = "^[A-Za-z\\$.,'\\-_=\\d ]+$"
        return Regex(regularExpression).matches(target)
    }

    /**
     * Order: empty name, then empty phone, then phone length not exactly 10 (a 9-character number
     * fails), else submit. Only the length is checked, not the characters. This path does not
     * apply the name pattern and does not trim. Only the phone errors set `isErrorVisible`. If
     * `countryCode` or `SessionManager.email` is null, the method returns without a request.
     */
    fun fullNameAndPhoneNumberValidation() {
        //Full Name validation
        if (uiState.value.userFullName.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    isFullNameError = true,
                    errorMessage = Constants.getStringFromMap(
                        "valid_full_name",
                        resources.getString(
                            R.string.valid_full_name
                        )
                    )
                )
            }
        } else if (uiState.value.phoneNumber.isEmpty()) {
            _uiState.update { currentState ->
                currentState.copy(
                    isPhoneNumberError = true,
                    errorMessage = Constants.getStringFromMap(
                        "valid_phone_number",
                        resources.getString(
                            R.string.valid_phone_number
                        )
                    ),
                    isErrorVisible = true
                )
            }
        } else if (uiState.value.phoneNumber.length != 10) {
            _uiState.update { currentState ->
                currentState.copy(
                    isPhoneNumberError = true,
                    errorMessage = Constants.getStringFromMap(
                        "phone_num_length",
                        resources.getString(
                            R.string.phone_num_length
                        )
                    ),
                    isErrorVisible = true
                )
            }
        } else {
            updateProfile(
                uiState.value.countryCode?.phoneCode ?: return,
                uiState.value.phoneNumber,
                SessionManager.email ?: return,
                uiState.value.userFullName
            )
        }

    }

    /**
     * Null is accepted; `fullNameAndPhoneNumberValidation` then returns without submitting.
     */
    fun updateCountryCode(countryCode: CountryCode?) {
        _uiState.update { currentState ->
            currentState.copy(
                countryCode = countryCode
            )
        }
    }

    private fun updateProfile(
        phoneCode: String,
        phoneNumber: String,
        email: String,
        userFullName: String
    ) {
        // The work runs on the IO dispatcher, so results go out with `postValue`; `setValue` must
        // be called on the main thread. Loading is posted before the call, so observers see it
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            _updateProfileResult.postValue(Resource.loading(null))
            // `is_new_user` is always 1 here. `user_iso_code` is null when `SessionManager` has no
            // stored user.
            val mmUpdateProfileRequest = UpdateProfileRequest(
                phone_code = phoneCode,
                phone = phoneNumber,
                email = email,
                name = userFullName,
                is_new_user = 1,
                user_iso_code = SessionManager.getUser()?.user_iso_code
            )
            val result =
                zalvovelRepository.updateProfileAPI(mmUpdateProfileRequest)

            // There are three outcomes. `status == true` gives success. `status` false or null
            // gives an error with the server message, or the fallback string when that message is
            // null. A null result gives an error with the fallback string and no data.
            if (result != null) {
                if (result.status == true) {
                    _updateProfileResult.postValue(Resource.success(result))
                } else {
                    _updateProfileResult.postValue(
                        Resource.error(
                            result.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ),
                            result
                        )
                    )
                }
            } else {
                _updateProfileResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ),
                        null
                    )
                )
            }
        }
    }

    /**
     * Clear update profile result liveData after consume.*/
    fun clearUpdateProfileResult() {
        // Posting null marks the result as consumed, so observers see null instead of the old
        // result the next time they read it; the change reaches them asynchronously through
        // `postValue`.
        viewModelScope.launch {
            _updateProfileResult.postValue(null)
        }
    }

}
