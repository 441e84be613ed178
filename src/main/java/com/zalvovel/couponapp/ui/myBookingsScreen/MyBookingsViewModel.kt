/*
 * Backs the my-bookings screens: it loads a user's table bookings by status, a restaurant's images
 * and a booking's details, and sends booking updates and cancellations through ZalvovelRepository
 * with the session's authorization token. Each network call runs on the IO dispatcher and posts a
 * Resource to its LiveData: loading first, then success or error. Where a "Data" twin exists, it
 * receives only successes, so it keeps the last good response after the main result is cleared.
 * Compose State fields hold the selected booking, filled by getSelectedItemData and
 * updateBookingId before the update and cancel calls that read them. Successful updates and
 * cancellations also put a user message into uiState, which clearData and updateShowMessage reset.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import android.content.res.Resources
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.CancelBookingRequest
import com.zalvovel.couponapp.model.request.GetBookingListRequest
import com.zalvovel.couponapp.model.request.GetTableBookingDetailsRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantImagesRequest
import com.zalvovel.couponapp.model.request.UpdateBookingRequest
import com.zalvovel.couponapp.model.response.CancelBookingResponse
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.model.response.TableBookingList
import com.zalvovel.couponapp.model.response.UpdateBookingResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.bookingEditsScreen.components.showDateWithYear
import com.zalvovel.couponapp.ui.componets.convertTime
import com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens.minutesToTimeString
import com.zalvovel.couponapp.util.Constants

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Resources supplies the bundled fallback text that is passed with each message key to
 * Constants.getStringFromMap whenever a call fails or succeeds with a message.
 */
@HiltViewModel
class MyBookingsViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Main result of the booking list call: null means idle, and each request moves it through
     * loading to success or error; the clear methods set it back to null.
     */
    private val _getTableBookingListResult = MutableLiveData<Resource<GetBookingListResponse?>?>(null)
    var getTableBookingListResult: LiveData<Resource<GetBookingListResponse?>?> = _getTableBookingListResult

    /**
     * Set only on a successful list call and cleared separately, so it still holds the last good
     * list after the main result is reset; getCurrentBookingObject searches this one.
     */
    private val _getTableBookingListResultData = MutableLiveData<Resource<GetBookingListResponse?>?>(null)
    var getTableBookingListResultData: LiveData<Resource<GetBookingListResponse?>?> = _getTableBookingListResultData

    /**
     * Main result of the restaurant images call, with the same null, loading, success and error
     * cycle as the list result.
     */
    private val _getTableRestaurantImagesResult = MutableLiveData<Resource<GetTableRestaurantImagesResponse?>?>(null)
    var getTableRestaurantImagesResult: LiveData<Resource<GetTableRestaurantImagesResponse?>?> = _getTableRestaurantImagesResult

    /**
     * Receives only successful image responses, alongside the flattened list in allImagesList.
     */
    private val _getTableRestaurantImagesResultData = MutableLiveData<Resource<GetTableRestaurantImagesResponse?>?>(null)
    var getTableRestaurantImagesResultData: LiveData<Resource<GetTableRestaurantImagesResponse?>?> = _getTableRestaurantImagesResultData

    /**
     * Every image URL of the last successful image call, flattened across groups; stays empty
     * until one succeeds and is replaced, not merged, on each later success.
     */
    private val _allImagesList = MutableLiveData<List<String>>(emptyList())
    var allImagesList: LiveData<List<String>> = _allImagesList

    /**
     * Subset of images chosen by the UI, set only through updateSelectedImageList.
     */
    private val _selectedImageList = MutableLiveData<List<String>>(emptyList())
    var selectedImageList: LiveData<List<String>> = _selectedImageList

    /**
     * Main result of the booking details call; a success with no data is posted here as an error.
     */
    private val _getTableBookingDetailsResult = MutableLiveData<Resource<GetTableBookingDetailsResponse?>?>(null)
    var getTableBookingDetailsResult: LiveData<Resource<GetTableBookingDetailsResponse?>?> = _getTableBookingDetailsResult

    /**
     * Receives only detail responses that succeeded and carried data.
     */
    private val _getTableBookingDetailsResultData = MutableLiveData<Resource<GetTableBookingDetailsResponse?>?>(null)
    var getTableBookingDetailsResultData: LiveData<Resource<GetTableBookingDetailsResponse?>?> = _getTableBookingDetailsResultData

    /**
     * Update result has no data twin; a success also posts a message to uiState.
     */
    private val _updateTableBookingResult = MutableLiveData<Resource<UpdateBookingResponse?>?>(null)
    var updateTableBookingResult: LiveData<Resource<UpdateBookingResponse?>?> = _updateTableBookingResult

    /**
     * Cancel result has no data twin; a success also posts a composed cancellation message to
     * uiState.
     */
    private val _cancelTableBookingResult = MutableLiveData<Resource<CancelBookingResponse?>?>(null)
    var cancelTableBookingResult: LiveData<Resource<CancelBookingResponse?>?> = _cancelTableBookingResult

    /**
     * Id of the booking being acted on; update and cancel call toInt on it, so updateBookingId
     * must first have set a numeric id or the coroutine throws NumberFormatException.
     */
    private val _bookingId: MutableState<String> = mutableStateOf("")
    var bookingId: State<String> = _bookingId

    private val _restaurantId: MutableState<String> = mutableStateOf("")
    var restaurantId: State<String> = _restaurantId

    private val _restaurantName: MutableState<String> = mutableStateOf("")
    var restaurantName: State<String> = _restaurantName

    private val _restaurantLogo: MutableState<String> = mutableStateOf("")
    var restaurantLogo: State<String> = _restaurantLogo

    private val _noOfPerson: MutableState<String> = mutableStateOf("")
    var noOfPerson: State<String> = _noOfPerson

    private val _bookingDate: MutableState<String> = mutableStateOf("")
    var bookingDate: State<String> = _bookingDate

    private val _bookingDay: MutableState<String> = mutableStateOf("")
    var bookingDay: State<String> = _bookingDay

    private val _date: MutableState<String> = mutableStateOf("")
    var date: State<String> = _date

    private val _bookingTime: MutableState<String> = mutableStateOf("")
    var bookingTime: State<String> = _bookingTime

    private val _interval: MutableState<String> = mutableStateOf("")
    var interval: State<String> = _interval

    private val _seatingOption: MutableState<String> = mutableStateOf("")
    var seatingOption: State<String> = _seatingOption

    /**
     * Set only by updateSeatingPreference, together with the seating option text;
     * getSelectedItemData leaves it untouched.
     */
    private val _seatingOptionId: MutableState<String> = mutableStateOf("")
    var seatingOptionId: State<String> = _seatingOptionId

    private val _address: MutableState<String> = mutableStateOf("")
    var address: State<String> = _address

    private val _phoneNumber: MutableState<String> = mutableStateOf("")
    var phoneNumber: State<String> = _phoneNumber

    private val _tableNumber: MutableState<String> = mutableStateOf("")
    var tableNumber: State<String> = _tableNumber

    /**
     * Restaurant status as an integer, starting at 0 until getSelectedItemData sets it.
     */
    private val _restaurantStatus: MutableState<Int> = mutableStateOf(0)
    var restaurantStatus: State<Int> = _restaurantStatus

    private val _latitude: MutableState<String> = mutableStateOf("")
    var latitude: State<String> = _latitude

    private val _longitude: MutableState<String> = mutableStateOf("")
    var longitude: State<String> = _longitude

    private val _contactNumber: MutableState<String> = mutableStateOf("")

    var contactNumber: State<String> = _contactNumber

    private val _specialRequest: MutableState<String> = mutableStateOf("")
    var specialRequest: State<String> = _specialRequest

    private val _occasionPreference: MutableState<String> = mutableStateOf("")
    var occasionPreference: State<String> = _occasionPreference

    /**
     * Holds the one-shot message shown after an update or cancel; showMessage tells the UI to show
     * it, and clearData or updateShowMessage turn it off.
     */
    private val _uiState = MutableStateFlow(BookingStatusUIState())
    val uiState: StateFlow<BookingStatusUIState> = _uiState.asStateFlow()

    /**
     * Holds whatever string the caller passes to setBookingTableData.
     */
    private val _bookingTableObject: MutableState<String> = mutableStateOf("")
    var bookingTableObject: State<String> = _bookingTableObject

    fun setBookingTableData(objectValue:String){
        _bookingTableObject.value = objectValue
    }
    /**
     * Copies one selected booking's fields into the State holders in a single call, so screens
     * read one booking's values together; bookingId and seatingOptionId are set by their own
     * methods, not here.
     */
    fun getSelectedItemData(
        restaurantName: String,
        restaurantLogo: String,
        noOfPerson: String,
        bookingDate: String,
        bookingDay: String,
        date: String,
        bookingTime: String,
        seatingOption: String,
        address: String,
        phoneNumber: String,
        restaurantId: String,
        tableNumber: String,
        restaurantStatus: Int,
        latitude: String,
        longitude: String,
        contactNumber: String,
        specialRequest: String,
        occasion: String,
        bookingStatus: String = ""
    ) {
        // Runs before the assignments, so it logs the previous selection's date and day, not the
        // new ones.
        Log.d(" _bookingDate.value", "${_bookingDate.value}${_bookingDay.value}")
        _restaurantName.value = restaurantName
        _restaurantLogo.value = restaurantLogo
        _noOfPerson.value = noOfPerson
        _bookingDate.value = bookingDate
        _bookingDay.value = bookingDay
        _date.value = date
        _bookingTime.value = bookingTime
        _seatingOption.value = seatingOption
        _address.value = address
        _phoneNumber.value = phoneNumber
        _restaurantId.value = restaurantId
        _tableNumber.value = tableNumber
        _restaurantStatus.value = restaurantStatus
        _latitude.value = latitude
        _longitude.value = longitude
        _contactNumber.value = contactNumber
        // The occasion argument is stored under occasionPreference.
        _occasionPreference.value = occasion
        _specialRequest.value = specialRequest
    }

    /**
     * Must be called with the selected booking's numeric id before updateTableBookingAPI or
     * cancelTableBookingAPI, which both parse it.
     */
    fun updateBookingId(id: String) {
        _bookingId.value = id
    }

    /**
     * Shared loader for every bookings tab: the status string picks which bookings the server
     * returns, and the outcome lands in _getTableBookingListResult, plus the data twin on success.
     */
    fun getTableBookingListAPI(bookingStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread; LiveData hands posted values to
            // the main thread, and if several are posted before it runs, only the latest is
            // delivered.
            _getTableBookingListResult.postValue(Resource.loading(null))
            val authToken = SessionManager.getAuthorizationToken()
            // With no token, an error is posted after the loading state, so observers of this
            // result do not keep seeing loading.
            if (authToken != null) {
                // The requested status is the second request argument; the token is passed
                // separately to the repository.
                val response = zalvovelRepository.getTableBookingList(
                    GetBookingListRequest(
                        "0_20240302_1_1",
                        bookingStatus,
                        "1"
                    ),
                    authToken
                )

                // A null response becomes a generic error with no payload; a response with status
                // not true becomes an error carrying the server message, or the fallback text when
                // that message is null, plus the response itself.
                response?.let {
                    if (it.status == true) {
                        _getTableBookingListResult.postValue(Resource.success(response))
                        // Both LiveData get the same success, so the data twin keeps it after
                        // clearGetTableBookingListResult resets the main one.
                        _getTableBookingListResultData.postValue(Resource.success(response))
                    } else {
                        _getTableBookingListResult.postValue(
                            Resource.error(
                                it.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), it
                            )
                        )
                    }

                } ?: _getTableBookingListResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            } else {
                _getTableBookingListResult.postValue(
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

    // One loader per bookings tab, in tab order: awaiting, confirmed, cancelled, completed.
    fun getAwaitingBookingData() = getTableBookingListAPI("awaiting")

    fun getConfirmedBookingData() = getTableBookingListAPI("confirmed")

    fun getCancelledBookingData() = getTableBookingListAPI("cancelled")

    fun getCompletedBookingData() = getTableBookingListAPI("completed")

    /**
     * Posting null returns observers to idle, so a screen that observes again does not react to an
     * old success or error a second time.
     */
    fun clearGetTableBookingListResult() {
        viewModelScope.launch {
            _getTableBookingListResult.postValue(null)
        }
    }

    /**
     * Clearing the data twin also makes getCurrentBookingObject return null until the next
     * successful list call.
     */
    fun clearGetTableBookingListResultData() {
        viewModelScope.launch {
            _getTableBookingListResultData.postValue(null)
        }
    }

    /**
     * Loads the image groups of one restaurant; on success it posts the response to both image
     * LiveData and rebuilds allImagesList from it.
     */
    fun getTableRestaurantImagesAPI(restaurantId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _getTableRestaurantImagesResult.postValue(Resource.loading(null))
            val authToken = SessionManager.getAuthorizationToken()
            if (authToken != null) {
                val response = zalvovelRepository.getTableRestaurantImages(
                    GetTableRestaurantImagesRequest(
                        "0_20240302_1_1",
                        "1", restaurantId
                    ), authToken
                )


                response?.let {
                    if (it.status == true) {
                        _getTableRestaurantImagesResult.postValue(Resource.success(response))
                        _getTableRestaurantImagesResultData.postValue(Resource.success(response))
                        // Flatten the images of every restaurant image group into one list
                        val imagesList = ArrayList<String>()
                        // map is used only for its side effect; groups whose images list is null
                        // add nothing and null entries are dropped, so groups [a, b] and [null, c]
                        // give [a, b, c].
                        response.data?.restaurant_images?.map { it.images?.filterNotNull()?.forEach { imagesList.add(it) } }
                        // Posted even when empty, so a restaurant with no images clears any list
                        // left over from an earlier call.
                        _allImagesList.postValue(imagesList)

                    } else {
                        _getTableRestaurantImagesResult.postValue(
                            Resource.error(
                                it.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), it
                            )
                        )
                    }

                } ?: _getTableRestaurantImagesResult.postValue(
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
     * Resets the main image result to idle; allImagesList is left as it is.
     */
    fun clearGetTableRestaurantImagesResult() {
        viewModelScope.launch {
            _getTableRestaurantImagesResult.postValue(null)
        }
    }

    /**
     * Resets the image data twin only.
     */
    fun clearGetTableRestaurantImagesResultData() {
        viewModelScope.launch {
            _getTableRestaurantImagesResultData.postValue(null)
        }
    }

    /*
    *
    *
    *
    * Get Table Booking Details
    *
    *
     */

    fun getTableBookingDetailsAPI(restaurantId: Int) {
        // The Int argument is sent as the third request field; success needs both status true and
        // non-null data.
        viewModelScope.launch(Dispatchers.IO) {
            _getTableBookingDetailsResult.postValue(Resource.loading(null))
            val authToken = SessionManager.getAuthorizationToken()
            if (authToken != null) {
                val response = zalvovelRepository.getTableBookingDetails(
                    GetTableBookingDetailsRequest(
                        "0_20240302_1_1",
                        "1", restaurantId
                    ), authToken
                )


                response?.let {
                    if (it.status == true) {
                        // A response marked successful but with no data is reported as an error,
                        // with the server message or fallback text, so observers never get a
                        // success they cannot read.
                        if (response.data == null) {
                            _getTableBookingDetailsResult.postValue(
                                Resource.error(
                                    it.message
                                        ?: Constants.getStringFromMap(
                                            "somthing_went_wrong",
                                            resources.getString(R.string.somthing_went_wrong)
                                        ), it
                                )
                            )

                        } else {
                            _getTableBookingDetailsResult.postValue(Resource.success(response))
                            _getTableBookingDetailsResultData.postValue(Resource.success(response))

                        }


                    } else {
                        _getTableBookingDetailsResult.postValue(
                            Resource.error(
                                it.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), it
                            )
                        )
                    }

                } ?: _getTableBookingDetailsResult.postValue(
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
     * Resets the main details result to idle.
     */
    fun cleanTableBookingDetailResult() {
        viewModelScope.launch {
            _getTableBookingDetailsResult.postValue(null)
        }
    }

    /**
     * Resets the details data twin, which otherwise keeps the last successful details.
     */
    fun cleanTableBookingDetailResultData() {
        viewModelScope.launch {
            _getTableBookingDetailsResultData.postValue(null)
        }
    }


    /*
    *
    *
    *
    * Update Table Booking
    *
    *
     */

    fun updateTableBookingAPI(
        bookingDate: String,
        noOfPeople: Int,
        startTime: String,
        tableBookingInterval: String,
        tableLocationId: Int
    ) {
        // Sends the edited date, party size, start time, interval and table location for the
        // booking held in _bookingId.
        viewModelScope.launch(Dispatchers.IO) {
            _updateTableBookingResult.postValue(Resource.loading(null))
            // Logs every argument before the request is built, which shows the raw values if
            // parsing below throws.
            Log.d(
                "updateTableBookingAPI",
                "->? $bookingDate $noOfPeople $startTime $tableBookingInterval $tableLocationId"
            )
            val authToken = SessionManager.getAuthorizationToken()
            // The booking id and the interval are both parsed with toInt while the request is
            // built, so non-numeric text in either throws here.
            if (authToken != null) {
                val response = zalvovelRepository.updateTableBooking(
                    UpdateBookingRequest(
                        "0_20240302_1_1",
                        bookingDate,
                        "1",
                        noOfPeople,
                        startTime,
                        _bookingId.value.toInt(),
                        minutesToTimeString(tableBookingInterval.toInt()),
                        tableLocationId
                    ),
                    authToken
                )


                response?.let {
                    if (it.status == true) {
                        _updateTableBookingResult.postValue(Resource.success(response))
                        // MutableStateFlow.update applies the change atomically, so it can run on
                        // this IO thread; the message keeps any other uiState fields as they were.
                        _uiState.update { currentState ->
                            currentState.copy(
                                message = Constants.getStringFromMap(
                                    "booking_detail_update_msg",
                                    resources.getString(R.string.booking_detail_update_msg)
                                ), showMessage = true
                            )
                        }
                    } else {
                        _updateTableBookingResult.postValue(
                            Resource.error(
                                it.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), it
                            )
                        )
                    }

                } ?: _updateTableBookingResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ),
                        null
                    )
                )
            }
        }
    }

    /**
     * Resets both the message and its flag, for use once the UI has shown the message.
     */
    fun clearData() {
        _uiState.update {
            it.copy(message = null, showMessage = false)
        }
    }

    /**
     * Changes only the flag and keeps the message text, so it can be shown again later.
     */
    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update {
            it.copy(showMessage = showMessage)
        }
    }

    /**
     * Resets the update result to idle so an old success does not trigger the UI again.
     */
    fun clearUpdateTableBookingResult() {
        viewModelScope.launch {
            _updateTableBookingResult.postValue(null)
        }
    }

    /**
     * Cancels the booking held in bookingId, sending the fixed status "cancelled" and an empty
     * string as the third argument.
     */
    fun cancelTableBookingAPI() {
        viewModelScope.launch(Dispatchers.IO) {
            _cancelTableBookingResult.postValue(Resource.loading(null))
            val authToken = SessionManager.getAuthorizationToken()
            if (authToken != null) {
                val response = zalvovelRepository.cancelTableBooking(
                    CancelBookingRequest(
                        "0_20240302_1_1",
                        "cancelled",
                        "",
                        "1",
                        bookingId.value.toInt()
                    ),
                    authToken
                )


                response?.let {
                    if (it.status == true) {
                        _cancelTableBookingResult.postValue(Resource.success(response))
                        // The message is built from the selected booking's State values, so
                        // getSelectedItemData must have run for the same booking: it reads as the
                        // your_table_bookings text, the restaurant name, the lowercased on text,
                        // the date from showDateWithYear, a comma, the time from convertTime, then
                        // the has_been_cancelled text, joined by spaces.
                        _uiState.update { currentState ->
                            currentState.copy(
                                message =
                                Constants.getStringFromMap(
                                    "your_table_bookings",
                                    resources.getString(R.string.your_table_bookings)
                                ) + " " + _restaurantName.value + " " + Constants.getStringFromMap(
                                    "on",
                                    resources.getString(R.string.on)
                                ).lowercase() + " " +
                                        showDateWithYear(_bookingDate.value) + ", " +
                                        convertTime(_bookingTime.value) + " " + Constants.getStringFromMap(
                                    "has_been_cancelled",
                                    resources.getString(R.string.has_been_cancelled)
                                ),
                                showMessage = true
                            )
                        }
                    } else {
                        _cancelTableBookingResult.postValue(
                            Resource.error(
                                it.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong",
                                    resources.getString(R.string.somthing_went_wrong)
                                ), it
                            )
                        )
                    }

                } ?: _cancelTableBookingResult.postValue(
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
     * Resets the cancel result to idle; the message already in uiState is cleared separately by
     * clearData.
     */
    fun cleanCancelBookingResponse() {
        viewModelScope.launch {
            _cancelTableBookingResult.postValue(null)
        }

    }

    /**
     * Keeps the seating option id and its display text in step; callers should change both through
     * this method.
     */
    fun updateSeatingPreference(id: String, pref: String) {
        _seatingOptionId.value = id
        _seatingOption.value = pref
    }

    /**
     * Stores the count as text, so 4 becomes "4", to match the String state filled by
     * getSelectedItemData.
     */
    fun updateNumberOfPeople(qty: Int) {
        _noOfPerson.value = qty.toString()
    }

    /**
     * Uses postValue, so the new list reaches observers on the main thread rather than at once.
     */
    fun updateSelectedImageList(list: List<String>) {
        _selectedImageList.postValue(list)
    }

    /**
     * Linear search of the last successful booking list for the entry whose id equals bookingId;
     * returns the first match, or null when there is no list, no match, or the search throws. It
     * reads the LiveData value directly, so right after a postValue it may still see the older
     * list.
     */
    fun getCurrentBookingObject(): TableBookingList? {
        try {
            _getTableBookingListResultData.value?.data?.data?.table_booking_list?.forEach {
                // Plain string equality, so "42" and "042" do not match.
                if (this.bookingId.value == it.id) {
                    return it
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure while searching means no current booking
        }
        return null
    }

}
