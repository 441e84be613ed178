/*
 * Backs the home screen by launching one coroutine per request and posting each outcome as a
 * Resource into a pair of LiveData holders. The Result holder of each pair moves through loading,
 * success and error, while the Data holder only receives successful payloads that the screen
 * renders and that later edits mutate. Restaurant lists page through the shared start and length
 * fields, and favourites go to their own pair when my_favourite_restaurants is 1. Search calls can
 * be debounced through getRestaurantList1. checkAppUpdate reads the options that getSystemOptions
 * stores in SessionManager, so it can only raise a dialog after that call has succeeded.
 */
package com.zalvovel.couponapp.ui.homeScreen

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
import com.zalvovel.couponapp.model.request.GetFilterListRequest
import com.zalvovel.couponapp.model.request.GetRestaurantListRequest
import com.zalvovel.couponapp.model.request.HomeScreenFoodDetailsRequest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.request.TopRestaurantBrandsRequest
import com.zalvovel.couponapp.model.response.FavouriteRestaurantResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.changeicon.IconChangeAlias
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.getToggle

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Home screen ViewModel. It loads food details, restaurant lists, top brands, filters and system
 * options through ZalvovelRepository, and exposes each result as LiveData.
 */
@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    private val repository: Repository,
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    var firstTimeLoaded = false

    /**
     * Holds the pending debounced search from getRestaurantList1, so that a newer call can cancel
     * it while it is still waiting.
     */
    private var queryJob: Job? = null

    /**
     * Page size sent as length in every restaurant list request, and the step by which load-more
     * offsets grow.
     */
    private val length = 10
    /**
     * Offset of the last page that loaded successfully. The general list and the favourites list
     * both read and write it.
     */
    private var start = 0

    private var job: CompletableJob = Job()

    /**
     * Raised by the first branch of checkAppUpdate. It is written with value rather than
     * postValue, so it may only change on the main thread.
     */
    private val _showAppUpdateDialogEvent = MutableLiveData<Boolean?>(false)
    val showAppUpdateDialogEvent: LiveData<Boolean?> = _showAppUpdateDialogEvent

    /**
     * Raised by the second branch of checkAppUpdate, and only while SessionManager.doNotNotifyMe
     * is false.
     */
    private val _showAppForceUpdateDialogEvent = MutableLiveData<Boolean?>(false)
    val showAppForceUpdateDialogEvent: LiveData<Boolean?> = _showAppForceUpdateDialogEvent

    /**
     * Carries the loading, success or error state of each food details call. getFoodDetails reads
     * it to avoid starting a second call while one is already loading.
     */
    private val _foodDetailsResult =
        MutableLiveData<Resource<HomeScreenFoodDetailsResponse>?>(null)
    val foodDetailsResult: LiveData<Resource<HomeScreenFoodDetailsResponse>?> get() = _foodDetailsResult
    /**
     * Receives only successful food details responses. While it holds SUCCESS, getFoodDetails
     * skips the network unless it is asked to refresh.
     */
    private val _foodDetailsResultData =
        MutableLiveData<Resource<HomeScreenFoodDetailsResponse>?>(null)
    val foodDetailsResultData: LiveData<Resource<HomeScreenFoodDetailsResponse>?> get() = _foodDetailsResultData
    /**
     * Posting null here lets the next getFoodDetails(false) fetch again, because its guard only
     * blocks while this holder contains a success.
     */
    fun clearFoodDetailsResultData() {
        viewModelScope.launch {
            _foodDetailsResultData.postValue(null)
        }
    }

    fun getFoodDetails(isRefreshing: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {

            // The call proceeds when the Result is not a loading resource and no success is
            // cached, or whenever isRefreshing is true. Example: after one success,
            // getFoodDetails(false) takes the else branch and returns, while getFoodDetails(true)
            // reloads.
            if ((_foodDetailsResult.value != Resource.loading(null) && _foodDetailsResultData.value?.status != Status.SUCCESS) || isRefreshing) {
                Log.e("getFoodDetails", "getFoodDetails API Calling")
                // Loading is posted before the request, so the guard above and any observers can
                // see that a call is in progress.
                _foodDetailsResult.postValue(Resource.loading(null))
                Log.e("_foodDetailsResult calling", "_foodDetailsResult calling once")
                val response = zalvovelRepository.callHomeFoodDetailsAPI(
                    HomeScreenFoodDetailsRequest()
                )

                if (response != null) {
                    // A success goes to both holders. A false status reports an error on the
                    // Result only, with the server message or the localized fallback, and leaves
                    // the cached Data as it was.
                    if (response.status == true) {
                        _foodDetailsResult.postValue(Resource.success(response))
                        _foodDetailsResultData.postValue(Resource.success(response))
                    } else {
                        _foodDetailsResult.postValue(
                            Resource.error(
                                response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                                response
                            )
                        )
                    }
                } else {
                    // A null response has no server message, so it gets the localized fallback
                    // text and no payload.
                    _foodDetailsResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                            null
                        )
                    )
                }
            } else {
                Log.e("getFoodDetails", "getFoodDetails Return")
            }
        }
    }

    /**
     * General restaurant list pair. On load-more, the Data holder accumulates pages instead of
     * holding only the latest one.
     */
    private val _getRestaurantListResult =
        MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val getRestaurantListResult: LiveData<Resource<GetRestaurantListResponse>?> get() = _getRestaurantListResult
    private val _getRestaurantListResultData =
        MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val getRestaurantListResultData: LiveData<Resource<GetRestaurantListResponse>?> get() = _getRestaurantListResultData
    /**
     * Favourites list pair, used only when getRestaurantList is called with
     * my_favourite_restaurants equal to 1.
     */
    private val _favouriteRestaurantListResult =
        MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val favouriteRestaurantListResult: LiveData<Resource<GetRestaurantListResponse>?> get() = _favouriteRestaurantListResult
    private val _favouriteRestaurantListResultData =
        MutableLiveData<Resource<GetRestaurantListResponse>?>(null)
    val favouriteRestaurantListResultData: LiveData<Resource<GetRestaurantListResponse>?> get() = _favouriteRestaurantListResultData

    /**
     * Top brands pair. The Data holder keeps the last successful response even after
     * clearTopRestaurantBrandResult resets the Result.
     */
    private val _topRestaurantBrandsResult =
        MutableLiveData<Resource<TopRestaurantBrandsResponse>?>(null)
    val topRestaurantBrandsResult: LiveData<Resource<TopRestaurantBrandsResponse>?> get() = _topRestaurantBrandsResult
    private val _topRestaurantBrandsResultData =
        MutableLiveData<Resource<TopRestaurantBrandsResponse>?>(null)
    val topRestaurantBrandsResultData: LiveData<Resource<TopRestaurantBrandsResponse>?> get() = _topRestaurantBrandsResultData
    /**
     * State of the last favourite toggle sent through updateRestaurantFavourite.
     */
    private val _favouriteRestaurantResult =
        MutableLiveData<Resource<FavouriteRestaurantResponse>?>(null)
    val favouriteRestaurantResult: LiveData<Resource<FavouriteRestaurantResponse>?> get() = _favouriteRestaurantResult
    private val _favouriteRestaurantResultData =
        MutableLiveData<Resource<FavouriteRestaurantResponse>?>(null)
    val favouriteRestaurantResultData: LiveData<Resource<FavouriteRestaurantResponse>?> get() = _favouriteRestaurantResultData

    /**
     * Raised by checkChangeIconUpdates together with iconChangeAlias, which names the icon to
     * switch to.
     */
    private val _showAppIconChangeDialog = MutableLiveData<Boolean?>(false)
    val showAppIconChangeDialog: LiveData<Boolean?> = _showAppIconChangeDialog

    private val _iconChangeAlias = MutableLiveData<IconChangeAlias?>(null)
    val iconChangeAlias: LiveData<IconChangeAlias?> = _iconChangeAlias

    /**
     * Once the Data is cleared, the next load-more finds no list to append to and posts only the
     * page it fetched.
     */
    fun clearRestaurantListResultData() {
        viewModelScope.launch {
            _getRestaurantListResultData.postValue(null)
        }
    }

    /**
     * Debounces getRestaurantList by 500 ms. Example: calls at 0, 200 and 400 ms each cancel the
     * one before, so only the last call reaches the network, at about 900 ms.
     */
    fun getRestaurantList1(
        isLoadMore: Boolean,
        sort_by: String = "",
        price: String = "",
        cuisines: List<String> = listOf(),
        dietary: List<String> = listOf(),
        meal: List<String> = listOf(),
        rating: List<String> = listOf(),
        otherFilters: List<OtherFilter> = listOf(),
        search_keyword: String = "",
        my_favourite_restaurants: Int? = null,
        isTableBooking: Int = 0
    ) {
        // Cancelling only stops a call that is still in its wait. Once getRestaurantList has
        // launched its own coroutine, that request keeps running.
        if (queryJob?.isActive == true) queryJob?.cancel()

        queryJob = viewModelScope.launch {
            delay(500)
            getRestaurantList(
                isLoadMore,
                sort_by,
                price,
                cuisines,
                dietary,
                meal,
                rating,
                otherFilters,
                search_keyword,
                my_favourite_restaurants,
                isTableBooking
            )
        }
    }

    /**
     * Fetches one page and routes it by my_favourite_restaurants: a value of 1 uses the favourites
     * pair, and any other value, including null, uses the general pair. Pass isLoadMore true to
     * append to the list already held in the chosen Data holder.
     */
    fun getRestaurantList(
        isLoadMore: Boolean,
        sort_by: String = "",
        price: String = "",
        cuisines: List<String>? = listOf(),
        dietary: List<String>? = listOf(),
        meal: List<String>? = listOf(),
        rating: List<String>? = listOf(),
        otherFilters: List<OtherFilter> = listOf(),
        search_keyword: String = "",
        my_favourite_restaurants: Int? = null,
        isTableBooking: Int = 0
    ) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // Favourites show loading at once, while the general list posts its loading state
                // after a 200 ms pause.
                if (my_favourite_restaurants == 1) {
                    _favouriteRestaurantListResult.postValue(Resource.loading(null))
                } else {
                    delay(200)
                    _getRestaurantListResult.postValue(Resource.loading(null))
                }

                // Paging offset. With length 10, the first load uses start 0, and each load-more
                // then asks for 10, 20, 30. The favourites list and the general list share this
                // one counter, so a load-more on either list moves the offset for both. It is kept
                // only on success.
                val offset = if (isLoadMore)
                    start + length
                else
                    0

                // user_id becomes an empty string when SessionManager has no user, and the filter
                // lists are sent as they were passed.
                val response = zalvovelRepository.getRestaurantListAPI(
                    GetRestaurantListRequest(
                        user_id = (if (SessionManager.user != null) SessionManager.user!!.id else "").toString(),
                        search_keyword = search_keyword,
                        cuisines = cuisines,
                        dietary = dietary,
                        meal = meal,
                        rating = rating,
                        sort_by = sort_by,
                        price = price,
                        start = offset,
                        length = length,
                        table_booking = isTableBooking,
                        my_favourite_restaurants = my_favourite_restaurants
                    ),
                    otherFilters
                )
                if (response != null) {
                    if (response.status == true) {
                        // Only a page that arrives with status true moves the shared offset.
                        // Errors leave it unchanged, so a retried load-more asks for the same page
                        // again.
                        start = offset
                        if (my_favourite_restaurants != 1) {
                            _getRestaurantListResult.postValue(Resource.success(response))
                            if (isLoadMore) {
                                try {
                                    // Load-more appends the new page to the list inside the
                                    // currently posted response, changing it in place. Example: 10
                                    // cached items plus a page of 10 give 20 items.
                                    val restaurantarraylist =
                                        _getRestaurantListResultData.value?.data?.data?.restaurant_lists
                                    if (response.data?.restaurant_lists != null && restaurantarraylist != null)
                                        restaurantarraylist.addAll(response.data!!.restaurant_lists!!)
                                    if (restaurantarraylist != null) {
                                        _getRestaurantListResultData.value?.data?.data?.restaurant_lists =
                                            restaurantarraylist
                                        // The fresh response takes the merged list, so the posted
                                        // resource carries every page so far and becomes the list
                                        // the next load-more appends to.
                                        response!!.data?.restaurant_lists =
                                            restaurantarraylist
                                    }
                                    // If the Data holder was empty, restaurantarraylist is null
                                    // and the response is posted holding only its own page.
                                    _getRestaurantListResultData.postValue(
                                        Resource.success(
                                            response
                                        )
                                    )
                                } catch (e: Exception) {
                                    // A failure while merging is logged only. The Result already
                                    // holds the page, and the Data keeps its earlier contents.
                                    Log.e("LoadMore Error:", e.toString())
                                }
                            } else {
                                _getRestaurantListResultData.postValue(Resource.success(response))
                            }
                        } else {
                            // Same merge as the general list, applied to the favourites pair.
                            _favouriteRestaurantListResult.postValue(Resource.success(response))
                            if (isLoadMore) {
                                try {
                                    val restaurantarraylist =
                                        _favouriteRestaurantListResultData.value?.data?.data?.restaurant_lists
                                    if (response.data?.restaurant_lists != null && restaurantarraylist != null)
                                        restaurantarraylist.addAll(response.data!!.restaurant_lists!!)
                                    if (restaurantarraylist != null) {
                                        _favouriteRestaurantListResultData.value?.data?.data?.restaurant_lists =
                                            restaurantarraylist
                                        response!!.data?.restaurant_lists =
                                            restaurantarraylist
                                    }
                                    _favouriteRestaurantListResultData.postValue(
                                        Resource.success(
                                            response
                                        )
                                    )
                                } catch (e: Exception) {
                                    Log.e("LoadMore Error:", e.toString())
                                }
                            } else {
                                _favouriteRestaurantListResultData.postValue(Resource.success(response))
                            }
                        }
                    } else {
                        // With a false status, the server message becomes the error text. If that
                        // message is null, let yields null and null is posted, which observers
                        // receive the same way as a clear.
                        if (my_favourite_restaurants != 1) {
                            _getRestaurantListResult.postValue(
                                response.message?.let {
                                    Resource.error(
                                        it, response
                                    )
                                }
                            )
                        } else {
                            _favouriteRestaurantListResult.postValue(
                                response.message?.let {
                                    Resource.error(
                                        it, response
                                    )
                                }
                            )
                        }
                    }
                } else {
                    // A null response falls back to the localized generic error with no payload.
                    if (my_favourite_restaurants != 1) {
                        _getRestaurantListResult.postValue(
                            Resource.error(
                                Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                                null
                            )
                        )
                    } else {
                        _favouriteRestaurantListResult.postValue(
                            Resource.error(
                                Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                                null
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Exception", "Exception " + e)
        }
    }

    /**
     * Fetches top brands. Exceptions thrown by the request are caught inside the coroutine and
     * posted as an error with fixed English text.
     */
    fun getTopRestaurantBrands() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _topRestaurantBrandsResult.postValue(Resource.loading(null))
                val response = zalvovelRepository.callTopRestaurantBrandsAPI(
                    TopRestaurantBrandsRequest()
                )
                if (response != null) {
                    if (response.status == true) {
                        _topRestaurantBrandsResult.postValue(Resource.success(response))
                        _topRestaurantBrandsResultData.postValue(Resource.success(response))
                    } else {
                        _topRestaurantBrandsResult.postValue(
                            Resource.error(
                                response.message
                                    ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                                response
                            )
                        )
                    }
                } else {
                    _topRestaurantBrandsResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                            null
                        )
                    )
                }
            } catch (e: Exception) {
                _topRestaurantBrandsResult.postValue(Resource.error("something went wrong", null))
            }
        }
    }

    /**
     * Sends favouriteFlag as favourite_status for one restaurant on behalf of the current user, or
     * an empty user_id when no user is set. It does not touch the cached lists; removeFavourite
     * and updateFavourite do that.
     */
    fun updateRestaurantFavourite(restaurantID: String, favouriteFlag: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _favouriteRestaurantResult.postValue(Resource.loading(null))
            val response =
                zalvovelRepository.favouriteRestaurantAPI(
                    FavouriteRestaurantRequest(
                        user_id = (if (SessionManager.user != null) SessionManager.user!!.id else "").toString(),
                        restaurant_id = restaurantID,
                        favourite_status = favouriteFlag
                    )
                )
            if (response != null) {
                if (response.status == true) {
                    _favouriteRestaurantResult.postValue(Resource.success(response))
                    _favouriteRestaurantResultData.postValue(Resource.success(response))
                } else {
                    _favouriteRestaurantResult.postValue(
                        Resource.error(
                            response.message
                                ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                            response
                        )
                    )
                }
            } else {
                _favouriteRestaurantResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }
    }

    fun clearFoodDetailResult() {
        viewModelScope.launch {
            _foodDetailsResult.postValue(null)
        }
    }

    fun clearRestaurantListResult() {
        viewModelScope.launch {
            _getRestaurantListResult.postValue(null)
        }
    }

    fun clearRestaurantSearchResult() {
        viewModelScope.launch {
            _getRestaurantListResult.postValue(null)
            _getRestaurantListResultData.postValue(null)
        }
    }

    fun clearTopRestaurantBrandResult() {
        viewModelScope.launch {
            _topRestaurantBrandsResult.postValue(null)
        }
    }

    fun clearFavouriteRestaurantResult() {
        viewModelScope.launch {
            _favouriteRestaurantResult.postValue(null)
        }
    }

    /**
     * Updates the cached lists locally with no network call. The first favourite whose id matches
     * is removed from the favourites Data, and the same restaurant is then toggled in the general
     * list.
     */
    fun removeFavourite(restaurantID: String) {
        val restaurantarraylist = _favouriteRestaurantListResultData.value?.data?.data?.restaurant_lists
        restaurantarraylist?.firstOrNull { it?.id == restaurantID }?.let {
            restaurantarraylist.remove(it)
            // The count falls together with the list. Example: 5 favourites with restaurant_count
            // 5 become 4 and 4.
            _favouriteRestaurantListResultData.value?.data?.data?.restaurant_count =
                _favouriteRestaurantListResultData.value?.data?.data?.restaurant_count!!.minus(1)
        }
        if (restaurantarraylist != null)
            _favouriteRestaurantListResultData.value?.data?.data?.restaurant_lists =
                restaurantarraylist
        // The same mutated response is wrapped in a new success Resource, so observers are
        // notified about the in-place change.
        _favouriteRestaurantListResultData.postValue(
            Resource.success(
                _favouriteRestaurantListResultData.value?.data
            )
        )
        // Keeps the general list's favourite flag in step with the removal.
        updateFavourite(restaurantID)
    }

    /**
     * Flips is_favorite on the first general-list restaurant whose id matches, using getToggle's
     * result. A null flag stays null, and if there is no match the list is reposted unchanged.
     */
    fun updateFavourite(restaurantID: String) {

        val hotelistarraylist =
            _getRestaurantListResultData.value?.data?.data?.restaurant_lists
        hotelistarraylist?.firstOrNull { it?.id == restaurantID }?.let {
            it.is_favorite = it.is_favorite?.let { favourite -> getToggle(favourite) }
        }
        if (hotelistarraylist != null)
            _getRestaurantListResultData.value?.data?.data?.restaurant_lists =
                hotelistarraylist
        // Reposting is what tells observers about the in-place change, since the list object
        // itself stays the same.
        _getRestaurantListResultData.postValue(
            Resource.success(
                _getRestaurantListResultData.value?.data
            )
        )
    }

    /**
     * Picks at most one of the two update dialogs. Because it writes with value, it has to run on
     * the main thread.
     */
    fun checkAppUpdate() {
        // Version numbers are compared as strings with the dots removed
        val liveVersion = "3.2.1".replace(".", "")

        // Both versions stay null until getSystemOptions has stored system options, and then
        // neither dialog is raised.
        val currentVersion = appCurrentVersion()?.replace(".", "")
        val forceVersion = appForceUpdateVersion()?.replace(".", "")

        try {
            // Example: live "3.3.0" becomes "330" and force "3.2.5" becomes "325". Since "330" >
            // "321" and "321" <= "325", the first event fires. With force "3.1.0", the first test
            // fails, and the second event fires unless doNotNotifyMe is set.
            if (currentVersion != null && forceVersion != null &&
                currentVersion.compareTo(liveVersion) > 0 && liveVersion.compareTo(forceVersion) <= 0
            ) {
                _showAppUpdateDialogEvent.value = true
            } else if (currentVersion != null && currentVersion.compareTo(liveVersion) > 0 &&
                !SessionManager.doNotNotifyMe
            ) {
                // Only this branch is suppressed by doNotNotifyMe, and it does not look at the
                // force version.
                _showAppForceUpdateDialogEvent.value = true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun appCurrentVersion(): String? {
        return SessionManager.systemOptionsData?.customer_app_android_live_version
    }

    private fun appForceUpdateVersion(): String? {
        return SessionManager.systemOptionsData?.customer_app_android_force_version
    }

    fun clearFavouriteRestaurantListResult() {
        viewModelScope.launch {
            _favouriteRestaurantListResult.postValue(null)
        }
    }

    /**
     * Clears both favourites holders, so the next favourites load-more finds no cached list and
     * posts only its own page.
     */
    fun clearFavouriteRestaurantListResultData() {
        viewModelScope.launch {
            _favouriteRestaurantListResult.postValue(null)
            _favouriteRestaurantListResultData.postValue(null)
        }
    }

    /**
     * On status true, stores the filter data in SessionManager. A failed or null response leaves
     * the earlier filterData in place and posts nothing.
     */
    fun getFilterList() {
        viewModelScope.launch(Dispatchers.IO) {
            val apiResponse = zalvovelRepository.getFilterListAPI(GetFilterListRequest())
            if (apiResponse != null) {
                if (apiResponse.status) {
                    SessionManager.filterData = apiResponse.data
                }
            }
        }
    }


    /**
     * Stores system options in SessionManager, where appCurrentVersion and appForceUpdateVersion
     * read them for checkAppUpdate. A failure leaves the earlier options in place.
     */
    fun getSystemOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            val apiResponse = zalvovelRepository.getSystemOptionAPI(SystemOptionRequest())
            if (apiResponse != null) {
                if (apiResponse.status == true) {
                    SessionManager.systemOptionsData = apiResponse.data
                    Log.d("systemOptionsData data", "systemOptionsData ->" + apiResponse.toString())
                }
            }
        }
    }


    /**
     * Maps the server's app_icon value to an icon alias: "1" selects Christmas, "2" selects New
     * Year, and any other value selects the default. It writes with value, so it must run on the
     * main thread.
     */
    fun checkChangeIconUpdates(app_icon: String) {
        Log.e("BuildConfig.FLAVOR", "live")
        Log.e("inside ", "checkChangeIconUpdates")

        val currentDate = LocalDate.now().format(DateTimeFormatter.ISO_DATE)
        Log.e("currentDate", "" + currentDate)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        val christmas_start_date = LocalDate.of(LocalDate.now().year, 12, 20).format(formatter)
        val christmas_end_date = LocalDate.of(LocalDate.now().year, 12, 25).format(formatter)

        val new_year_popup_start_date = LocalDate.of(LocalDate.now().year, 12, 26).format(formatter)
        val new_year_start_date = LocalDate.of(LocalDate.now().year + 1, 12, 1).format(formatter)

        //Changing icon from default to Christmas
        if (app_icon == "1") {
            // When the alternate icon already matches, the method returns before touching either
            // LiveData, so no dialog appears.
            if (SessionManager.getAlternateIconName() == "AppIcon_Xmas") {
                Log.e("App icon", "App icon is already set to Christmas icon. No need to change.")
                return
            }
            Log.e("App icon", "App icon is set to Default. Changing to Christmas icon")
            // The alias is set before the dialog flag, so an observer reacting to the flag already
            // finds the chosen alias.
            _iconChangeAlias.value = IconChangeAlias.CHRISTMAS
            _showAppIconChangeDialog.value = true
        }
        //Changing icon from Christmas to New Year
        else if (app_icon == "2") {
            if (SessionManager.getAlternateIconName() == "AppIcon_New_Year") {
                Log.e("App icon", "App icon is already set to New Year icon. No need to change.")
                return
            }
            Log.e("App icon", "App icon is set to Christmas. Changing to New Year icon")
            _iconChangeAlias.value = IconChangeAlias.NEW_YEAR
            _showAppIconChangeDialog.value = true
        }
        //Changing icon from New Year to default.
        else {
            // This branch also covers empty or unknown app_icon values, which all lead to the
            // default icon.
            if (SessionManager.getAlternateIconName() == "AppIconDefault") {
                Log.e("App icon", "App icon is already set to the Default icon. No need to change")
                return
            }
            Log.e("App icon", "App icon is not set to the Default icon. Changing to Default")
            _iconChangeAlias.value = IconChangeAlias.DEFAULT
            _showAppIconChangeDialog.value = true
        }
    }
}
