package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.model.response.CustomerReview
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    var _selectedOutlet: MutableLiveData<String> = MutableLiveData()
    var _selectedOutletId: MutableLiveData<String> = MutableLiveData()
    private var _getRestaurantMenuResult = MutableLiveData<Resource<GetRestaurantMenuResponse>>()
    private var _getCartDetailsResult = MutableLiveData<Resource<GetCartDetailsResponse>>()
    private var _getCartDetailsResultData = MutableLiveData<Resource<GetCartDetailsResponse>>()
    private var _getRestaurantDetailResult = MutableLiveData<Resource<GetRestaurantDetailResponse>>()
    private var getRestaurantDetailResult: LiveData<Resource<GetRestaurantDetailResponse>> = _getRestaurantDetailResult
    private var _getTableReviewsResult = MutableLiveData<Resource<GetTableReviewsResponse>>()
    private var _customerReviews = MutableLiveData<List<CustomerReview>>()
    private var _restaurantOpenClose = MutableLiveData<Int>()
    private var _addonItem = MutableLiveData<List<Addon>>()
    private var _addonMultiItem = MutableLiveData<List<Addon>>()
    private val _tempSingleItemList = mutableListOf<Addon>()
    private val _tempMultiItemList = mutableListOf<Addon>()

    fun getRestaurantDetailAPI(restaurantId: String, banner_Id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the request, so observers see it before success or error.
            // postValue is used because this block runs on an IO thread.
            _getRestaurantDetailResult.postValue(Resource.loading(null))
            val getRestaurantDetailRequest = GetRestaurantDetailRequest(
                restarant_id = restaurantId,
                banner_Id = banner_Id
            )
            val response = zalvovelRepository.getRestaurantDetailAPI(getRestaurantDetailRequest)
            if (response != null) {
                if (response.status == true) {
                    _getRestaurantDetailResult.postValue(Resource.success(response))
                    // No dispatcher is given, so viewModelScope runs restaurantDetailLoaded on the
                    // main dispatcher, not on IO.
                    viewModelScope.launch {
                        restaurantDetailLoaded(response, this@RestaurantViewModel)
                    }
                } else {
                    // The server's message is preferred, with the localized fallback used only
                    // when it is null. The failed response is kept as the error's data.
                    _getRestaurantDetailResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getRestaurantDetailResult.postValue(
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

    fun getTableReviewsAPI(
        restaurantId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _getTableReviewsResult.postValue(Resource.loading(null))
            val getTableReviewsRequest = GetTableReviewsRequest(
                timeslot_id = "0_20240302_1_1",
                status = "1",
                table_sequence = restaurantId
            )
            val response = zalvovelRepository.getTableReviews(getTableReviewsRequest, "")
            if (response != null) {
                if (response.status == true) {
                    _getTableReviewsResult.postValue(Resource.success(response))
                    _customerReviews.postValue(response.data?.customer_reviews)
                } else {
                    _getTableReviewsResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getTableReviewsResult.postValue(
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

    /**
     * Observers receive null after this and must treat it as no data rather than as a state.
     */
    fun clearRestaurantDetailData() {
        viewModelScope.launch {
            _getRestaurantDetailResult.postValue(null)
        }
    }

    fun clearMenuResult() {
        viewModelScope.launch {
            _getRestaurantMenuResult.postValue(null)
        }
    }

    fun updateSelectedOutlet(outlet: String, id: String) {
        _selectedOutlet.value = outlet
        _selectedOutletId.value = id
    }

    fun clearCartDetailResult() {
        viewModelScope.launch {
            _getCartDetailsResult.postValue(null)
        }
    }

    fun clearCartDetailResultData() {
        viewModelScope.launch {
            _getCartDetailsResultData.postValue(null)
        }
    }

    /**
     * Writes LiveData with setValue, so it must be called on the main thread.
     */
    fun checkRestaurantOpenClose() {
        try {
            // Reads the cached detail result, so this is only meaningful after a successful
            // getRestaurantDetailAPI has delivered. If opening_hours is null or no weekday
            // matches, _restaurantOpenClose keeps its previous value.
            val opening_hours = getRestaurantDetailResult.value?.data?.data?.restarant_opening_hours?.opening_hours
            val calendar = GregorianCalendar.getInstance()
        // The weekday name comes from the default locale, and weekname must equal it exactly, case
        // included.
        val sdf = SimpleDateFormat("EEEE")
        val todayName = sdf.format(calendar.time)

        val sdfTime = SimpleDateFormat("HH:mm")
        val curTime = sdfTime.format(calendar.time)
        Log.e("today day", "today is ${todayName}")
        Log.e("Current Time", "time is ${curTime}")



            // Only the first entry matching today's weekday is evaluated
            opening_hours?.forEach {

                if (it?.weekname.equals(todayName)) {
                    val open = it?.open
                    val close = it?.close

                    if (open?.isNotEmpty() == true && close?.isNotEmpty() == true) {


                        // Stored hours are 12-hour with AM/PM and are turned into 24-hour text for
                        // the comparison below, e.g. "05:30 PM" becomes "17:30". A value that
                        // won't parse throws and ends in the catch, which sets closed.
                        val openTime = SimpleDateFormat("HH:mm").format(SimpleDateFormat("hh:mm a").parse(open));
                        val closeTime = SimpleDateFormat("HH:mm").format(SimpleDateFormat("hh:mm a").parse(close));
                        // Both strings are zero-padded 24-hour "HH:mm", so text order matches
                        // clock order ("09:30" < "17:05"). Both ends are inclusive: at exactly the
                        // closing minute the flag is still 1.
                        if (curTime.compareTo(openTime) >= 0 && curTime.compareTo(closeTime) <= 0) {
                            _restaurantOpenClose.value = 1
                        } else {
                            _restaurantOpenClose.value = 0
                        }
                    } else
                        _restaurantOpenClose.value = 0
                    Log.e("isOpenCloseFlag", "isOpenCloseFlag -> ${_restaurantOpenClose.value}")

                    return

                }

            }

        }
        catch (e: Exception) {
                _restaurantOpenClose.value = 0
        }
    }

    fun clearAddonsList() {
        _tempSingleItemList.clear()
        // Observers get a copy, never the backing list, so later edits can't change what they
        // already hold. An empty list is still published.
        _addonItem.value = _tempSingleItemList.toList()
        _tempMultiItemList.clear()
        _addonMultiItem.value = _tempMultiItemList.toList()
    }

    /**
     * Both branches test the published list, so while _addonMultiItem holds no value, contains
     * yields null and nothing is added or removed. clearAddonsList sets the first value.
     */
    fun updateMultipleAddonsList(item: Addon, isSelected: Boolean) {
        if (isSelected) {
            if (_addonMultiItem.value?.contains(item) == false) {
                _tempMultiItemList.add(item)
                _addonMultiItem.value = _tempMultiItemList.toList()
            }
        } else {
            // The add branch never inserts a duplicate, so one remove takes the item out entirely.
            if (_addonMultiItem.value?.contains(item) == true) {
                _tempMultiItemList.remove(item)
                _addonMultiItem.value = _tempMultiItemList.toList()
            }
        }
    }

}
