package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.ConfirmTableBookingRequest
import com.zalvovel.couponapp.model.request.GetCartDetailsRequest
import com.zalvovel.couponapp.model.request.GetFilterListRequest
import com.zalvovel.couponapp.model.request.GetScheduledPickupRequest
import com.zalvovel.couponapp.model.request.GetTableBookingDetailsRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantImagesRequest
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequest
import com.zalvovel.couponapp.model.response.ConfirmTableBookingResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetFilterListResponse
import com.zalvovel.couponapp.model.response.GetScheduledPickupResponse
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import retrofit2.Response

/**
 * Every call in this class resolves to the parsed body only for a 2xx status with a non-null body.
 * Any other status, and any exception thrown by the call or while reading the result, yields null,
 * so callers cannot tell a network failure from a server rejection.
 */
class ZalvovelRepository(private val apiService: ApiService) {

    suspend fun getScheduledPickupAPI(
        data: GetScheduledPickupRequest
    ): GetScheduledPickupResponse? {

        // When no session token is stored, the request is still sent, with nothing after the
        // Bearer prefix.
        var authorizationToken = ""
        val sessionToken = SessionManager.getAuthorizationToken()
        if (sessionToken != null) {
            authorizationToken = sessionToken
        }

        var response: GetScheduledPickupResponse? = null
        // Declared as val outside the try, so it is assigned exactly once, and only if the call
        // returns.
        val resp: Response<GetScheduledPickupResponse>

        // The outer catch covers the service call, which is where transport and body-conversion
        // exceptions surface. The inner catch covers the status checks and logging, so either way
        // the method falls through to return null.
        try {
            // Only this method builds the header itself, from the session token. The other
            // authenticated calls pass their caller's auth string to the service unchanged.
            resp = apiService.getScheduledPickup("Bearer $authorizationToken", data)

            try {

                Log.e("getScheduledPickupAPI response.", "response.code - " + resp.code())

                // A successful status with a null body, such as an empty 204 reply, is treated
                // like a failure and leaves the result null.
                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getScheduledPickupAPI", "Success")
                    // The whole parsed body goes to the error log on every successful call.
                    Log.e("getScheduledPickupAPI Response", "" + resp.body())
                    response = resp.body()
                } else if (resp.code() == 400) {
                    Log.e(
                        "getScheduledPickupAPI",
                        "Inside response.code() == 400 + \n {" + resp.errorBody() + "}"
                    )
                } else if (resp.code() == 403) {
                    Log.e(
                        "getScheduledPickupAPI",
                        "Inside response.code() == 403 + \n {" + resp.errorBody() + "}"
                    )
                } else {
                    Log.e("getScheduledPickupAPI", "Error")
                }
            } catch (e: java.lang.Exception) {
            }
        } catch (e: java.lang.Exception) {
        }

        // A null result means either a failed request or a non-success status.
        return response
    }


    /*
       #######################################################
        -  getFilterListAPI -
       #######################################################
   */
    suspend fun getFilterListAPI(
        data: GetFilterListRequest
    ): GetFilterListResponse? {

        var response: GetFilterListResponse? = null
        val resp: Response<GetFilterListResponse>

        try {
            // This request carries no authorization header at all.
            resp = apiService.getFilterList(data)

            try {

                Log.e("getFilterListAPI response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getFilterListAPI", "Success")
                    Log.e("getFilterListAPI Response", "" + resp.body())
                    response = resp.body()
                } else if (resp.code() == 400) {
                    Log.e(
                        "getFilterListAPI",
                        "Inside response.code() == 400 + \n {" + resp.errorBody() + "}"
                    )
                } else if (resp.code() == 403) {
                    Log.e(
                        "getFilterListAPI",
                        "Inside response.code() == 403 + \n {" + resp.errorBody() + "}"
                    )
                } else {
                    Log.e("getFilterListAPI", "Error")
                }
            } catch (e: java.lang.Exception) {
            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }

    /*
       #######################################################
        - getCartDetailsAPI -
       #######################################################
   */
    suspend fun getCartDetailsAPI(
        data: GetCartDetailsRequest,
        auth: String
    ): GetCartDetailsResponse? {

        // Stays null unless the success branch below assigns the body.
        var response: GetCartDetailsResponse? = null
        val resp: Response<GetCartDetailsResponse>

        try {
            resp = apiService.getCartDetails(auth, data)

            try {

                // Unlike most calls here, this one logs at debug level and has no separate 400 or
                // 403 branches.
                Log.d("getCartDetailsAPI", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.d("getCartDetailsAPI", "SUCCESS")
                    response = resp.body()
                } else {
                    Log.d("getCartDetailsAPI", "Error")
                }
            } catch (e: java.lang.Exception) {
            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }

    /*
     #######################################################
      - updateCartDetails -
     #######################################################
 */
    suspend fun updateCartDetails(
        data: UpdateCartDetailsRequest,
        auth: String
    ): GetCartDetailsResponse? {

        var response: GetCartDetailsResponse? = null
        val resp: Response<GetCartDetailsResponse>

        try {
            resp = apiService.updateCartDetails(auth, data)

            try {

                // These entries use the getCartDetailsAPI tags, so filtering the log by those tags
                // also shows cart updates.
                Log.d("getCartDetailsAPI", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.d("getCartDetailsAPI", "SUCCESS")
                    Log.d("getCartDetailsAPI Response", "" + resp.body())
                    response = resp.body()
                } else {
                    Log.d("getCartDetailsAPI", "Error")
                }
            } catch (e: java.lang.Exception) {

            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }


    /**
     * Follows the same pattern as the pickup call. The auth value from the caller is sent as the
     * authorization header without changes.
     */
    suspend fun getTableRestaurantImages(
        data: GetTableRestaurantImagesRequest,
        auth: String
    ): GetTableRestaurantImagesResponse? {

        var response: GetTableRestaurantImagesResponse? = null
        val resp: Response<GetTableRestaurantImagesResponse>

        try {
            resp = apiService.getTableRestaurantImages(auth, data)

            try {

                Log.e("getTableRestaurantImages response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getTableRestaurantImages", "Success")
                    Log.e("getTableRestaurantImages Response", "" + resp.body())
                    response = resp.body()
                } else if (resp.code() == 400) {
                    Log.e(
                        "getTableRestaurantImages",
                        "Inside response.code() == 400 + \n {" + resp.errorBody() + "}"
                    )
                } else if (resp.code() == 403) {
                    Log.e(
                        "getTableRestaurantImages",
                        "Inside response.code() == 403 + \n {" + resp.errorBody() + "}"
                    )
                } else {
                    Log.e("getTableRestaurantImages", "Error")
                }
            } catch (e: java.lang.Exception) {
            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }

    /**
     * Follows the same null-on-failure rule as the other calls. A 400 or 403 status is logged with
     * its error body reference.
     */
    suspend fun getTableReviews(
        data: GetTableReviewsRequest,
        auth: String
    ): GetTableReviewsResponse? {

        var response: GetTableReviewsResponse? = null
        val resp: Response<GetTableReviewsResponse>

        try {
            resp = apiService.getTableReviews(auth, data)

            try {

                Log.e("getTableReviewsAPI response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getTableReviewsAPI", "Success")
                    Log.e("getTableReviewsAPI Response", "" + resp.body())
                    response = resp.body()
                } else if (resp.code() == 400) {
                    Log.e(
                        "getTableReviewsAPI",
                        "Inside response.code() == 400 + \n {" + resp.errorBody() + "}"
                    )
                } else if (resp.code() == 403) {
                    Log.e(
                        "getTableReviewsAPI",
                        "Inside response.code() == 403 + \n {" + resp.errorBody() + "}"
                    )
                } else {
                    Log.e("getTableReviewsAPI", "Error")
                }
            } catch (e: java.lang.Exception) {

            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }

    /**
     * Returns the booking details body only when the status is 2xx and the body is present.
     * Otherwise it returns null.
     */
    suspend fun getTableBookingDetails(
        data: GetTableBookingDetailsRequest,
        auth: String
    ): GetTableBookingDetailsResponse? {

        var response: GetTableBookingDetailsResponse? = null
        val resp: Response<GetTableBookingDetailsResponse>

        try {
            resp = apiService.getTableBookingDetails(auth, data)

            try {

                Log.e("getTableBookingDetailsAPI response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getTableBookingDetailsAPI", "Success")
                    Log.e("getTableBookingDetailsAPI Response", "" + resp.body())
                    response = resp.body()
                } else if (resp.code() == 400) {
                    Log.e(
                        "getTableBookingDetailsAPI",
                        "Inside response.code() == 400 + \n {" + resp.errorBody() + "}"
                    )
                } else if (resp.code() == 403) {
                    Log.e(
                        "getTableBookingDetailsAPI",
                        "Inside response.code() == 403 + \n {" + resp.errorBody() + "}"
                    )
                } else {
                    Log.e("getTableBookingDetailsAPI", "Error")
                }
            } catch (e: java.lang.Exception) {

            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }

    /**
     * Any failure, including a rejected booking, comes back as null, so callers must handle null
     * as "not confirmed".
     */
    suspend fun confirmTableBooking(
        data: ConfirmTableBookingRequest,
        auth: String
    ): ConfirmTableBookingResponse? {

        var response: ConfirmTableBookingResponse? = null
        val resp: Response<ConfirmTableBookingResponse>

        try {
            resp = apiService.confirmTableBooking(auth, data)

            try {

                // These entries use the getTableRestaurantImages tags, so they appear alongside
                // the image call's logs.
                Log.e("getTableRestaurantImages response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getTableRestaurantImages", "Success")
                    Log.e("getTableRestaurantImages Response", "" + resp.body())
                    response = resp.body()
                } else if (resp.code() == 400) {
                    Log.e(
                        "getTableRestaurantImages",
                        "Inside response.code() == 400 + \n {" + resp.errorBody() + "}"
                    )
                } else if (resp.code() == 403) {
                    Log.e(
                        "getTableRestaurantImages",
                        "Inside response.code() == 403 + \n {" + resp.errorBody() + "}"
                    )
                } else {
                    Log.e("getTableRestaurantImages", "Error")
                }
            } catch (e: java.lang.Exception) {

            }
        } catch (e: java.lang.Exception) {
        }

        return response
    }
}
