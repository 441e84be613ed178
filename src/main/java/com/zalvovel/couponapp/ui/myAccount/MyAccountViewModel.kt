/*
 * Runs the logout and delete-account calls through the repository and exposes each outcome as a
 * nullable Resource in LiveData. Each call runs on the IO dispatcher. It posts a loading state,
 * then posts success or error based on whether a response arrived and what its status flag says. A
 * null value means there is no result to handle, and the matching clear method resets the value to
 * null.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.DeleteAccountRequest
import com.zalvovel.couponapp.model.request.LogoutRequest
import com.zalvovel.couponapp.model.response.DeleteAccountResponse
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MyAccountViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Starts as null, so an observer that attaches before any call sees no result.
     */
    private val _logoutResult = MutableLiveData<Resource<LogoutResponse>?>(null)
    val logoutResult: LiveData<Resource<LogoutResponse>?> = _logoutResult

    private val _deleteAccountResult = MutableLiveData<Resource<DeleteAccountResponse>?>(null)
    val deleteAccountResult: LiveData<Resource<DeleteAccountResponse>?> = _deleteAccountResult

    fun logoutAPI() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed off the main thread, but LiveData keeps only the latest posted
            // value, so if the response posts before delivery, observers may never see loading.
            _logoutResult.postValue(Resource.loading(null))

            val request = LogoutRequest()
            val logoutResponse = zalvovelRepository.callLogoutAPI(request)

            // There are three outcomes: a null response gives an error with no data, a false
            // status gives an error carrying the response, and a true status gives success.
            if (logoutResponse != null)
                if (logoutResponse.status) {
                    _logoutResult.postValue(Resource.success(logoutResponse))
                } else {
                    _logoutResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), logoutResponse
                        )
                    )
                }
            else
                _logoutResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
        }
    }

    /**
     * Posting null returns the LiveData to its initial state, so an observer that attaches again
     * later receives null instead of the last logout outcome.
     */
    fun clearLogoutResult() {
        viewModelScope.launch {
            _logoutResult.postValue(null)
        }
    }

    fun deleteAccount(userID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _deleteAccountResult.postValue(Resource.loading(null))

            val request = DeleteAccountRequest(
                user_id = userID
            )
            val deleteAccountResponse = zalvovelRepository.deleteAccountAPI(request)

            if (deleteAccountResponse != null) {
                if (deleteAccountResponse?.status == true) {
                    _deleteAccountResult.postValue(Resource.success(deleteAccountResponse))
                } else {
                    // The error text uses the server's message when there is one, and falls back
                    // to the mapped string only when message is null.
                    _deleteAccountResult.postValue(
                        Resource.error(
                            deleteAccountResponse?.message ?: Constants.getStringFromMap(
                                "skip", resources.getString(R.string.skip)
                            ), deleteAccountResponse
                        )
                    )
                }
            } else {
                _deleteAccountResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "skip", resources.getString(R.string.skip)
                        ), null
                    )
                )
            }
        }
    }

    fun clearDeleteAccountResult() {
        viewModelScope.launch {
            _deleteAccountResult.postValue(null)
        }
    }
}
