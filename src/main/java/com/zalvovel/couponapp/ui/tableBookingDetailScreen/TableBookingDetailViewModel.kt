/*
 * Backs a restaurant table-booking detail screen by loading restaurant details, gallery and menu
 * images, reviews, coupon details and favourite status through ZalvovelRepository, and by
 * collecting a three-part rating and a written review that it can submit or turn into a generated
 * draft via getReviewUsingGPT. Each network call runs on Dispatchers.IO and posts loading, then
 * success or error, into a private MutableLiveData exposed as LiveData. Most calls also keep a
 * second "Data" LiveData that only ever receives success and is cleared separately. The restaurant
 * detail load feeds the selected outlet, checkRestaurantOpenClose and the prompt of
 * getReviewUsingGPT, so it has to finish before those run. Review text and message flags live in a
 * StateFlow of ReviewUsUIState, while ratings and selected tags live in LiveData.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.content.res.Resources
import android.icu.util.Calendar
import android.icu.util.GregorianCalendar
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.AddReviewRequest
import com.zalvovel.couponapp.model.request.FavouriteRestaurantRequest
import com.zalvovel.couponapp.model.request.GPTRequest
import com.zalvovel.couponapp.model.request.GetCouponDetailsRequest
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantImagesRequest
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.request.Rating
import com.zalvovel.couponapp.model.response.AddReviewResponse
import com.zalvovel.couponapp.model.response.FavouriteRestaurantResponse
import com.zalvovel.couponapp.model.response.GPTResponse
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies the repository, SavedStateHandle and Resources; the handle is only a constructor
 * parameter and is never stored, so nothing in the class reads saved state.
 */
@HiltViewModel
class TableBookingDetailViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {
    /**
     * Holds the review text, the empty-review error flag and the message to show; only
     * updateReview, submitReview, updateShowMessage and clearData change it, each through update
     * with copy so that untouched fields keep their values.
     */
    private val _uiState = MutableStateFlow(ReviewUsUIState())
    val uiState: StateFlow<ReviewUsUIState> = _uiState.asStateFlow()
    /**
     * Starts at null and moves to loading, then success or error, on each getRestaurantDetailAPI
     * call; clearRestaurantDetail puts it back to null. checkRestaurantOpenClose reads this one,
     * so clearing it first leaves opening_hours null and the check does nothing.
     */
    private val _getRestaurantDetailResult = MutableLiveData<Resource<GetRestaurantDetailResponse>?>(null)
    var getRestaurantDetailResult: LiveData<Resource<GetRestaurantDetailResponse>?> = _getRestaurantDetailResult
    /**
     * Receives only success values, never loading or error, so it keeps the last loaded details
     * through a later failed load until clearRestaurantDetailData; getReviewUsingGPT reads the
     * restaurant name from here.
     */
    private val _getRestaurantDetailResultData = MutableLiveData<Resource<GetRestaurantDetailResponse>?>(null)
    var getRestaurantDetailResultData: LiveData<Resource<GetRestaurantDetailResponse>?> = _getRestaurantDetailResultData

    /**
     * Written only by updateSelectedOutlet with setValue, so every write must happen on the main
     * thread.
     */
    private val _selectedOutlet = MutableLiveData<String?>()
    var selectedOutlet: LiveData<String?> = _selectedOutlet

    /**
     * Holds the restaurantId that was requested, set together with selectedOutlet.
     */
    private val _selectedOutletId = MutableLiveData<String?>()
    var selectedOutletId: LiveData<String?> = _selectedOutletId

    /**
     * Holds 1 when the current time falls inside today's opening hours and 0 otherwise; it has no
     * initial value and stays unset until checkRestaurantOpenClose finds an entry for today.
     */
    private val _restaurantOpenClose = MutableLiveData<Int>()
    var restaurantOpenClose: LiveData<Int> = _restaurantOpenClose

    /**
     * Gets loading, success and error and is reset by clearTableRestaurantImages.
     */
    private val _getTableRestaurantImagesResult = MutableLiveData<Resource<GetTableRestaurantImagesResponse>?>(null)
    var getTableRestaurantImagesResult: LiveData<Resource<GetTableRestaurantImagesResponse>?> = _getTableRestaurantImagesResult
    /**
     * Gets only success and is reset separately by clearTableRestaurantImagesData.
     */
    private val _getTableRestaurantImagesResultData = MutableLiveData<Resource<GetTableRestaurantImagesResponse>?>(null)
    var getTableRestaurantImagesResultData: LiveData<Resource<GetTableRestaurantImagesResponse>?> = _getTableRestaurantImagesResultData

    /**
     * Same split as the images pair: this one carries loading and error and is reset by
     * clearTableReviews, while the Data twin below only ever holds a success.
     */
    private val _getTableReviewsResult = MutableLiveData<Resource<GetTableReviewsResponse>?>(null)
    var getTableReviewsResult: LiveData<Resource<GetTableReviewsResponse>?> = _getTableReviewsResult
    private val _getTableReviewsResultData = MutableLiveData<Resource<GetTableReviewsResponse>?>(null)
    var getTableReviewsResultData: LiveData<Resource<GetTableReviewsResponse>?> = _getTableReviewsResultData

    /**
     * Carries loading, success and error for getCouponDetailsAPI and is reset by
     * clearGetCouponDetailData; the Data twin holds only successes.
     */
    private val _getCouponDetailResult = MutableLiveData<Resource<GetCouponDetailsResponse>?>(null)
    var getCouponDetailsResult: LiveData<Resource<GetCouponDetailsResponse>?> = _getCouponDetailResult
    private val _getCouponDetailResultData = MutableLiveData<Resource<GetCouponDetailsResponse>?>(null)
    var getCouponDetailsResultData: LiveData<Resource<GetCouponDetailsResponse>?> = _getCouponDetailResultData

    /**
     * Flattened gallery URLs from the last images load, rebuilt from scratch on each call rather
     * than appended to.
     */
    private val _allImagesList = MutableLiveData<List<String>>(listOf())
    var allImagesList: LiveData<List<String>> = _allImagesList

    /**
     * Holds whatever list updateSelectedImageList posts, including null.
     */
    private val _selectedImageList = MutableLiveData<List<String>?>(listOf())
    var selectedImageList: LiveData<List<String>?> = _selectedImageList


    /**
     * Flattened menu image URLs, filled in the same pass as allImagesList.
     */
    private val _allMenuImagesList = MutableLiveData<List<String>>(listOf())
    var allMenuImagesList: LiveData<List<String>> = _allMenuImagesList


    // List to store the selected items
    private val _selectedItemsList = MutableLiveData<List<String>>(listOf())
    /**
     * Tags toggled by updateItems; getReviewUsingGPT joins them with ", " for its log line.
     */
    val selectedItemsList: LiveData<List<String>> = _selectedItemsList

    /**
     * Has no Data twin, so loading, success and error all land here; clearAddReviewResult resets
     * it.
     */
    private val _addReviewResult = MutableLiveData<Resource<AddReviewResponse>?>(null)
    val addReviewResult: LiveData<Resource<AddReviewResponse>?> = _addReviewResult

    /**
     * Carries loading, success and error for getReviewUsingGPT and is reset by clearGPTResponse.
     */
    private val _gptReviewResult = MutableLiveData<Resource<GPTResponse>?>(null)
    val gptReviewResult: LiveData<Resource<GPTResponse>?> = _gptReviewResult

    /**
     * Receives only successful responses and is reset separately by clearGPTResponseData.
     */
    private val _gptReviewResultData = MutableLiveData<Resource<GPTResponse>?>(null)
    val gptReviewResultData: LiveData<Resource<GPTResponse>?> = _gptReviewResultData

    /**
     * Each rating keeps a fixed id string and starts at 5. getReviewUsingGPT uses the value as an
     * index into ratingToTextArray, so it must stay within 0 to 5.
     */
    var foodRating: MutableLiveData<Rating> = MutableLiveData(Rating("1", 5))
    var serviceRating: MutableLiveData<Rating> = MutableLiveData(Rating("2", 5))
    var ambienceRating: MutableLiveData<Rating> = MutableLiveData(Rating("3", 5))

    /**
     * Carries loading, success and error for updateRestaurantFavourite; the Data twin below gets
     * only successes.
     */
    private val _favouriteRestaurantResult = MutableLiveData<Resource<FavouriteRestaurantResponse>?>(null)
    val favouriteRestaurantResult: LiveData<Resource<FavouriteRestaurantResponse>?> = _favouriteRestaurantResult
    private val _favouriteRestaurantResultData = MutableLiveData<Resource<FavouriteRestaurantResponse>?>(null)
    val favouriteRestaurantResultData: LiveData<Resource<FavouriteRestaurantResponse>?> = _favouriteRestaurantResultData


    // List of text corresponding to ratings (0 index is empty)
    private val ratingToTextArray = listOf("", Constants.getStringFromMap("terrible", resources.getString(R.string.terrible)),
        Constants.getStringFromMap("bad", resources.getString(R.string.bad)),
        Constants.getStringFromMap("okay", resources.getString(R.string.okay)),
        Constants.getStringFromMap("good", resources.getString(R.string.good)),
        Constants.getStringFromMap("great", resources.getString(R.string.great)))

    // Update food rating
    fun updateFoodRating(ratingValue: Int) {
        // Uses setValue, so the three update functions must be called on the main thread; only the
        // value changes, the id stays fixed.
        foodRating.value = Rating("1", ratingValue) // Update the Rating object
    }

    // Update service rating
    fun updateServiceRating(ratingValue: Int) {
        serviceRating.value = Rating("2", ratingValue) // Update the Rating object
    }

    // Update ambience rating
    fun updateAmbienceRating(ratingValue: Int) {
        ambienceRating.value = Rating("3", ratingValue) // Update the Rating object
    }

    /**
     * Updates the list by adding or removing an item based on its existence.
     * If the item already exists in the list, it will be removed.
     * If the item doesn't exist, it will be added to the list.
     *
     * @param text The string that will be added or removed from the list.
     */
    fun updateItems(text: String) {
        // Check if the item already exists in the list
        if (_selectedItemsList.value?.contains(text) == true) {
            // If it contains the text, remove it
            val updatedList = _selectedItemsList.value!!.toMutableList()
            // Because add only runs when the text is absent, the list never holds duplicates, so
            // removing the first match removes the only copy.
            updatedList.remove(text)  // Remove the item from the list
            // The list is replaced with a new instance rather than mutated in place. The value is
            // set directly, so updateItems must run on the main thread.
            _selectedItemsList.value = updatedList.toList()  // Update the LiveData with the modified list
        } else {
            // If it doesn't contain the text, add it
            val updatedList = _selectedItemsList.value!!.toMutableList()
            // New tags go at the end, so the list keeps selection order; toggling "A", "B", "A",
            // "C" in turn leaves [B, C].
            updatedList.add(text)  // Add the item to the list
            _selectedItemsList.value = updatedList.toList()  // Update the LiveData with the modified list
        }

        // Log the current list of selected items for debugging
        Log.d("_selectedItemsList.value", "_selectedItemsList.value ->${_selectedItemsList.value}")
    }

    /**
     * banner_id defaults to an empty string and is passed through, and table_booking is always
     * 1 here.
     */
    fun getRestaurantDetailAPI(restaurantId:String,banner_id : String ="") {
        // The request runs on IO and results are reported with postValue, because setValue is not
        // allowed off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _getRestaurantDetailResult.postValue(Resource.loading(null))

            val requestData = GetRestaurantDetailRequest(
                restaurant_id = restaurantId, table_booking = 1, banner_id = banner_id
            )

            val response: GetRestaurantDetailResponse? =
                zalvovelRepository.getRestaurantDetailAPI(requestData)

            // A null response and a response whose status is not true (false or null) both end as
            // error; only the second case carries the response along with its message.
            if (response !== null) {
                if (response.status == true) {
                    _getRestaurantDetailResult.postValue(Resource.success(response))
                    _getRestaurantDetailResultData.postValue(Resource.success(response))
                    // Continue on the main thread with the loaded details
                    viewModelScope.launch {
                        // The outlet name falls back to an empty string when the response has no
                        // restaurant name, and the stored id is the requested restaurantId, not a
                        // value read from the response.
                        updateSelectedOutlet(response.data?.restaurant_details?.restaurant_name ?: "", restaurantId)
                    }


                } else {
                    // The server message is used when present; otherwise the localized fallback
                    // from Constants.getStringFromMap is used.
                    _getRestaurantDetailResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                        )
                    )
                }

            } else {
                _getRestaurantDetailResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }

    }

    /**
     * Uses setValue, so callers must be on the main thread; getRestaurantDetailAPI meets this by
     * launching on viewModelScope's default main dispatcher.
     */
    fun updateSelectedOutlet(outlet: String, id: String) {
        _selectedOutlet.value = outlet
        _selectedOutletId.value = id
    }

    /**
     * Decides whether the restaurant is open now from the opening hours in the current
     * getRestaurantDetailResult value and stores 1 or 0 in restaurantOpenClose. It writes with
     * setValue, so it must run on the main thread after details have loaded. Any exception is
     * logged and leaves the previous value in place.
     */
    fun checkRestaurantOpenClose()
    {
        try {

            // Read from the Result LiveData, not the Data twin, so this is null before any load,
            // while loading, after clearRestaurantDetail, or when an error carries no response.
            val opening_hours = _getRestaurantDetailResult.value?.data?.data?.restarant_opening_hours?.opening_hours

            Log.e("RestaurantName " , "${_getRestaurantDetailResult.value?.data?.data?.restaurant_details?.restaurant_name}")
            Log.e("openingHours",""+opening_hours);

            val calendar: Calendar = GregorianCalendar.getInstance()
            val dateFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)

            // No Locale is given, so the default locale formats both the current time and the
            // reformatted open and close times; the HH:mm pattern gives zero-padded 24-hour text
            // such as "09:05", so plain string comparison orders the times correctly.
            val dateFormat_time = SimpleDateFormat("HH:mm")

            // Opening and closing times from the response are parsed with this 12-hour pattern and
            // an English AM/PM marker, so they must be in a form like "09:30 PM".
            val dateFormat_time_AMPM = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            // today is the full English weekday name, for example "Monday".
            val today: String = dateFormat.format(calendar.time)
            val time: String = dateFormat_time.format(calendar.time)
            Log.e("today day","today is $today")
            Log.e("Current Time","time is $time")

            if (opening_hours != null) {
                // Only the first entry matching today is evaluated
                for (day in opening_hours) {

                    // The weekday name comes from SimpleDateFormat("EEEE") in English, so weekname
                    // must use the same spelling. If no entry matches today, _restaurantOpenClose
                    // is never written.
                    if (day?.weekname != today) continue

                    val openTime24: String? = day?.open
                    val closeTime24: String? = day?.close

                    if (!openTime24.isNullOrEmpty() && !closeTime24.isNullOrEmpty())
                    {
                        // Converts, for example, "09:00 AM" to "09:00" and "11:30 PM" to "23:30",
                        // so all three values share one HH:mm form before they are compared.
                        val openTime: String = dateFormat_time.format(dateFormat_time_AMPM.parse(openTime24))
                        Log.e("openTime", openTime)
                        val closeTime: String = dateFormat_time.format(dateFormat_time_AMPM.parse(closeTime24))
                        Log.e("closeTime", closeTime)
                        // Both bounds are inclusive and the check is a string comparison; with
                        // time "14:05", open "09:00" and close "23:30", "14:05" sorts between the
                        // two, so isOpen is true.
                        val isOpen = time.compareTo(openTime) >= 0 && time.compareTo(closeTime) <= 0
                        if (isOpen) {
                            _restaurantOpenClose.value = 1
                            break
                        }
                        // Reached only when today's entry exists but the current time lies outside
                        // it; the break below then ends the loop.
                        _restaurantOpenClose.value = 0
                    } else {
                        // A missing or empty open or close time counts as closed.
                        _restaurantOpenClose.value = 0
                    }
                    break
                }

                Log.e("_restaurantOpenClose.value", "isOpen${_restaurantOpenClose.value}")
            }


        } catch (e: Exception) {
            // Catches any exception, for example a parse failure, and leaves restaurantOpenClose
            // as it was.
            Log.e("getTime issue",""+e);
        }
    }

    fun getTableRestaurantImagesAPI(restaurantId :String)
    {
        viewModelScope.launch(Dispatchers.IO) {

            _getTableRestaurantImagesResult.postValue(Resource.loading(null))

            // The first two arguments are fixed literals, and the same pair is sent with reviews
            // and coupon detail requests.
            val requestData = GetTableRestaurantImagesRequest(
                "0_20240302_1_1","1",restaurantId
            )


            // The second argument is an empty string here, whereas getCouponDetailsAPI passes the
            // session token in this position.
            val response: GetTableRestaurantImagesResponse? =
                zalvovelRepository.getTableRestaurantImages(requestData, "")

            // Both lists are emptied before parsing, so a null response leaves them empty. Because
            // postValue keeps only the latest pending value, observers may receive the parsed
            // lists without ever seeing this empty one.
            _allImagesList.postValue(emptyList<String>())
            _allMenuImagesList.postValue(emptyList<String>())



            if (response !== null) {
                if (response.status == true) {
                    _getTableRestaurantImagesResult.postValue(Resource.success(response))
                    _getTableRestaurantImagesResultData.postValue(Resource.success(response))

                    // Collect all restaurant image URLs
                    val mutableList = mutableListOf<String>()
                    // Flattens the images of every restaurant_images entry into one list and drops
                    // null URLs; entries [[a, null], [b]] give [a, b].
                    response.data?.restaurant_images?.forEach { image ->
                        image.images?.filterNotNull()?.forEach { imageUrl ->
                                mutableList.add(imageUrl)
                        }
                    }


                    _allImagesList.postValue(mutableList)

                    // Collect all menu image URLs
                    val menuBanners = mutableListOf<String>()
                    // Same flattening for menu images, except that null entries are skipped here
                    // as well.
                    response.data?.restaurant_menu_images?.forEach { image ->
                        image?.images?.filterNotNull()?.forEach { imageUrl ->
                                menuBanners.add(imageUrl)
                        }
                    }


                    _allMenuImagesList.postValue(menuBanners)

                } else {
                    _getTableRestaurantImagesResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                        )
                    )

                    // Repeats the empty post for the false-status case; the null-response branch
                    // relies on the earlier post alone.
                    _allImagesList.postValue(emptyList<String>())
                    _allMenuImagesList.postValue(emptyList<String>())
                }

            } else {
                _getTableRestaurantImagesResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }

    }

    /**
     * Follows the same loading, success and error flow as getRestaurantDetailAPI, with no
     * follow-up work on success; the Data twin gets only the successful response.
     */
    fun getTableReviewsAPI(restaurantId :String)
    {
        viewModelScope.launch(Dispatchers.IO) {

            _getTableReviewsResult.postValue(Resource.loading(null))

            val requestData = GetTableReviewsRequest(
                "0_20240302_1_1","1",restaurantId
            )


            val response: GetTableReviewsResponse? =
                zalvovelRepository.getTableReviews(requestData, "")

            if (response !== null) {
                if (response.status == true) {
                    _getTableReviewsResult.postValue(Resource.success(response))
                    _getTableReviewsResultData.postValue(Resource.success(response))

                } else {
                    _getTableReviewsResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                        )
                    )

                }

            } else {
                _getTableReviewsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }

    }


    /**
     * Loads one coupon's details using the session token; apart from couponId, every request field
     * is a fixed literal.
     */
    fun getCouponDetailsAPI(couponId:String)
    {
        viewModelScope.launch(Dispatchers.IO) {

            _getCouponDetailResult.postValue(Resource.loading(null))

            // With no token, the coroutine returns right after posting loading, so
            // getCouponDetailsResult stays in the loading state and no request is sent.
            val authToken: String = SessionManager.authorizationToken ?: return@launch

            val requestData = GetCouponDetailsRequest(
                "0_20240302_1_1", "1", "43.711276719200114", "-79.34675755943526", couponId
            )


            val response: GetCouponDetailsResponse? =
                zalvovelRepository.getCouponDetails(requestData, authToken)

            if (response !== null) {
                if (response.status == true) {
                    _getCouponDetailResult.postValue(Resource.success(response))
                    _getCouponDetailResultData.postValue(Resource.success(response))


                } else {
                    _getCouponDetailResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                        )
                    )

                }

            } else {
                _getCouponDetailResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }

    }
    /**
     * Each clear function launches on the main dispatcher and then uses postValue, so the null
     * arrives on a later main-loop pass rather than at once. This one resets only the Result
     * LiveData, and getCouponDetailsResultData keeps its last success.
     */
    fun clearGetCouponDetailData() {
        viewModelScope.launch {

            _getCouponDetailResult.postValue(null)

        }
    }

    /**
     * Resets only the Result LiveData; getRestaurantDetailResultData still holds the last
     * successful details for getReviewUsingGPT.
     */
    fun clearRestaurantDetail() {
        viewModelScope.launch {

            _getRestaurantDetailResult.postValue(null)

        }
    }

    fun clearRestaurantDetailData() {
        viewModelScope.launch {

            _getRestaurantDetailResultData.postValue(null)

        }
    }

    /**
     * Resets only the loading, success or error LiveData; allImagesList and allMenuImagesList keep
     * their URLs.
     */
    fun clearTableRestaurantImages() {
        viewModelScope.launch {

            _getTableRestaurantImagesResult.postValue(null)

        }
    }
    fun clearTableRestaurantImagesData() {
        viewModelScope.launch {

            _getTableRestaurantImagesResultData.postValue(null)

        }
    }

    fun clearTableReviews() {
        viewModelScope.launch {

            _getTableReviewsResult.postValue(null)

        }
    }

    fun clearTableReviewsData() {
        viewModelScope.launch {

            _getTableReviewsResultData.postValue(null)
        }
    }

    /**
     * favouriteFlag is sent unchanged as favourite_status; on success the response is also copied
     * to favouriteRestaurantResultData.
     */
    fun updateRestaurantFavourite(
        restaurantID: String,favouriteFlag : Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _favouriteRestaurantResult.postValue(Resource.loading(null))

            val requestData = FavouriteRestaurantRequest(
                restaurant_id = restaurantID, favourite_status = favouriteFlag
            )

            val response: FavouriteRestaurantResponse? =
                zalvovelRepository.favouriteRestaurantAPI(requestData)

            if (response !== null) {
                if (response.status == true) {
                    _favouriteRestaurantResult.postValue(Resource.success(response))
                    _favouriteRestaurantResultData.postValue(Resource.success(response))
                } else {
                    _favouriteRestaurantResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                        )
                    )
                }
            } else {
                _favouriteRestaurantResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null
                    )
                )
            }
        }
    }

    /**
     * Resets only the Result LiveData; favouriteRestaurantResultData keeps the last success.
     */
    fun clearFavouriteRestaurantResult() {
        viewModelScope.launch {
            _favouriteRestaurantResult.postValue(null)
        }
    }

    /**
     * Sends the three current ratings together with the review text. If there is no user id or no
     * token, the coroutine returns after posting loading, so addReviewResult stays in the loading
     * state and nothing is sent.
     */
    fun addReviewAPI(review : String,googleReviewFlag:Int,restaurant_id : Int)
    {
        viewModelScope.launch(Dispatchers.IO) {

            _addReviewResult.postValue(Resource.loading(null))

            val User = SessionManager.user
            if (User?.id == null) return@launch

            val authToken: String = SessionManager.authorizationToken ?: return@launch

            // The order is food, service, ambience. The !! rely on the three rating LiveData never
            // being set to null; each starts with a Rating, and the update functions only assign
            // new ones.
            val ratings: List<Rating> = listOf(foodRating.value!!, serviceRating.value!!, ambienceRating.value!!)

            val requestData = AddReviewRequest(
                app_token = "0_20240302_1_1",
                rating = ratings,
                restaurant_id = restaurant_id,
                review = review,
                language_id = "1",
                add_google_review = googleReviewFlag
            )

            val response: AddReviewResponse? =
                zalvovelRepository.addReview(requestData, authToken)

            if (response !== null) {
                if (response.status == true) {
                    _addReviewResult.postValue(Resource.success(response))
                    _addReviewResult.postValue(Resource.success(response))
                } else {
                    _addReviewResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), response
                        )
                    )
                }
            } else {
                _addReviewResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null
                    )
                )
            }
        }
    }

    /**
     * Unlike the clear functions above, it posts directly without launching a coroutine; postValue
     * still delivers the null on the main thread later.
     */
    fun clearAddReviewResult()
    {
        _addReviewResult.postValue(null)

    }

    /**
     * Builds a prompt from the restaurant name and the three rating words and sends it with the
     * key and URL held in SessionManager.systemOptionsData. The joined tag text is only logged and
     * is not part of the prompt.
     */
    fun getReviewUsingGPT()
    {
        val text = if (_selectedItemsList.value?.isNotEmpty() == true) {
            _selectedItemsList.value!!.joinToString(", ")
        } else {
            ""
        }

        Log.d("_selectedItemsList.value", "_selectedItemsList.value ->${_selectedItemsList.value}text -> $text")


        viewModelScope.launch(Dispatchers.IO) {

            _gptReviewResult.postValue(Resource.loading(null))

            // Without an API key or URL, the coroutine returns after posting loading, which leaves
            // gptReviewResult in that state.
            val BearerApikey: String = SessionManager.systemOptionsData?.chat_gpt_api_key ?: return@launch

            val Gpturl: String = SessionManager.systemOptionsData?.chat_gpt_api_url ?: return@launch

            val bearer_key = "Bearer $BearerApikey"


            // Each rating value indexes ratingToTextArray, so food 4, service 5 and ambience 2
            // insert the mapped strings for "good", "great" and "bad". The name comes from the
            // Data twin and appears as the text "null" when no details have loaded.
            val prompt = Constants.getStringFromMap("chat_gpt_prompt", resources.getString(R.string.chat_gpt_prompt)) + "  ${_getRestaurantDetailResultData.value?.data?.data?.restaurant_details?.restaurant_name} Food was ${ratingToTextArray[foodRating.value!!.rating]},Service was ${ratingToTextArray[serviceRating.value!!.rating]},Ambience was ${ratingToTextArray[ambienceRating.value!!.rating]}"


            // Asks for a single completion of at most 150 tokens.
            val requestData = GPTRequest(
                max_tokens = 150,
                n = 1,
                prompt = prompt
            )


            val response: GPTResponse? =
                zalvovelRepository.getReviewUsingGPT(bearer_key,Gpturl,requestData)

            // There is no status check here: any non-null response is posted as success to both
            // LiveData.
            if (response !== null) {

                _gptReviewResult.postValue(Resource.success(response))
                _gptReviewResultData.postValue(Resource.success(response))


            } else {
                _gptReviewResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null
                    )
                )
            }
        }

    }
    /**
     * Uses postValue, so it may be called from any thread; the new list is delivered on the main
     * thread later.
     */
    fun updateSelectedImageList(imageList:List<String>?)
    {
        _selectedImageList.postValue(imageList)
    }
    fun clearGPTResponse()
    {
        _gptReviewResult.postValue(null)

    }
    fun clearGPTResponseData()
    {
        _gptReviewResultData.postValue(null)

    }

    /**
     * Stores the typed text without validating it; the emptiness check happens in submitReview.
     */
    fun updateReview(userReview: String) {
        _uiState.update {
            it.copy(
                review = userReview,
            )
        }
    }

    /**
     * Reads the current uiState snapshot. An empty review sets reviewError, the message and
     * showMessage, then returns without a request; otherwise addReviewAPI runs with the stored
     * text. The check is isEmpty, so a review made only of spaces is sent.
     */
    fun submitReview(googleReviewFlag:Int,restaurant_id: Int) {
        uiState.value.run {
            if (review.isEmpty()) {
                _uiState.update {
                    it.copy(
                        reviewError = true,
                        message = Constants.getStringFromMap("write_review_msg", resources.getString(R.string.write_review_msg)),
                        showMessage = true
                    )
                }
                return
            }

            addReviewAPI(review,googleReviewFlag,restaurant_id)
        }
    }
    /**
     * Only toggles showMessage and keeps reviewError and message, so the same message can be shown
     * again later.
     */
    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update { it.copy(showMessage = showMessage) }
        Log.d("MESSAGE", "updateShowMessage: ${uiState.value.review}")
    }

    /**
     * Resets the review text, error flag, message and showMessage in one update; ratings, selected
     * tags and request results are left unchanged.
     */
    fun clearData(){
        _uiState.update {
            it.copy(
                reviewError = false,
                message = "",
                review = "",
                showMessage = false,
            )
        }
    }


}
