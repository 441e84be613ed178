/*
 * Drives the table booking home screen by fetching home details, a paged restaurant list, top
 * restaurant brands and favourite changes through ZalvovelRepository on the IO dispatcher. Each
 * call posts loading, then success or error, as a Resource to LiveData. Most calls feed two
 * streams: a "Result" stream with every state, which the clear methods reset to null, and a "Data"
 * stream set only on success, which keeps the last good response. The restaurant list also shares
 * the paging offset and the cached list between calls, and updateFavourite edits that cached list
 * in place.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.data.source.Repository
import com.zalvovel.couponapp.model.request.FavouriteRestaurantRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantListRequest
import com.zalvovel.couponapp.model.request.TableHomeScreenDetailsRequest
import com.zalvovel.couponapp.model.request.TopRestaurantBrandsRequest
import com.zalvovel.couponapp.model.response.FavouriteRestaurantResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.TableHomeScreenDetailResponse
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.getToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every network call launches in viewModelScope, so work still running is cancelled when the
 * ViewModel is cleared, and results are sent with postValue so they can be posted from the IO
 * thread.
 */
@HiltViewModel
class TableBookingHomeViewModel  @Inject constructor(
    private val repository: Repository,
    savedStateHandle: SavedStateHandle,
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel(){
    /**
     * Public flag that this class neither reads nor changes; callers set it and check it
     * themselves.
     */
    var firstTimeLoaded = false

    /*  #region Mutable and Live Data    */
    private val _tableHomeDetailsResult =  MutableLiveData<Resource<TableHomeScreenDetailResponse>?>(null)
    /**
     * Gets loading, success and error states for each home details call, and clearTableHomeDetail
     * sets it to null so observers can tell when a result has already been handled.
     */
    val tableHomeDetailsResult: LiveData<Resource<TableHomeScreenDetailResponse>?> = _tableHomeDetailsResult

    /**
     * Set only on success and never cleared here, so it keeps the last good home details when a
     * later call fails.
     */
    private val _tableHomeDetailsResultData =  MutableLiveData<Resource<TableHomeScreenDetailResponse>?>(null)
    val tableHomeDetailsResultData: LiveData<Resource<TableHomeScreenDetailResponse>?> = _tableHomeDetailsResultData

    /**
     * Status stream for each restaurant list call, including errors and the loading state.
     */
    private val _getRestaurantListResult =  MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val getRestaurantListResult: LiveData<Resource<GetRestaurantListResponse>?> = _getRestaurantListResult

    /**
     * Holds the list shown on screen; on load more it gets the earlier pages with the new page
     * appended, so it can hold more than one page.
     */
    private val _getRestaurantListResultData =  MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val getRestaurantListResultData: LiveData<Resource<GetRestaurantListResponse>?> = _getRestaurantListResultData

    /**
     * Status stream for the top brands call, reset by clearTopRestaurantBrandResult.
     */
    private val _topRestaurantBrandsResult =  MutableLiveData<Resource<TopRestaurantBrandsResponse>?>(null)
    val topRestaurantBrandsResult: LiveData<Resource<TopRestaurantBrandsResponse>?> = _topRestaurantBrandsResult

    /**
     * Last successful top brands response, left unchanged when a call fails.
     */
    private val _topRestaurantBrandsResultData =  MutableLiveData<Resource<TopRestaurantBrandsResponse>?>(null)
    val topRestaurantBrandsResultData: LiveData<Resource<TopRestaurantBrandsResponse>?> = _topRestaurantBrandsResultData

    /**
     * Only stream for favourite updates; the cached list is changed separately by updateFavourite.
     */
    private val _favouriteRestaurantResult =  MutableLiveData<Resource<FavouriteRestaurantResponse>?>(null)
    val favouriteRestaurantResult: LiveData<Resource<FavouriteRestaurantResponse>?> = _favouriteRestaurantResult

    /**
     * Sent to the repository only when getRestaurantList is called with isFilter true, and
     * replaced as a whole by setFilterMap.
     */
    var filterMap:HashMap<String,Any> = HashMap()
        private set

    /**
     * Stores the caller's map reference without copying, so later edits the caller makes to that
     * map show up in the next filtered request.
     */
    fun setFilterMap(filterMap: HashMap<String, Any>) { this.filterMap = filterMap }

    /**
     * Offset of the last page that loaded successfully; length is the fixed page size of 10 items.
     */
    private var start = 0
    private val length = 10

    /**
     * When the response is not null but status is not true, the error text is the server message,
     * or the localized fallback from Constants when the message is null; a null response gives
     * that fallback with null data.
     */
    fun getTableHomeDetails(){
        viewModelScope.launch(Dispatchers.IO) {
            _tableHomeDetailsResult.postValue(Resource.loading(null))
            Log.e("_foodDetailsResult calling", "_foodDetailsResult calling once")
            val response: TableHomeScreenDetailResponse? = zalvovelRepository.callTableHomeDetailsAPI(
                TableHomeScreenDetailsRequest()
            )
            if (response != null) {
                // status is a nullable Boolean, so a null status counts as a failure just like
                // false.
                if (response.status == true) {
                    _tableHomeDetailsResult.postValue(Resource.success(response))
                    _tableHomeDetailsResultData.postValue(Resource.success(response))
                }else {
                    _tableHomeDetailsResult.postValue(Resource.error(response.message?:
                    Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), response))
                }
            }else {
                _tableHomeDetailsResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), null ))
            }
        }
    }

    /**
     * Posting null means observers get null and must ignore it instead of treating it as a result.
     */
    fun clearTableHomeDetail() {
        viewModelScope.launch {
            _tableHomeDetailsResult.postValue(null)
        }
    }

    /**
     * Builds a request from the filter arguments and the paging offset, and always sends
     * table_booking set to 1.
     */
    fun getRestaurantList(isLoadMore:Boolean, isFilter:Boolean = false,
                          sort_by:String = "", price:String = "",
                          cuisines:List<String>? = emptyList(),
                          dietary:List<String>? = emptyList(),
                          meal:List<String>? = emptyList(),
                          rating:List<String>? = emptyList(),
                          otherFilters:List<OtherFilter>? = emptyList(),
                          search_keyword:String = "",
                          my_favourite_restaurants:Int? = null,
                          isTableBooking:Int = 0){
        try{
            viewModelScope.launch(Dispatchers.IO){
                _getRestaurantListResult.postValue(Resource.loading(null))
                // Paging offset: a load-more call advances by one page (0, then 10, then 20), and
                // any other call resets it to 0 so the list starts over. It is kept only on success.
                val offset = if(isLoadMore){
                    start + length
                }else{
                    0
                }
                val request = GetTableRestaurantListRequest(
                    cuisines = cuisines,
                    dietary = dietary,
                    meal = meal,
                    rating = rating,
                    length = length, // Limit Count
                    start = offset, // Offset value
                    sort_by = sort_by,
                    price = price,
                    search_keyword = search_keyword ,
                    table_booking = 1
                )
                // A null filterData tells the repository to send the request without the stored
                // filter map.
                val filterData = if(isFilter) filterMap else null
                val response: GetRestaurantListResponse? = zalvovelRepository.getTableRestaurantListAPI(data = request, filterData,otherFilters)
                if (response != null) {
                    if (response.status == true) {
                        _getRestaurantListResult.postValue(Resource.success(response))
                        // The offset is saved only after a success, so a failed load more retries
                        // the same page. For example, with start at 10 a load more asks for 20; if
                        // it fails, start stays 10 and the next load more asks for 20 again.
                        start = offset
                        if(isLoadMore){
                            // Uses the list held by the Data stream and appends the new page to it
                            // in place, so 10 cached items plus a page of 10 gives 20.
                            var restaurantLists = _getRestaurantListResultData.value?.data?.data?.restaurant_lists
                            val newLists = response.data?.restaurant_lists
                            // If the new page has no list, the cached list stays as it is; if
                            // nothing is cached yet, restaurantLists is null and the new response
                            // is posted alone.
                            if(newLists != null && restaurantLists != null){
                                restaurantLists.addAll(newLists)
                            }
                            if(restaurantLists != null){
                                _getRestaurantListResultData.value.let {
                                    // Points both the cached response and the new response at the
                                    // combined list, so the posted response carries every page
                                    // loaded so far.
                                    it?.data?.data?.restaurant_lists = restaurantLists
                                    response.data?.restaurant_lists = restaurantLists
                                }
                            }
                            // A call without load more skips the merge, so the Data stream is
                            // replaced by the fresh first page.
                            _getRestaurantListResultData.postValue(Resource.success(response))
                        } else
                            _getRestaurantListResultData.postValue(Resource.success(response))
                    } else {
                        // A failure is posted only to the status stream, so the Data stream keeps
                        // the list that is already on screen.
                        _getRestaurantListResult.postValue(Resource.error(response.message?:
                        Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), response))
                    }
                } else {
                    _getRestaurantListResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), null))
                }
            }
        }catch (e:Exception){
            Log.e("Table Booking Home", "$e")
        }
    }

    fun clearRestaurantListResult() {
        viewModelScope.launch {
            _getRestaurantListResult.postValue(null)
        }
    }
    /**
     * Same pattern as getTableHomeDetails, with a request that always sets table_booking to 1.
     */
    fun getTopRestaurantBrands(){
        viewModelScope.launch(Dispatchers.IO) {
            _topRestaurantBrandsResult.postValue(Resource.loading(null))
            val request = TopRestaurantBrandsRequest(table_booking = 1)
            val response: TopRestaurantBrandsResponse? = zalvovelRepository.callTopRestaurantBrandsAPI(request)
            if (response != null) {
                if (response.status == true) {
                    _topRestaurantBrandsResult.postValue(Resource.success(response))
                    _topRestaurantBrandsResultData.postValue(Resource.success(response))
                }else {
                    _topRestaurantBrandsResult.postValue(Resource.error(response.message?:
                    Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), response))
                }
            }else {
                _topRestaurantBrandsResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), null ))
            }
        }
    }

    fun clearTopRestaurantBrandResult() {
        viewModelScope.launch {
            _topRestaurantBrandsResult.postValue(null)
        }
    }

    /**
     * Sends favouriteFlag as given and does not touch the cached list; callers use updateFavourite
     * to change what is shown.
     */
    fun updateRestaurantFavourite(restaurantID:String, favouriteFlag: Int){
        viewModelScope.launch(Dispatchers.IO) {
            _favouriteRestaurantResult.postValue(Resource.loading(null))
            val request = FavouriteRestaurantRequest(restaurant_id = restaurantID, favourite_status = favouriteFlag, table_booking = 1)
            val response: FavouriteRestaurantResponse? = zalvovelRepository.favouriteRestaurantAPI(request)
            if (response != null) {
                if (response.status == true) {
                    _favouriteRestaurantResult.postValue(Resource.success(response))
                }else {
                    _favouriteRestaurantResult.postValue(Resource.error(response.message?:
                    Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), response))
                }
            }else {
                _favouriteRestaurantResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)), null ))
            }
        }
    }

    fun clearFavouriteRestaurantResult() {
        viewModelScope.launch {
            _favouriteRestaurantResult.postValue(null)
        }
    }

    /**
     * Runs right away on the caller's thread, with no coroutine and no network call.
     */
    fun updateFavourite(
        restaurantID: String
    ){
        // Toggle the favourite flag of the matching restaurant in the cached list
        var restaurantLists = _getRestaurantListResultData.value?.data?.data?.restaurant_lists
        restaurantLists?.let { originalRestaurantLists ->
            for((i, lists) in originalRestaurantLists.withIndex()){
                // Stops at the first restaurant whose id matches, so a later duplicate id keeps
                // its old flag; if nothing matches, the list is left unchanged but is still posted
                // again below.
                if(lists?.id == restaurantID){
                    originalRestaurantLists[i]?.let {
                        // The new value is whatever getToggle returns for the current is_favorite;
                        // when is_favorite is null the result is null as well.
                        it.is_favorite = originalRestaurantLists[i]?.is_favorite?.getToggle()
                    }
                    break
                }
            }
        }
        if(restaurantLists != null){
            _getRestaurantListResultData.value.let { resource ->
                resource?.data?.data?.restaurant_lists = restaurantLists
            }
        }
        // Wraps the edited response in a new success Resource so observers are told about the
        // change, since the edit was made in place; if the Data stream is empty, this posts
        // success with null data.
        _getRestaurantListResultData.postValue(Resource.success(_getRestaurantListResultData.value?.data))
    }
}
