/*
 * Fetches splash data through the repository and exposes the outcome as observable state for the
 * onboarding screen. getSplash runs on the IO dispatcher inside viewModelScope, posts a loading
 * state, calls getSplashAPI with an empty SplashRequest, then posts a success or error Resource.
 * Observers read splashResult, which starts as null and goes back to null after clearSplashResult.
 */
package com.zalvovel.couponapp.ui.onboarding

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.SplashRequest
import com.zalvovel.couponapp.model.response.SplashResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources,
) : ViewModel() {

    /**
     * Holds null before the first request and again after clearing, so observers must handle null
     * as well as loading, success and error.
     */
    private var _splashResult = MutableLiveData<Resource<SplashResponse>>(null)
    val splashResult: LiveData<Resource<SplashResponse>> get() = _splashResult

    fun getSplash() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required off the main thread; if the result is posted before this is
            // delivered, observers may see only the result.
            _splashResult.postValue(Resource.loading(null))
            val response = zalvovelRepository.getSplashAPI(
                SplashRequest(
                )
            )
            when {
                response != null -> {
                    // A null status fails just like false; the error keeps the response and uses
                    // its message, or the bundled fallback text when it is null.
                    if (response.status == true) {
                        _splashResult.postValue(
                            Resource.success(
                                response
                            )
                        )
                    } else _splashResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ),
                            response
                        )
                    )
                }
                else -> {
                    // A null response becomes an error with no data attached.
                    _splashResult.postValue(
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
    }

    fun clearSplashResult() {
        // A new observer then receives null rather than the last result.
        viewModelScope.launch { _splashResult.postValue(null) }
    }

}
