/*
 * Loads the user's payments for a given status and exposes the outcome as observable state.
 * getMyPaymentAPI runs on an IO coroutine, publishes a loading state, then posts success or error
 * built from the repository response. clearMyPaymentResultData sets the result back to null, so
 * observers see a cleared result the same as one never requested.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetMyPaymentsRequest
import com.zalvovel.couponapp.model.response.GetMyPaymentsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MyPaymentsViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Null means there is no outcome to show; it starts null and returns to null after clearing.
     */
    private var _myPaymentResult = MutableLiveData<Resource<GetMyPaymentsResponse>?>(null)
    var myPaymentResult: LiveData<Resource<GetMyPaymentsResponse>?> = _myPaymentResult


    fun getMyPaymentAPI(paymentStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // postValue is needed here because this coroutine runs off the main thread.
            _myPaymentResult.postValue(Resource.loading(null))

            // Without a stored authorization token the request is not sent.
            val authKey = SessionManager.getAuthorizationToken() ?: return@launch
            val request = GetMyPaymentsRequest("0_20240302_1_1", paymentStatus)
            val res = zalvovelRepository.getMyPayments(request, authKey)

            res?.let {
                // Only an explicit true counts as success; false or null both become an error that
                // still carries the response.
                if (it.status == true) {
                    _myPaymentResult.postValue(Resource.success(it))
                } else {
                    // The server message wins; otherwise the text comes from
                    // Constants.getStringFromMap, passed the string resource as its second
                    // argument.
                    _myPaymentResult.postValue(
                        Resource.error(
                            it.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            it
                        )
                    )
                }
            } ?: run {
                // A null response gives an error with no data attached.
                _myPaymentResult.postValue(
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

    fun clearMyPaymentResultData() {
        viewModelScope.launch {
            _myPaymentResult.postValue(null)
        }
    }


}
