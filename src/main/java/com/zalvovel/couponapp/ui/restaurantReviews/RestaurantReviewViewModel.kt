/*
 * Fetches a restaurant's reviews from the repository on an IO coroutine and publishes the outcome
 * through two LiveData streams. The first stream carries loading, success and error states. The
 * second receives only successful responses, so its observers never see loading or error updates.
 * Both are set with postValue because the request runs off the main thread. Each clear method
 * resets one stream to null, independently of the other.
 */
package com.zalvovel.couponapp.ui.restaurantReviews

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RestaurantReviewViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {
    init {
        Log.e("Init in Review", "Init: RestaurantReviewViewModel", )
    }

    private val _uiState = MutableStateFlow(ReviewUIState())
    val uiState: StateFlow<ReviewUIState> = _uiState.asStateFlow()

    /**
     * Holds every state of the latest request, including loading and error; null means nothing has
     * been posted yet or the stream was cleared.
     */
    private val _getTableReviewsResult = MutableLiveData<Resource<GetTableReviewsResponse>?>(
        null
    )
    /**
     * Updated only on success, so after a later failed request it still holds the last good
     * response unless it is cleared.
     */
    private val _getTableReviewsResultData = MutableLiveData<Resource<GetTableReviewsResponse>?>(
        null
    )
    var getTableReviewsResult: LiveData<Resource<GetTableReviewsResponse>?> =
        _getTableReviewsResult

    var getTableReviewsResultData: LiveData<Resource<GetTableReviewsResponse>?> =
        _getTableReviewsResultData

    fun getTableReviewsAPI(
        restaurantId: String,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var result: GetTableReviewsResponse? = null
            // Loading is posted before the call so observers can show progress while the
            // repository request runs.
            _getTableReviewsResult.postValue(Resource.loading(data = null))

                result = zalvovelRepository.getTableReviews(
                    GetTableReviewsRequest("0_20240302_1_1", "1", restaurantId),
                    ""
                )
            // A null response and a response whose status is not true both end as an error, with a
            // fallback message when none is supplied.
            if (result != null) {
                when (result.status) {
                    true -> {
                        _getTableReviewsResult.postValue(Resource.success(data = result))
                        _getTableReviewsResultData.postValue(Resource.success(data = result))
                    }

                    else -> {

                        // The failed response is kept as the data so observers can read its fields
                        // next to the message.
                        _getTableReviewsResult.postValue(
                            Resource.error(
                                msg = result.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ),
                                data = result
                            )
                        )
                    }
                }
            } else {
                _getTableReviewsResult.postValue(
                    Resource.error(
                        msg = Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ),
                        data = null
                    )
                )
            }
        }
    }
    /**
     * Resets only the status stream to null; the success-only stream is cleared separately by
     * clearTableReviewsData.
     */
    fun clearTableReviews(){
        viewModelScope.launch {
            _getTableReviewsResult.postValue(null)
        }
    }
    fun clearTableReviewsData(){
        viewModelScope.launch {
            _getTableReviewsResultData.postValue(null)
        }
    }
}
