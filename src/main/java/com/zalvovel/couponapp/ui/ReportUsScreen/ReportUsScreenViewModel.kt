/*
 * Backs a report form. Setters write each field into an immutable UI state flow and clear that
 * field's error flag. sendRequest checks the fields in a fixed order and either flags the first
 * failure with a message or starts the network call. The call runs on the IO dispatcher and posts
 * loading, then success or error, to reportUsResult; a success is also posted to
 * reportUsResultData. clearReportUsResponseData resets only reportUsResult, so a result that has
 * been handled is not delivered again.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.ReportUsRequest
import com.zalvovel.couponapp.model.response.ReportUsResponse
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
class ReportUsScreenViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Every update makes a new state with copy, so collectors always receive a new object and
     * never see a partly changed state.
     */
    private val _uiState = MutableStateFlow(ReportUsUIState())
    val uiState: StateFlow<ReportUsUIState> = _uiState.asStateFlow()

    /**
     * Starts as null, so observers get null before the first post. clearReportUsResponseData sets
     * it back to null.
     */
    private val _reportUsResult = MutableLiveData<Resource<ReportUsResponse?>>(null)
    var reportUsResult: LiveData<Resource<ReportUsResponse?>> = _reportUsResult

    /**
     * Gets only successes and is never cleared here, so it keeps the last successful response
     * after reportUsResult is reset.
     */
    private val _reportUsResultData = MutableLiveData<Resource<ReportUsResponse?>>(null)
    var reportUsResultData: LiveData<Resource<ReportUsResponse?>> = _reportUsResultData

    /**
     * Typing clears the field's error flag, so the highlight goes away at once. showMessage and
     * message keep their values.
     */
    fun updateName(txt: String) {
        _uiState.update {
            it.copy(name = txt, nameError = false)
        }
    }

    fun updateEmail(txt: String) {
        _uiState.update {
            it.copy(emailAddress = txt, emailAddressError = false)
        }
    }

    /**
     * Feedback has no error flag and is never checked, so it may be empty when sent.
     */
    fun updateFeedback(txt: String) {
        _uiState.update {
            it.copy(feedback = txt)
        }
    }

    fun updateIssue(txt: String) {
        _uiState.update {
            it.copy(issue = txt, issueError = false)
        }
    }

    fun sendRequest(
        app_token: String,
        couponId: String,
        restaurantId: String,
        latitude: String,
        longitude: String
    ) {
        // The checks stop at the first failure, so at most one flag is set per call. For example,
        // an empty name with the email "abc" sets only nameError, and the email is checked on the
        // next call.
        if (uiState.value.name.isEmpty()) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap(
                        "valid_restaurant_name",
                        resources.getString(R.string.valid_restaurant_name)
                    ), // Store the message locally
                    nameError = true
                )
            }
        } else if (uiState.value.emailAddress.isEmpty()) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap(
                        "valid_email",
                        resources.getString(R.string.valid_email)
                    ), // Store the message locally
                    emailAddressError = true
                )
            }
        } else if (!isValidEmail(uiState.value.emailAddress)) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap(
                        "valid_email_msg",
                        resources.getString(R.string.valid_email_msg)
                    ), // Store the message locally
                    emailAddressError = true
                )
            }
        } else if (uiState.value.issue.isEmpty()) {
            _uiState.update {
                it.copy(
                    showMessage = true,
                    message = Constants.getStringFromMap(
                        "valid_issues_msg",
                        resources.getString(R.string.valid_issues_msg)
                    ),
                    issueError = true
                )
            } // Store the message locally
        } else {
            // All four checks passed. The other arguments are passed on unchanged.
            reportUsAPI(app_token, couponId, restaurantId, latitude, longitude)
        }

    }

    /**
     * Replaces only message, which is typed Any? in the state. An Int here sits beside the strings
     * set by sendRequest, and showMessage is not changed.
     */
    fun updateErrorMessage(errorMessage: Int?) {
        _uiState.update {
            it.copy(message = errorMessage)
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the matcher never receives null.
     */
    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun reportUsAPI(app_token: String, couponId: String, restaurantId: String, latitude: String, longitude: String) {
        // postValue is needed because this block runs off the main thread. Values posted quickly
        // one after another may be merged, so an observer can miss the loading state.
        viewModelScope.launch(Dispatchers.IO) {
            _reportUsResult.postValue(Resource.loading(null))

            // With no token, no request is sent and the generic error is posted after the loading state.
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken == null) {
                _reportUsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                return@launch
            }

            // The fields are read from uiState when the coroutine runs, not when sendRequest was
            // called.
            val reportUsRequest = ReportUsRequest(
                app_token,
                couponId,
                uiState.value.emailAddress,
                uiState.value.feedback,
                uiState.value.issue,
                latitude,
                longitude,
                restaurantId
            )
            val response =
                zalvovelRepository.reportUs(reportUsRequest, authorizationToken)

            if (response != null) {
                // Only a status that is exactly true counts as success. Any other value goes to
                // the error branch.
                if (response.status == true) {
                    _reportUsResult.postValue(Resource.success(response))
                    _reportUsResultData.postValue(Resource.success(response))
                } else {
                    // Uses the server's message when it is present, and the generic text
                    // otherwise. The response is attached in both cases so the observer can
                    // inspect it.
                    _reportUsResult.postValue(
                        response.message?.let { Resource.error(it, response) }
                            ?: Resource.error(
                                Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ),
                                response
                            )
                    )
                }
            } else {
                // No response came back, so a generic error is posted with no data.
                _reportUsResult.postValue(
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

    /**
     * After a result has been handled, setting it to null stops a re-attached observer from acting
     * on it again.
     */
    fun clearReportUsResponseData(){
        viewModelScope.launch {
            _reportUsResult.postValue(null)
        }
    }

}
