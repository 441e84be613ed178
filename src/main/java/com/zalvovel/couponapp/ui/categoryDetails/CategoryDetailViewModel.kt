/*
 * Loads a paged restaurant list and a category's banner list through ZalvovelRepository on the IO
 * dispatcher and publishes each outcome as a Resource in LiveData. Each feed has two streams: a
 * "Result" stream that gets loading, success and error states, and a "Data" stream that holds the
 * latest usable payload. For restaurants, the Data stream keeps the pages merged across load-more
 * calls. The paging offset `start` is shared between calls and read or written only under a lock
 * on this ViewModel. It moves forward before a request and moves back on failure. The clear
 * methods post null to reset a stream, and updateFavourite edits the merged list in place and
 * reposts it.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.data.source.Repository
import com.zalvovel.couponapp.model.request.GetBannerListRequest
import com.zalvovel.couponapp.model.request.GetRestaurantListRequest
import com.zalvovel.couponapp.model.response.GetBannerListResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.getToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryDetailViewModel @Inject constructor(
    private val repository: Repository,
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {
    /**
     * Offset of the most recently requested page. Every read and write happens inside
     * synchronized(this), because requests run on IO threads and can overlap.
     */
    private var start = 0
    private val length = 10

    /**
     * Undoes a load-more advance only if no later call has moved `start` since. For example,
     * `start` went from 10 to 20 and that request failed, so it returns to 10. If a refresh reset
     * `start` to 0 in the meantime, then `start` is not 20 and nothing changes.
     */
    private fun rollBackLoadMore(isLoadMore: Boolean, requestStart: Int) {
        synchronized(this) {
            if (isLoadMore && start == requestStart) start = requestStart - length
        }
    }

    fun getRestaurantList(
        isLoadMore: Boolean,
        cousinList: List<String>?,
        sort_by: String = "",
        price: String = "",
        dietary: List<String>? = null,
        meal: List<String>? = null,
        rating: List<String>? = null,
        otherFilters: List<OtherFilter>? = emptyList(),
        table_booking: Int = 0
    ) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                //added for load more.
                val requestStart = synchronized(this@CategoryDetailViewModel) {
                    // A refresh restarts at 0, and each load-more adds `length` (0, 10, 20…). The
                    // value is captured under the lock, so overlapping calls each request their
                    // own offset.
                    start = if (isLoadMore) {
                        start + length
                    } else {
                        0
                    }
                    start
                }
                // Loading is posted only to the Result stream, so the Data stream keeps showing
                // the previous list while a page is in flight.
                _getRestaurantListResult.postValue(Resource.loading(null))
                val response = zalvovelRepository.getRestaurantListAPI(
                    GetRestaurantListRequest(
                        cuisines = cousinList,
                        dietary = dietary,
                        meal = meal,
                        rating = rating,
                        sort_by = sort_by,
                        price = price,
                        start = requestStart,
                        length = length,
                        table_booking = table_booking
                    ), otherFilters
                )
                if (response != null) {
                    if (response.status == true) {
                        _getRestaurantListResult.postValue(Resource.success(response))
                        if (isLoadMore) {
                            try {
                                // Appends the new page to the list object already held by the Data
                                // stream. The old Resource and `response` then share one merged
                                // list, for example 10 held items plus 10 new ones give 20.
                                val preData = _getRestaurantListResultData.value
                                val prevV = preData?.data?.data?.restaurant_lists
                                val newFilter = prevV
                                response.data?.let { data ->
                                    data.restaurant_lists?.let { newFilter?.addAll(it) }
                                }
                                // When no list was held yet, `newFilter` is null and the response
                                // is posted with only its own page.
                                if (newFilter != null) {
                                    _getRestaurantListResultData.value?.data?.data?.restaurant_lists = newFilter
                                    response.data?.restaurant_lists = newFilter
                                }

                                _getRestaurantListResultData.postValue(Resource.success(response))

                            } catch (err: Exception) {
                                // A failure while merging is only logged: nothing is posted to
                                // either stream in that case, and `start` is not rolled back.
                                Log.e("LoadMore Error:", "$err")
                            }
                        } else {
                            _getRestaurantListResultData.postValue(Resource.success(response))
                        }
                    } else {
                        // A response whose status is not true means failure. The offset is
                        // restored, and both streams get the server message, or the localized
                        // fallback text when the message is null.
                        rollBackLoadMore(isLoadMore, requestStart)
                        _getRestaurantListResult.postValue(
                            Resource.error(
                                response.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), response
                            )
                        )
                        _getRestaurantListResultData.postValue(
                            Resource.error(
                                response.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), response
                            )
                        )

                    }
                } else {
                    // A null response is treated as a failure with no payload, and both streams
                    // get the fallback text.
                    rollBackLoadMore(isLoadMore, requestStart)
                    _getRestaurantListResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), null
                        )
                    )
                    _getRestaurantListResultData.postValue(
                        Resource.error(
                            Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), null
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("Category Detail", "" + e)
        }
    }


    /**
     * Per-request status stream for restaurants. It is set to null by clearRestaurantListResult.
     */
    private val _getRestaurantListResult =
        MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val getRestaurantListResult: LiveData<Resource<GetRestaurantListResponse>?> =
        _getRestaurantListResult

    /**
     * Holds the restaurant list merged across pages. updateFavourite reads and edits this list,
     * and error states replace it here as well.
     */
    private val _getRestaurantListResultData =
        MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val getRestaurantListResultData: LiveData<Resource<GetRestaurantListResponse>?> =
        _getRestaurantListResultData

    /**
     * A successful banner response goes to both streams. Errors go only to `_getBannerResults`, so
     * `_getBannerResultsData` keeps the last successful banners.
     */
    fun getBannerList(categoryId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _getBannerResults.postValue(Resource.loading(null))
            val response = zalvovelRepository.getCategoryBannerListAPI(
                GetBannerListRequest(category_id = categoryId)
            )
            if (response != null) {
                if (response.status == true) {
                    _getBannerResults.postValue(Resource.success(response))
                    _getBannerResultsData.postValue(Resource.success(response))
                } else {
                    _getBannerResults.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), response
                        )
                    )
                }
            } else {
                _getBannerResults.postValue(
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


    private val _getBannerResults =
        MutableLiveData<Resource<GetBannerListResponse>?>(null)
    val getBannerResults
            : LiveData<Resource<GetBannerListResponse>?> =
        _getBannerResults

    private val _getBannerResultsData =
        MutableLiveData<Resource<GetBannerListResponse>?>(null)
    val getBannerResultsData
            : LiveData<Resource<GetBannerListResponse>?> =
        _getBannerResultsData

    /**
     * Posts null so observers of the status stream see it reset. Because postValue is
     * asynchronous, the null is applied after any value that was already posted.
     */
    fun clearRestaurantListResult() {
        viewModelScope.launch {
            _getRestaurantListResult.postValue(null)
        }
    }

    /**
     * Resets only the banner status stream and leaves the last successful banners in the Data
     * stream.
     */
    fun clearBannerListResult() {
        viewModelScope.launch {
            _getBannerResults.postValue(null)
        }
    }
    /**
     * Resets the banner Data stream that getBannerList fills only on success.
     */
    fun clearBannerListResultData() {
        viewModelScope.launch {
            _getBannerResultsData.postValue(null)
        }
    }

    /**
     * Drops the merged restaurant list. A later load-more then has no list to append to and posts
     * only its own page.
     */
    fun clearRestaurantListResultData() {
        viewModelScope.launch {
            _getRestaurantListResultData.postValue(null)
        }
    }
    /**
     * Flips is_favorite on the first restaurant whose id matches, using getToggle, and then stops
     * searching. The item is changed in place inside the currently held Resource. Reposting it
     * wrapped in a new success Resource makes observers get the change. With no list or no match,
     * the current data is reposted unchanged.
     */
    fun updateFavourite(restaurantID: String) {
        var restaurants = _getRestaurantListResultData.value?.data?.data?.restaurant_lists
        for (i in 0 until (restaurants?.size ?: 0)) {
            if (restaurants?.get(i)?.id == restaurantID) {
                restaurants?.get(i)?.is_favorite = restaurants?.get(i)?.is_favorite?.getToggle()
                break
            }
        }
        if(restaurants!=null) {
            _getRestaurantListResultData.value?.data?.data?.restaurant_lists =
                restaurants
        }
        _getRestaurantListResultData.postValue(
            Resource.success(
                _getRestaurantListResultData.value?.data
            )
        )
    }
}
