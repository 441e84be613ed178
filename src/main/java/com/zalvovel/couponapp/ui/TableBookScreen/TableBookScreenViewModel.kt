/*
 * Holds the state of a table booking form and runs the two network calls behind it: loading a
 * restaurant's booking details and confirming a booking. The screen writes its choices through the
 * update methods into Compose State fields and into the uiState flow, which carries the chosen
 * time, a time error flag and a user message. checkIsTimeUpdated lets the next step run only once
 * a time is set. confirmTableBookingAPI then reads the date, people count, restaurant id, time,
 * interval and seating id from that state, so those setters must run first. Results are posted to
 * LiveData as Resource values, moving from loading to success or error.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.content.res.Resources
import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.ConfirmTableBookingRequest
import com.zalvovel.couponapp.model.request.GetTableBookingDetailsRequest
import com.zalvovel.couponapp.model.response.ConfirmTableBookingResponse
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Built by Hilt, which supplies the repository, a SavedStateHandle and Resources. The handle is
 * only a constructor parameter and is never read here; Resources is kept for the message strings.
 */
@HiltViewModel
class TableBookScreenViewModel
@Inject
constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources : Resources
) : ViewModel() {

    // Main result of the details call: set to loading at start, then to success or error.
    // cleanTableBookingDetailResult resets it to null.
    private val _getTableBookingDetailsResult = MutableLiveData<Resource<GetTableBookingDetailsResponse?>?>(null)
    var getTableBookingDetailsResult: LiveData<Resource<GetTableBookingDetailsResponse?>?> = _getTableBookingDetailsResult

    // Gets only the success value of the details call. It is never set to loading or error and
    // neither clear method touches it, so it keeps the last loaded details.
    private val _getTableBookingDetailsResultData = MutableLiveData<Resource<GetTableBookingDetailsResponse?>?>(null)
    var getTableBookingDetailsResultData: LiveData<Resource<GetTableBookingDetailsResponse?>?> = _getTableBookingDetailsResultData

    // Outcome of confirmTableBookingAPI; clearTableBookingDetailsResult sets it back to null.
    private val _confirmTableBookingResult = MutableLiveData<Resource<ConfirmTableBookingResponse?>?>(null)
    var confirmTableBookingResult: LiveData<Resource<ConfirmTableBookingResponse?>?> = _confirmTableBookingResult

    // Date and day are set together by updateDate and cleared together by clearSelectedData. The
    // date string is sent unchanged as booking_date.
    private val _selectedDate = mutableStateOf("")
    var selectedDate: State<String> = _selectedDate
    private val _selectedDay = mutableStateOf("")
    var selectedDay: State<String> = _selectedDay
    // Every change goes through update with copy, so the fields a call does not name keep their
    // current values.
    private val _uiState = MutableStateFlow(TimeState())
    val uiState: StateFlow<TimeState> = _uiState.asStateFlow()

    private val _interval = mutableStateOf("")
    var interval: State<String> = _interval

    private val _seatingPreference = mutableStateOf("")
    var seatingPreference: State<String> = _seatingPreference

    private val _seatingPreferenceId = mutableStateOf("")
    var seatingPreferenceId: State<String> = _seatingPreferenceId

    // Starts at 1, and clearSelectedData resets it to 1, not 0.
    private val _numberOfPeople = mutableStateOf(1)
    var numberOfPeople: State<Int> = _numberOfPeople

    // updateRestaurantNameId sets the id and the name together; the id is sent as a string in
    // restaurant_id.
    private val _restaurantId = mutableStateOf(0)
    var restaurantId: State<Int> = _restaurantId

    private val _restaurantName = mutableStateOf("")
    var restaurantName: State<String> = _restaurantName

    private val _specialRequest = mutableStateOf("")
    var specialRequest: State<String> = _specialRequest
    private val _occasionPreference = mutableStateOf("")
    var occasionPreference: State<String> = _occasionPreference
    var shouldValueChange = true

    fun updateRestaurantNameId(id: Int, name: String) {
        this._restaurantId.value = id
        this._restaurantName.value = name
    }

    // Calls updateTime with empty strings, so a time and interval picked for the earlier date are
    // not carried over. checkIsTimeUpdated then fails until a time is picked again.
    fun updateDate(date: String, day: String) {
        _selectedDate.value = date
        _selectedDay.value = day
        Log.d("TableBookScreen", "date updated -> $date, $day")
        updateTime("", "")
    }
    // Unlike updateTime, this leaves the interval as it is, so the interval may still belong to an
    // earlier slot.
    fun updateOnlyTime(time: String) {
        Log.e("updateOnlyTime", "updateOnlyTime - Book Table")
        _uiState.update { currentState ->
            currentState.copy(
                time = time,
            )
        }
    }

    fun updateTime(time: String, interval: String) {
        _uiState.update { currentState ->
            currentState.copy(
                time = time,
            )
        }
        this._interval.value = interval
    }

    // Runs onClick only when the time is neither null nor empty, clearing timeError and userMsg
    // first. Otherwise it sets timeError and a message from Constants.getStringFromMap, keyed
    // valid_lunch_dinner_msg with the bundled string resource as the second argument, and onClick
    // is not called.
    fun checkIsTimeUpdated(onClick: () -> Unit) {
        if (!uiState.value.time.isNullOrEmpty()) {
            Log.d("CHECKING", "Else")
            _uiState.update { currentState ->
                currentState.copy(
                    timeError = false,
                    userMsg = "",
                )
            }
            onClick()
        } else {
            _uiState.update { currentState ->
                currentState.copy(
                    timeError = true,
                    userMsg = Constants.getStringFromMap("valid_lunch_dinner_msg" , resources.getString(R.string.valid_lunch_dinner_msg)),
                )
            }
            Log.d("CHECKING", "If")
        }
    }

    // Replaces only userMsg; passing null sets it to null.
    fun updateErrorMessage(text: Int?) {
        _uiState.update { currentState ->
            currentState.copy(
                userMsg = text,
            )
        }
    }

    // Changes the label but keeps the stored id, so the id sent on confirmation is whatever
    // updateSeatingPreference last set.
    fun updateOnlySeatingPreference(pref: String) {
        this._seatingPreference.value = pref
    }

    fun updateSeatingPreference(id: String, pref: String) {
        this._seatingPreference.value = pref
        this._seatingPreferenceId.value = id
    }

    fun updateNumberOfPeople(qty: Int) {
        this._numberOfPeople.value = qty
    }

    fun updateSpecialInstruction(request: String) {
        this._specialRequest.value = request
    }

    fun updateOccasion(occasion: String) {
        this._occasionPreference.value = occasion
    }

    // Splits a minute count into hours and minutes by integer division and remainder, each
    // zero-padded to two digits: 90 gives 01:30 and 615 gives 10:15. Hours do not wrap at 24, so
    // 1500 gives 25:00.
    fun minutesToTimeString(minutes: Int): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format("%02d:%02d", hours, remainingMinutes)
    }

    // Runs on the IO dispatcher, so results go out with postValue and loading is posted first. A
    // null response, a status that is not true, or null data each end in error. Each error carries
    // the response message when present, or the somthing_went_wrong text otherwise; the
    // null-response case has no message to use. Only a true status with data posts success, to
    // both details LiveData fields.
    fun getTableBookingDetailsAPI(restaurantId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _getTableBookingDetailsResult.postValue(Resource.loading(null))
            // Sends a fixed app_token, language_id 1, the given restaurant id and an empty auth
            // value; the session token is not read, unlike in the confirm call.
            val apiResponse = zalvovelRepository.getTableBookingDetails(
                GetTableBookingDetailsRequest(
                    app_token = "0_20240302_1_1",
                    language_id = "1",
                    restaurant_id = restaurantId
                ),
                auth = ""
            )
            if (apiResponse != null) {
                if (apiResponse.status == true) {
                    if (apiResponse.data != null) {
                        _getTableBookingDetailsResult.postValue(
                            Resource.success(apiResponse)
                        )
                        _getTableBookingDetailsResultData.postValue(
                            Resource.success(apiResponse));
                    } else {
                        _getTableBookingDetailsResult.postValue(
                            Resource.error(
                                apiResponse?.message?:Constants.getStringFromMap("somthing_went_wrong" , resources.getString(R.string.somthing_went_wrong)),
                                apiResponse
                            )
                        )
                    }
                } else {
                    _getTableBookingDetailsResult.postValue(
                        Resource.error(
                            apiResponse?.message?:Constants.getStringFromMap("somthing_went_wrong" , resources.getString(R.string.somthing_went_wrong)),
                            apiResponse
                        )
                    )
                }
            } else {
                _getTableBookingDetailsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong" , resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }
    }

    fun cleanTableBookingDetailResult() {
        _getTableBookingDetailsResult.postValue(null)
    }

    // Builds the booking from current state, but the additional request and occasion come from the
    // arguments, not from _specialRequest or _occasionPreference. A true status posts success.
    // Otherwise the error carries the response message or the generic text.
    fun confirmTableBookingAPI(additionalRequest: String, occasion: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _confirmTableBookingResult.postValue(Resource.loading(null))
            val authorizationToken: String? = SessionManager.getAuthorizationToken()
            var apiResponse: ConfirmTableBookingResponse? = null
            // With no authorization token no request is made, and the null response falls through
            // to the generic error. An empty or null seating id is sent as an empty
            // table_location_id.
            if (authorizationToken == null) apiResponse = null else apiResponse =
                zalvovelRepository.confirmTableBooking(
                    ConfirmTableBookingRequest(
                        additional_request = additionalRequest,
                        app_token = "0_20240302_1_1",
                        booking_date = _selectedDate.value,
                        language_id = "1",
                        no_of_people = _numberOfPeople.value,
                        occasion = occasion,
                        restaurant_id = _restaurantId.value.toString(),
                        start_time = uiState.value.time,
                        table_booking_time_interval = _interval.value,
                        table_location_id = if (_seatingPreferenceId.value.isNullOrEmpty()) "" else _seatingPreferenceId.value,
                    ), auth = authorizationToken
                )
            if (apiResponse != null) {
                if (apiResponse.status == true) {
                    _confirmTableBookingResult.postValue(
                        Resource.success(
                            apiResponse
                        )
                    )
                } else {
                    _confirmTableBookingResult.postValue(
                        Resource.error(
                            apiResponse?.message?:Constants.getStringFromMap("somthing_went_wrong" , resources.getString(R.string.somthing_went_wrong)),
                            apiResponse
                        )
                    )
                }
            } else {
                _confirmTableBookingResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong" , resources.getString(R.string.somthing_went_wrong)),
                        null
                    )
                )
            }
        }
    }

    // Resets the form choices to their starting values. The restaurant id and name, the special
    // request, the occasion, and timeError and userMsg in uiState are kept.
    fun clearSelectedData() {
        Log.d("TableBookScreen", "data cleared")
        viewModelScope.launch {
            delay(100)
        }
        _selectedDate.value = ""
        _selectedDay.value = ""
        _uiState.update { currentState ->
            currentState.copy(
                time = "",
            )
        }
        _interval.value = ""
        _seatingPreference.value = ""
        _seatingPreferenceId.value = ""
        _numberOfPeople.value = 1
    }

    // Clears the confirm result and empties the special request; both details LiveData fields are
    // left as they are.
    fun clearTableBookingDetailsResult() {
        viewModelScope.launch {
            _confirmTableBookingResult.postValue(null)
            _specialRequest.value = ""
        }
    }
}
