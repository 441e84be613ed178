/*
 * Loads the user's vouchers for a given status and event on a background coroutine and reports
 * each stage as a Resource through LiveData. Each call first posts a loading state, then reads the
 * session token, sends a request through the repository and maps the outcome to success or error.
 * The UI observes myVoucherResult and can reset it to null with clearMyVoucherResultData so an old
 * result is not handled again.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetMyVouchersRequest
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MyVouchersAvailableViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Starts as null, meaning no request has been made yet, so observers must handle null; the
     * clear method restores this state.
     */
    private val _myVoucherResult = MutableLiveData<Resource<GetMyVouchersResponse>>(null)
    var myVoucherResult: LiveData<Resource<GetMyVouchersResponse>> = _myVoucherResult

    fun getMyVouchersAPI(voucherStatus: Int, eventId: Int) {
        // Runs on the IO dispatcher so the repository call stays off the main thread, which is why
        // every update uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _myVoucherResult.postValue(Resource.loading(null))

            // Without a token no request is sent; an error carrying the localized fallback message
            // is posted and the coroutine ends early.
            val token = SessionManager.getAuthorizationToken() ?: run {
                _myVoucherResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                return@launch
            }
            val request = GetMyVouchersRequest("0_20240302_1_1", voucherStatus, eventId)
            val response = zalvovelRepository.getMyVouchers(request, token)
            if (response != null) {
                // A status of false or null counts as failure; the server's message is preferred
                // over the fallback, and the response is still attached to the error.
                if (response.status == true) {
                    _myVoucherResult.postValue(Resource.success(response))
                } else {
                    _myVoucherResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                // A null response from the repository is reported with the generic message and no
                // data.
                _myVoucherResult.postValue(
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

    fun clearMyVoucherResultData() {
        viewModelScope.launch {
            // Puts the stream back to its initial null state so observers see that no result is
            // pending.
            _myVoucherResult.postValue(null)
        }
    }
}
