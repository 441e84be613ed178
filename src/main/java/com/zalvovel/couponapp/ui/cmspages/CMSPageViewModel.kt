package com.zalvovel.couponapp.ui.cmspages

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.CMSPageRequest
import com.zalvovel.couponapp.model.response.CMSPageResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads one CMS page by its slug; null in cmsPageResult means no result to show.
 */
@HiltViewModel
class CMSPageViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    private val _cmsPageResult = MutableLiveData<Resource<CMSPageResponse>?>(null)
    val cmsPageResult: LiveData<Resource<CMSPageResponse>?> = _cmsPageResult

    /**
     * Runs on Dispatchers.IO, so every update uses postValue.
     */
    fun callCMSPageAPI(slug: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _cmsPageResult.postValue(Resource.loading(null))

            val response = zalvovelRepository.callCMSPageAPI(CMSPageRequest(cms_slug = slug))

            // A missing response and a status that is not true both give an error; the server's
            // message is used when it sent one.
            if (response != null && response.status == true) {
                _cmsPageResult.postValue(Resource.success(response))
            } else {
                _cmsPageResult.postValue(
                    Resource.error(
                        response?.message ?: Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), response
                    )
                )
            }
        }
    }

    fun clearCMSPageResult() {
        viewModelScope.launch {
            _cmsPageResult.postValue(null)
        }
    }
}
