/*
 * Loads reward-point history from the repository in pages of ten and exposes it to the screen
 * through three LiveData streams. getRewardHistoryAPI runs on the IO dispatcher and posts a
 * loading state first. A first load replaces the list, while a load-more appends the new page to
 * the list held in rewardPointsHistoryData. rewardPointsHistory carries loading, success and error
 * states, whereas rewardPointsHistoryData only ever receives successes. clearRewardHistoryResult
 * resets only the status stream.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.RewardHistoryRequest
import com.zalvovel.couponapp.model.response.RewardHistory
import com.zalvovel.couponapp.model.response.RewardHistoryResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RewardScreenViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Offset of the last page that loaded successfully. A successful non-load-more call resets it
     * to 0.
     */
    private var start = 0;
    private val length = 10;
    private val _rewardPointsHistory = MutableLiveData<Resource<RewardHistoryResponse>>(null)
    val rewardPointsHistory: LiveData<Resource<RewardHistoryResponse>> = _rewardPointsHistory

    /**
     * Holds only successful responses. Its list is the base that load-more appends to, so loading
     * and error states never overwrite it.
     */
    private val _rewardPointsHistoryData = MutableLiveData<Resource<RewardHistoryResponse>>(null)
    val rewardPointsHistoryData: LiveData<Resource<RewardHistoryResponse>> = _rewardPointsHistoryData

    /**
     * Gives observers the rows alone. After a load-more it holds the merged list.
     */
    private val _reward_history = MutableLiveData<List<RewardHistory>?>(null)
    var reward_history: LiveData<List<RewardHistory>?> = _reward_history

    var firstTimeLoaded = false

    fun getRewardHistoryAPI(isLoadMore: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            _rewardPointsHistory.postValue(Resource.loading(null))
            val offset = if (isLoadMore) {
                // Offset-based paging: each load-more moves the window by one page, e.g. 0, 10, 20
                // with length 10. It is kept only on success.
                start + length
            } else {
                0
            }
            val rewardHistoryRequest = RewardHistoryRequest(offset, length)
            val response = zalvovelRepository.callRewardHistoryAPI(rewardHistoryRequest)
            if (response != null) {
                // A false status means the server answered but refused the request. Its message,
                // or a localized fallback, is posted as an error.
                if (response!!.status) {
                    start = offset
                    if (isLoadMore) {
                        try {
                            Log.e("reward_history","before - "+_rewardPointsHistoryData.value?.data?.data?.reward_history?.size)

                            // Append the newly loaded page to the list already held
                            val oldList = _rewardPointsHistoryData.value?.data?.data?.reward_history
                            val newList = response.data.reward_history
                            // oldList is changed in place, so the new rows join the same list
                            // object that the previous success response holds. If no earlier list
                            // exists, oldList is null and the response keeps only the new page.
                            newList?.let { oldList?.addAll(it) }
                            oldList?.let {
                                _rewardPointsHistory.value?.data?.data?.reward_history = it
                                // Writing the merged list back into the response makes the posted
                                // success carry every row loaded so far. For example, 10 old rows
                                // plus 10 new rows gives 20.
                                response.data.reward_history = oldList
                            }
                            viewModelScope.launch {
                                _reward_history.postValue(oldList)
                            }
                            _rewardPointsHistory.postValue(Resource.success(response))
                            _rewardPointsHistoryData.postValue(Resource.success(response))
                        } catch (e: Exception) {
                            Log.e("LoadMore Error:", "" + e.toString())
                        }
                    } else {
                        _rewardPointsHistory.postValue(Resource.success(response))
                        _rewardPointsHistoryData.postValue(Resource.success(response))

                        viewModelScope.launch {
                            _reward_history.postValue(response.data.reward_history)
                        }
                    }

                } else {
                    _rewardPointsHistory.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)), response)
                    )
                }
            } else {
                // A null response from the repository gives an error with no data attached.
                _rewardPointsHistory.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong",
                        resources.getString(R.string.somthing_went_wrong)), null)
                )
            }
        }
    }

    /**
     * Posts null so observers of rewardPointsHistory see no pending result. The other two streams
     * keep their data.
     */
    fun clearRewardHistoryResult() {
        viewModelScope.launch {
            _rewardPointsHistory.postValue(null)
        }
    }
}
