/*
 * Fetches the event list and searches event vouchers through ZalvovelRepository, and exposes each
 * outcome as LiveData wrapped in Resource. Each request feeds a pair of streams: one carries
 * loading, success or error and can be reset to null, and a "Data" twin only ever receives
 * successes. Both calls need SessionManager.authorizationToken and do nothing useful without it. A
 * search cancels the previous search, so only the newest keyword can post results.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.EventsRequest
import com.zalvovel.couponapp.model.request.SearchEventVoucherRequest
import com.zalvovel.couponapp.model.response.EventsResponse
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class EventVoucherScreenViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Null means idle or already consumed; it becomes loading, then success or error.
     */
    private val _eventsResult: MutableLiveData<Resource<EventsResponse>?> = MutableLiveData(null)
    var eventsResult: LiveData<Resource<EventsResponse>?> = _eventsResult
    /**
     * Only successes are posted here, so the last good list survives after _eventsResult errors or
     * is cleared.
     */
    private val _eventsResultData: MutableLiveData<Resource<EventsResponse>?> =
        MutableLiveData(null)
    var eventsResultData: LiveData<Resource<EventsResponse>?> = _eventsResultData

    private val _getEventsList: MutableLiveData<Resource<SearchEventVoucherResponse>?> =
        MutableLiveData(null)
    var getEventList: LiveData<Resource<SearchEventVoucherResponse>?> = _getEventsList

    private val _getEventsListData: MutableLiveData<Resource<SearchEventVoucherResponse>?> =
        MutableLiveData(null)
    var getEventListData: LiveData<Resource<SearchEventVoucherResponse>?> = _getEventsListData

    /**
     * Holds the running search so the next searchEventVoucherAPI call can cancel it.
     */
    private var searchJob: Job? = null

    fun eventsAPI() {
        viewModelScope.launch {
            // Skip if a request is already in progress
            if (_eventsResult.value == Resource.loading(null) || _eventsResultData.value == Resource.loading(
                    null
                )
            )
                return@launch
            // This is set synchronously on the main thread before switching to IO, so a second
            // eventsAPI call sees loading at once and returns through the guard above.
            _eventsResult.value = Resource.loading(null)
            withContext(Dispatchers.IO) {
            delay(1000)
            // With no authorization token, the loading state is cleared and the call ends without
            // posting success or error.
            val token = SessionManager.authorizationToken ?: run {
                _eventsResult.postValue(null)
                return@withContext
            }
            val request = EventsRequest("0_20240302_1_1")
            val response = zalvovelRepository.getEvents(request, token)
            response?.let {
                // A status of null or false both take the error branch, and the response is still
                // attached so observers can read its fields.
                if (response.status == true) {
                    _eventsResult.postValue(Resource.success(response))
                    _eventsResultData.postValue(Resource.success(response))
                } else {
                    // A null server message falls back to the "somthing_went_wrong" entry from
                    // Constants, or to the bundled string resource if that entry is absent.
                    val errorMessage = (response?.message) ?: run {
                        val tempError = resources.getString(R.string.somthing_went_wrong)
                        Constants.getStringFromMap("somthing_went_wrong", tempError)
                    }
                    _eventsResult.postValue(Resource.error(errorMessage, response))
                }
            } ?: run {
                val tempError = resources.getString(R.string.somthing_went_wrong)
                _eventsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            tempError
                        ), null
                    )
                )
            }
            }
        }
    }

    /**
     * Resetting to null stops LiveData from handing the old result to an observer that subscribes
     * again later.
     */
    fun clearEventResult() {
        viewModelScope.launch {
            _eventsResult.postValue(null)
        }
    }

    fun clearEventResultData() {
        viewModelScope.launch {
            _eventsResultData.postValue(null)
        }
    }

    fun searchEventVoucherAPI(search_keyword: String) {
        searchJob?.cancel()
        // This runs on IO directly, so every update uses postValue rather than setting value.
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // The previous result is cleared instead of posting a loading state, so observers see
            // null while the search runs.
            _getEventsList.postValue(null)
            // Without a token the search stops and the result stays null, with no error posted.
            val token = SessionManager.authorizationToken ?: return@launch
            val request = SearchEventVoucherRequest(
                "0_20240302_1_1",
                search_keyword
            )
            val response = zalvovelRepository.searchEventVoucher(request, token)
            // If a newer search cancelled this job while the repository call ran, this throws, so
            // a stale response never overwrites the newer one.
            ensureActive()
            response?.let {
                if (response.status == true) {
                    _getEventsList.postValue(Resource.success(response))
                    _getEventsListData.postValue(Resource.success(response))
                } else {
                    val errorMessage = (response?.message) ?: run {
                        val tempError = resources.getString(R.string.somthing_went_wrong)
                        Constants.getStringFromMap("somthing_went_wrong", tempError)
                    }
                    _getEventsList.postValue(Resource.error(errorMessage, response))
                }
            } ?: run {
                val tempError = resources.getString(R.string.somthing_went_wrong)
                _getEventsList.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            tempError
                        ), null
                    )
                )
            }
        }
    }

    /**
     * Resets both search streams, including the retained success copy.
     */
    fun clearSearchResult() {
        viewModelScope.launch {
            _getEventsList.postValue(null)
            _getEventsListData.postValue(null)
        }
    }
}
