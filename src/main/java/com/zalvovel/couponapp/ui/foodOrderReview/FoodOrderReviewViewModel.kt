/*
 * Backs an order review screen: it holds three category ratings and the typed review, loads
 * restaurant and order details, asks a GPT endpoint to draft a review, and submits the final
 * review. Each network call runs in viewModelScope on Dispatchers.IO. It first posts a loading
 * Resource, then a success or error Resource, to a LiveData that the UI observes. The clear
 * methods post null so the UI can drop a result it has already handled. The review text lives in
 * the uiState StateFlow, and submitReview reads it from there.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.AddFoodOrderReviewRequest
import com.zalvovel.couponapp.model.request.GPTRequest
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.OrderStatusRequest
import com.zalvovel.couponapp.model.request.Rating
import com.zalvovel.couponapp.model.response.AddReviewResponse
import com.zalvovel.couponapp.model.response.GPTResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.model.response.RestaurantDetail
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.Constants.Companion.getStringFromMap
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
 * Hilt supplies the repository and Resources. Resources provides the fallback texts passed to
 * getStringFromMap for rating words, the GPT prompt and the generic error message.
 */
@HiltViewModel
class FoodOrderReviewViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    // Indexed by rating value (1-5); index 0 is unused
    private val ratingToTextArray = listOf("", getStringFromMap("terrible", resources.getString(R.string.terrible)), getStringFromMap("bad", resources.getString(R.string.bad)), getStringFromMap("okay", resources.getString(R.string.okay)), getStringFromMap("good", resources.getString(R.string.good)), getStringFromMap("great", resources.getString(R.string.great)))


    /**
     * Holds the typed review and the showMessage flag. Every change goes through update with copy,
     * so the other fields keep their current values.
     */
    private val _uiState = MutableStateFlow(ReviewUsUIState())
    val uiState: StateFlow<ReviewUsUIState> = _uiState.asStateFlow()


    /**
     * Filled only when getRestaurantDetailAPI succeeds. getReviewUsingGPT reads restaurant_name
     * from it to build the prompt.
     */
    private var _restaurantDetails: MutableLiveData<RestaurantDetails?> = MutableLiveData(null)
    var restaurantDetails: LiveData<RestaurantDetails?> = _restaurantDetails

    /**
     * Filled from order_details.restaurant_detail when getOrderStatusAPI succeeds. It may receive
     * null if the response has no data.
     */
    private var _restaurantDetail: MutableLiveData<RestaurantDetail?> = MutableLiveData(null)
    var restaurantDetail: LiveData<RestaurantDetail?> = _restaurantDetail

    /**
     * Receives loading, then success or error, from getRestaurantDetailAPI, and goes back to null
     * after clearRestaurantDetail.
     */
    private var _getRestaurantDetailResult = MutableLiveData<Resource<GetRestaurantDetailResponse>?>(null)
    var getRestaurantDetailResult: LiveData<Resource<GetRestaurantDetailResponse>?> = _getRestaurantDetailResult

    private var _getRestaurantDetailResultData = MutableLiveData<Resource<GetRestaurantDetailResponse>?>(null)
    var getRestaurantDetailResultData: LiveData<Resource<GetRestaurantDetailResponse>?> = _getRestaurantDetailResultData

    /**
     * clearReviews resets this to null.
     */
    private var _getTableReviewsResult = MutableLiveData<Resource<GetTableReviewsResponse>?>(null)
    var getTableReviewsResult: LiveData<Resource<GetTableReviewsResponse>?> = _getTableReviewsResult

    private var _getOrderStatusResult = MutableLiveData<Resource<OrderStatusResponse>?>(null)
    val getOrderStatusResult: LiveData<Resource<OrderStatusResponse>?> = _getOrderStatusResult

    /**
     * Starts as an empty list. getReviewUsingGPT joins its entries with ", " for logging.
     */
    private val _selectedItemsList = MutableLiveData<List<String>?>(emptyList())
    val selectedItemsList: LiveData<List<String>?> = _selectedItemsList


    private val _addReviewResult = MutableLiveData<Resource<AddReviewResponse>?>(null)
    val addReviewResult: LiveData<Resource<AddReviewResponse>?> = _addReviewResult

    /**
     * Takes the loading, success and error states of the GPT call, and clearGPTResponse resets it.
     */
    private val _gptReviewResult = MutableLiveData<Resource<GPTResponse>?>(null)
    val gptReviewResult: LiveData<Resource<GPTResponse>?> = _gptReviewResult

    /**
     * Takes only the successful GPT response, and has its own clear method. One observer can reset
     * it without touching gptReviewResult.
     */
    private val _gptReviewResultData = MutableLiveData<Resource<GPTResponse>?>(null)
    val gptReviewResultData: LiveData<Resource<GPTResponse>?> = _gptReviewResultData

    /**
     * Each category has a fixed id ("1" food, "2" service, "3" ambience) and starts at 5. The
     * rating is used as an index into ratingToTextArray, so it must stay within 1 to 5. For
     * example, 4 picks the "good" text and 0 picks the empty entry.
     */
    var foodRating = MutableLiveData(Rating("1", 5))
    var serviceRating = MutableLiveData(Rating("2", 5))
    var ambienceRating = MutableLiveData(Rating("3", 5))

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun updateFoodRating(ratingValue: Int) {
        foodRating.value = Rating("1", ratingValue)
    }

    fun updateServiceRating(ratingValue: Int) {
        serviceRating.value = Rating("2", ratingValue)
    }

    fun updateAmbienceRating(ratingValue: Int) {
        ambienceRating.value = Rating("3", ratingValue)
    }

    /**
     * banner_id defaults to an empty string and is sent unchanged with the restaurant id.
     */
    fun getRestaurantDetailAPI(restaurantId: String, banner_id:String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            _getRestaurantDetailResult.postValue(Resource.loading(null))
            val response = zalvovelRepository.getRestaurantDetailAPI(
                GetRestaurantDetailRequest(
                    restaurant_id = restaurantId,
                    banner_id = banner_id
                )
            )
            // A null response gives the generic error with no payload. A response with a status
            // other than true gives an error with the server message, or the generic text if there
            // is no message, and carries the response.
            if (response != null) {
                if (response.status == true) {
                    _getRestaurantDetailResult.postValue(Resource.success(response))
                    // Only this branch updates restaurantDetails, which the GPT prompt depends on.
                    _restaurantDetails.postValue(response.data?.restaurant_details)
                } else {
                    _getRestaurantDetailResult.postValue(
                        Resource.error(
                            response.message ?: getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getRestaurantDetailResult.postValue(Resource.error(getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }
        }
    }

    /**
     * Fetches the order by id and, on success, publishes its restaurant detail to
     * restaurantDetail.
     */
    fun getOrderStatusAPI(orderId:String) {
        viewModelScope.launch(Dispatchers.IO) {
            _getOrderStatusResult.postValue(Resource.loading(null))
            // Waits one second after posting loading, before the request is sent.
            delay(1000)
            // With no authorization token the coroutine ends here, and the result stays at
            // loading.
            val token =  SessionManager.authorizationToken?: return@launch
            // The request is positional: app token, language "1", two empty strings, then the
            // order id.
            val response = zalvovelRepository.getOrderStatus(
                data = OrderStatusRequest(
                    Constants.APP_TOKEN,
                    "1",
                    "",
                    "",
                    orderId
                ),
                token
            )
            if (response != null) {
                if (response.status == true) {

                    _getOrderStatusResult.postValue(Resource.success(response))
                    _restaurantDetail.postValue(response.data?.order_details?.restaurant_detail)
                } else {
                    _getOrderStatusResult.postValue(
                        Resource.error(
                            response.message ?: getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getOrderStatusResult.postValue(Resource.error(getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }
        }
    }


    /**
     * Posts null so observers see no pending order status result.
     */
    fun clearOrderStatus() {
        viewModelScope.launch {
            _getOrderStatusResult.postValue(null)
        }
    }

    fun clearRestaurantDetail() {
        viewModelScope.launch {
            _getRestaurantDetailResult.postValue(null)
        }
    }

    /**
     * Reached only through submitReview. It sends the comment and the current value of all three
     * ratings for the given order.
     */
    private fun addReviewAPI(review:String,orderID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _addReviewResult.postValue(Resource.loading(null))
            val user = SessionManager.user
            // A session with no user, or a user without an id, stops the call after loading has
            // been posted, so no success or error follows.
            if (user?.id == null) {
                return@launch
            }
            val token =  SessionManager.authorizationToken?: return@launch
            // Food maps to food_served_rating, service to order_experience_rating and ambience to
            // recommend_zalvovel_rating. The !! reads rely on the rating LiveData never holding
            // null.
            val response = zalvovelRepository.addFoodOrderReview(
                data = AddFoodOrderReviewRequest(
                    app_token = Constants.APP_TOKEN,
                    language_id = "1",
                    order_id = orderID,
                    comment = review,
                    food_served_rating = foodRating.value!!.rating,
                    order_experience_rating = serviceRating.value!!.rating,
                    recommend_zalvovel_rating = ambienceRating.value!!.rating
                ),
                token
            )
            if (response != null) {
                if (response.status == true) {
                    _addReviewResult.postValue(Resource.success(response))
                    _addReviewResult.postValue(Resource.success(response))
                } else {
                    _addReviewResult.postValue(
                        Resource.error(
                            response.message ?: getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _addReviewResult.postValue(Resource.error(getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }
        }
    }

    /**
     * Resets table reviews to null. Nothing in this class loads them.
     */
    fun clearReviews() {
        _getTableReviewsResult.postValue(null)
    }

    /**
     * Resets the submit result to null so a handled success or error is not shown again.
     */
    fun clearAddReviewResult() {
        _addReviewResult.postValue(null)
    }

    /**
     * Builds a prompt from the restaurant name and the three rating words and sends it to the GPT
     * endpoint set in session options.
     */
    fun getReviewUsingGPT() {
        val inputValue = if (_selectedItemsList.value.isNullOrEmpty()) "" else  _selectedItemsList.value!!.joinToString(", ")
        Log.d("_selectedItemsList.value", "_selectedItemsList.value ->" + _selectedItemsList.value +  "text -> $inputValue")
        viewModelScope.launch(Dispatchers.IO) {
            _gptReviewResult.postValue(Resource.loading(null))
            // If the API key or URL is missing from the system options, the call stops with the
            // result left at loading.
            val token =  SessionManager.systemOptionsData?.chat_gpt_api_key?: return@launch
            val url =  SessionManager.systemOptionsData?.chat_gpt_api_url?: return@launch
            // The key is sent as a Bearer token. The prompt is the chat_gpt_prompt text, two
            // spaces, the restaurant name, then " Food was X,Service was Y,Ambience was Z".
            // Ratings 5, 3 and 4 pick the great, okay and good texts. If getRestaurantDetailAPI
            // has not succeeded, string concatenation inserts the text null in place of the name.
            val response = zalvovelRepository.getReviewUsingGPT(  "Bearer $token",
                url,
                gptRequest = GPTRequest(
                    150,
                    1,
                    getStringFromMap("chat_gpt_prompt",resources.getString(R.string.chat_gpt_prompt)) + "  " + _restaurantDetails.value?.restaurant_name + " Food was " + ratingToTextArray[foodRating.value?.rating!!] +",Service was "+ ratingToTextArray[serviceRating.value?.rating!!] +",Ambience was "+ ratingToTextArray[ambienceRating.value?.rating!!]
                ))
            // There is no status check here, so any non-null response counts as success and is
            // posted to both GPT LiveData.
            if (response != null) {
                _gptReviewResult.postValue(Resource.success(response))
                _gptReviewResultData.postValue(Resource.success(response))
            } else {
                _gptReviewResult.postValue(Resource.error(getStringFromMap("somthing_went_wrong", resources.getString(R.string.somthing_went_wrong)), null))
            }
        }
    }


    fun clearGPTResponse() {
        _gptReviewResult.postValue(null)
    }

    fun clearGPTResponseData() {
        _gptReviewResultData.postValue(null)
    }

    /**
     * Keeps the latest typed text in uiState so submitReview can send it later.
     */
    fun updateReview(userReview: String) {
        _uiState.update { currentState ->
            currentState.copy(review = userReview)
        }
    }

    /**
     * Sends whatever review text uiState holds at the moment of the call.
     */
    fun submitReview(orderID: String) {
        addReviewAPI(uiState.value.review,orderID)
    }

    /**
     * Changes only the showMessage flag and leaves the review text as it is.
     */
    fun updateShowMessage(showMessage: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showMessage = showMessage)
        }
        Log.d("MESSAGE", "updateShowMessage: ${uiState.value.review}")
    }

    /**
     * The positional arguments follow the order of ReviewUsUIState's constructor and reset all
     * four fields to false, "", "" and false.
     */
    fun clearData() {
        _uiState.update { currentState ->
            currentState.copy(false, "", "", false)
        }
    }
}
