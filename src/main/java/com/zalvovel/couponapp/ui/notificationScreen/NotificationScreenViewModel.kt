/*
 * Loads notifications in pages of ten from the repository and publishes them through two LiveData
 * streams. notificationResult carries the state of each request: loading, success or error.
 * notificationResultData holds only successful results, with each load-more page merged into the
 * list already held. A Mutex runs loads one at a time, so the start offset and the merged list are
 * read and updated by one request at a time. A load-more that runs before any successful fresh
 * load holds only its own page.
 */
package com.zalvovel.couponapp.ui.notificationScreen

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.NotificationRequest
import com.zalvovel.couponapp.model.response.NotificationResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@HiltViewModel
class NotificationScreenViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources,
) : ViewModel() {
    /**
     * Offset of the last page loaded. With length 10, two load-mores after a fresh load leave 20,
     * the page that covers items 20 to 29.
     */
    private var start = 0
    /**
     * Request status stream. It starts as null and clearNotificationResult sets it back to null.
     */
    private var _notificationResult = MutableLiveData<Resource<NotificationResponse>>(null)
    var notificationResult: LiveData<Resource<NotificationResponse>> = _notificationResult
    /**
     * Last successful result, with pages merged. A load-more reads its list from here to append
     * the new page.
     */
    private var _notificationResultData = MutableLiveData<Resource<NotificationResponse>>(null)
    var notificationResultData: LiveData<Resource<NotificationResponse>> = _notificationResultData
    /**
     * Page size sent as length, and also the step between one page offset and the next.
     */
    private val length = 10
    private val loadMutex = Mutex()

    /**
     * Loads one page of notifications. A fresh load restarts from offset 0, and isLoadMore fetches
     * the page after the last one loaded.
     */
    fun getNotificationAPI(userID: String, isLoadMore:Boolean = false) {
        try {
             viewModelScope.launch(Dispatchers.IO) {
                 // The lock is held across the network call. A second call waits until the first
                 // has updated start and the merged list, so a load-more queued behind a fresh
                 // load computes its offset from start = 0.
                 loadMutex.withLock {
                 _notificationResult.postValue(Resource.loading(null))

                 // Example: after a fresh load start is 0, so a load-more asks for offset 10, and
                 // on success start becomes 10, so the next one asks for 20.
                 val offset = if(isLoadMore){
                     start + length
                 } else 0
                // Observers have already seen loading, so they next see this error. Returning ends
                // the coroutine, and withLock still releases the lock.
                if (SessionManager.getAuthorizationToken() == null) {
                    _notificationResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
                    return@launch
                }

                val response = zalvovelRepository.getNotificationAPI(
                    NotificationRequest(
                        user_id = userID,
                        start = offset,
                        length = length
                    )
                )
                if (response != null) {
                    // A status that is false or null posts the server message, or the fallback
                    // text, with the response attached.
                    if (response.status == true) {
                        if(isLoadMore){
                            try{
                                // Append the new page to the already loaded list
                                var newNotifications = _notificationResultData.value?.data?.data?.notification_listing?.toMutableList()
                                // New items are appended to a copy of the list already held. If no
                                // list was held, nothing is appended and the response keeps only
                                // its own page.
                                response.data?.notification_listing?.let { newItems ->
                                    if (newNotifications != null) {
                                        newNotifications.addAll(newItems)
                                    }
                                }
                                // The merged list is written into both the held result and the new
                                // response, so the success posted below carries every item loaded
                                // so far.
                                newNotifications?.let { nonNullNotifications ->
                                    _notificationResultData.value?.data?.data?.notification_listing = nonNullNotifications
                                    response.data?.notification_listing = nonNullNotifications
                                }
                                _notificationResult.postValue(Resource.success(response))
                                // setValue on the main thread stores the value at once, before the
                                // lock is released, so the next queued load-more reads the merged
                                // list.
                                withContext(Dispatchers.Main) { _notificationResultData.value = Resource.success(response) }
                                // start moves forward only here, after a successful merge. A
                                // failed load-more leaves start as it was, so a retry asks for the
                                // same offset.
                                start = offset

                            } catch (ex: Exception) {
                                // A failure in the merge is only logged, and start keeps its
                                // previous offset.
                                Log.e("LoadMore Error:", ex.toString())
                            }
                        } else {
                            _notificationResult.postValue(Resource.success(response))
                            withContext(Dispatchers.Main) { _notificationResultData.value = Resource.success(response) }
                            // A fresh load resets start to 0, so the next load-more asks for
                            // offset 10.
                            start = 0
                        }

                    } else
                        _notificationResult.postValue(
                            Resource.error(
                                response.message
                                    ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                            )
                        )
                } else {
                    // No response at all posts the generic error with no data attached.
                    _notificationResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null
                        )
                    )
                }
                }
            }
        } catch (e: Exception) {
            Log.e("Notification Screen", "$e")
        }
    }

    /**
     * Resets only the status stream to its initial null. notificationResultData keeps its merged
     * list.
     */
    fun clearNotificationResult() {
        viewModelScope.launch {
            _notificationResult.postValue(null)
        }
    }

    fun clearNotificationResultData() {
        viewModelScope.launch {
        }
    }
}
