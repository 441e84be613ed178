/*
 * Holds the become-influencer form state and submits it. Each update method writes one field into
 * the StateFlow and clears that field's error flag. sendRequest checks the fields in a fixed order
 * and either flags the first failing one with a message or calls becomeInfluencerAPI. That call
 * runs on the IO dispatcher and posts loading, then success or error, to a LiveData the screen
 * observes. clearInfluenceResponse resets that LiveData to null.
 */
package com.zalvovel.couponapp.ui.BecomeInfluencerScreen

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.BecameInfluencerRequest
import com.zalvovel.couponapp.model.response.BecameInfluencerResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class BecomeInfluencerViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources,
) : ViewModel() {
    private val _uiState = MutableStateFlow(BecomeInfluencerUIState())
    val uiState: StateFlow<BecomeInfluencerUIState> = _uiState.asStateFlow()

    /**
     * Null means no result is pending or the last one was cleared. Values are posted from a
     * background thread, so postValue is used here, since setValue must run on the main thread.
     */
    private val _becomeInfluencerResult: MutableLiveData<Resource<BecameInfluencerResponse>?> =
        MutableLiveData(null)
    var becomeInfluencerResult: LiveData<Resource<BecameInfluencerResponse>?> = _becomeInfluencerResult

    /**
     * Editing a field clears its error flag, so a highlighted field returns to normal as soon as
     * the user types. Remarks has no flag and is never validated.
     */
    fun updateFullName(txt: String) {
        _uiState.update {
            it.copy(fullName = txt, fullNameError = false)
        }
    }

    fun updateSocialMediaHandle(txt: String) {
        _uiState.update {
            it.copy(socialMediaHandler = txt, socialMediaHandlerError = false)
        }
    }

    fun updateTentativeCharges(txt: String) {
        _uiState.update {
            it.copy(tentativeCharges = txt, tentativeChargesError = false)
        }
    }

    fun updateEmail(txt: String) {
        _uiState.update {
            it.copy(emailAddress = txt, emailAddressError = false)
        }
    }

    fun updateRemarks(txt: String) {
        _uiState.update {
            it.copy(remarks = txt)
        }
    }

    /**
     * Only the first failing check is reported. With an empty name and an empty email, only
     * fullNameError is set, and the email is not checked until the name is filled. The email is
     * tested for emptiness before format, so each case gets its own message.
     */
    fun sendRequest(app_token : String) {
        if (uiState.value.fullName.length == 0) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_full_name",resources.getString(R.string.valid_full_name)),
                    fullNameError = true
                )
            }
        } else if (uiState.value.socialMediaHandler.length == 0) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_social_media_handler",resources.getString(R.string.valid_social_media_handler)),
                    socialMediaHandlerError = true
                )
            }
        } else if (uiState.value.tentativeCharges.length == 0) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_charge_msg",resources.getString(R.string.valid_charge_msg)),
                    tentativeChargesError = true
                )
            }
        } else if (uiState.value.emailAddress.length == 0) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_email",resources.getString(R.string.valid_email)),
                    emailAddressError = true
                )
            }
        } else if (!isValidEmail(uiState.value.emailAddress)) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap("valid_email_msg",resources.getString(R.string.valid_email_msg)),
                    emailAddressError = true
                )
            }
        } else {
            becomeInfluencerAPI(app_token)
        }
    }

    /**
     * message is typed Any?, so it holds either this resource id or the value sendRequest gets
     * from Constants.getStringFromMap. Passing null clears it.
     */
    fun updateErrorMessage(errorMessage : Int?) {
        _uiState.update {
            it.copy(message = errorMessage)
        }
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

     /**
      * Posts loading first, then one success or error value. Because postValue delivers only the
      * latest pending value, a fast failure can replace loading before observers receive it.
      */
     fun becomeInfluencerAPI(app_token : String) {
        viewModelScope.launch(Dispatchers.IO) {
            _becomeInfluencerResult.postValue(Resource.loading(null))
            // Without an authorization token the coroutine ends here. Loading has already been
            // posted, so an error result follows it.
            val token = SessionManager.getAuthorizationToken() ?: run {
                _becomeInfluencerResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
                return@launch
            }
            // Fields are read from uiState when this runs on the IO thread, not when sendRequest
            // was called.
            val response = zalvovelRepository.becameInfluencer(BecameInfluencerRequest(
                app_token = app_token,
                email = uiState.value.emailAddress,
                remarks = uiState.value.remarks,
                social_media_handler_id = uiState.value.socialMediaHandler,
                tentative_charges = uiState.value.tentativeCharges
            ), auth = token)
            // A null response and a response whose status is false or null both become errors.
            // Only the second kind carries the response body, and its own message is preferred
            // over the generic text.
            if (response != null) {
                if (response.status == true) {
                    _becomeInfluencerResult.postValue(Resource.success(response))
                } else {
                    _becomeInfluencerResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)),
                            response
                        )
                    )
                }
            } else {
                _becomeInfluencerResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }
    }

    /**
     * Posting null returns the result to its initial state, so an observer does not act on the
     * same success or error again.
     */
    fun clearInfluenceResponse() {
        _becomeInfluencerResult.postValue(null)
    }
}
