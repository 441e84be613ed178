package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.AddFoodOrderReviewRequest
import com.zalvovel.couponapp.model.request.DeleteAccountRequest
import com.zalvovel.couponapp.model.request.NotificationRequest
import com.zalvovel.couponapp.model.request.RewardHistoryRequest
import com.zalvovel.couponapp.model.request.SendOTPRequest
import com.zalvovel.couponapp.model.request.VerifyOTPPhoneRequest
import com.zalvovel.couponapp.model.response.AddReviewResponse
import com.zalvovel.couponapp.model.response.DeleteAccountResponse
import com.zalvovel.couponapp.model.response.NotificationResponse
import com.zalvovel.couponapp.model.response.RewardHistoryResponse
import com.zalvovel.couponapp.model.response.SendOTPResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Repository for the app's suspend API calls. Each call logs the response and
 * returns null on failure; some map a 403 error body to a response.
 */
class ZalvovelRepository {

    private val apiService: ApiService = RetrofitClient.retrofitAPIInstance

    /**
     * Fetches notifications and returns the parsed body on a 2xx with a body, otherwise null. A
     * 400, a 403, any other code and any thrown exception all end as null.
     */
    suspend fun getNotificationAPI(
        data: NotificationRequest,
    ): NotificationResponse? {
        var response: NotificationResponse? = null
        try {
            // The stored token is sent as-is with no "Bearer " prefix, unlike the other calls
            // here. A missing token is sent as an empty string.
            val responseData =
                apiService.getNotifications(SessionManager.getAuthorizationToken()?:"", data)
            Log.e("getNotificationAPI response.", "response.code - " + responseData.code())
            // A 2xx with a null body (for example a 204) fails this test and falls through to the
            // code checks, so it also yields null.
            if (responseData.isSuccessful && responseData.body() != null) {
                response = responseData.body()
                Log.e("getNotificationAPI", "Success")
                Log.e("getNotificationAPI Response", "" + responseData.body())
            } else if (responseData.code() == 400) {
                Log.e("getNotificationAPI", "Inside response.code() == 400 + \n {" + responseData.errorBody() + "}")
                response = null
            } else if (responseData.code() == 403) {
                Log.e("getNotificationAPI", "Inside response.code() == 403 + \n {" + responseData.code() + "} + \n {" + responseData.errorBody() + "}")
                response = null
            } else {
                Log.e("getNotificationAPI", "Error")
            }
        } catch (e: Exception) {
            response = null
        }
        return response
    }

    /**
     * On a 403 this does not return null. It returns a DeleteAccountResponse built from the error
     * body with "status" forced to true.
     */
    suspend fun deleteAccountAPI(
        data: DeleteAccountRequest,
    ): DeleteAccountResponse? {
        var response: DeleteAccountResponse? = null
        // With no stored token the header becomes just "Bearer ".
        val token = SessionManager.getAuthorizationToken()?:""
        try {
            val responseData =
                apiService.deleteAccount("Bearer "+ token, data )

            Log.e("deleteAccountAPI response.", "response.code - " + responseData.code())
            if (responseData.isSuccessful && responseData.body() != null) {
                response = responseData.body()

                Log.e("deleteAccountAPI", "Success")
                Log.e("deleteAccountAPI Response", "" + responseData.body())
            } else if (responseData.code() == 403) {
                Log.e("deleteAccountAPI", "Inside response.code() == 403")
                // If the error body is null, the !! throws and the catch below returns null.
                // string() consumes the body, so it can be read only once.
                val errorResponse = responseData.errorBody()!!.string()
                val gson = Gson()
                // A 403 body that is not a JSON object throws here and also ends as null.
                val jsonObj = JSONObject(errorResponse)
                // This overwrites any "status" the server sent. Callers testing status therefore
                // see true for a 403.
                jsonObj.put("status", true)
                // The JSON is round-tripped through JSONObject so one field can be patched before
                // Gson maps it to the response type.
                response = gson.fromJson(jsonObj.toString(), DeleteAccountResponse::class.java)
            } else if (responseData.code() == 400) {
                Log.e("deleteAccountAPI", "Inside response.code() == 400")
                response = null
            } else {
                Log.e("deleteAccountAPI", "Error")
            }
        } catch (e: Exception) {
            response = null
        }
        return response
    }

    /**
     * Same status handling as deleteAccountAPI: a 403 error body is returned as a
     * RewardHistoryResponse with "status" set to true, and 400 or other codes give null.
     */
    suspend fun callRewardHistoryAPI(
        data: RewardHistoryRequest,
    ): RewardHistoryResponse? {
        var response: RewardHistoryResponse? = null
        try {
            val responseData =
                apiService.getRewardPoints("Bearer "+ (SessionManager.getAuthorizationToken()?:""), data )

            Log.e("getRewardPointsAPI response.", "response.code - " + responseData.code())
            if (responseData.isSuccessful && responseData.body() != null) {
                response = responseData.body()
                Log.e("getRewardPointsAPI", "Success")
                Log.e("getRewardPointsAPI Response", "" + responseData.body())
            } else if (responseData.code() == 403) {
                Log.e("getRewardPointsAPI", "Inside response.code() == 403")
                val errorResponse = responseData.errorBody()!!.string()
                val gson = Gson()
                val jsonObj = JSONObject(errorResponse)
                // Forces "status" to true whatever the server sent in the 403 body.
                jsonObj.put("status", true)
                response = gson.fromJson(jsonObj.toString(), RewardHistoryResponse::class.java)
            } else if (responseData.code() == 400) {
                Log.e("callCMSPageAPI", "Inside response.code() == 400")
                response = null
            } else {
                Log.e("callCMSPageAPI", "Error")
            }
        } catch (e: Exception) {
            response = null
        }
        return response
    }

    /**
     * Only a 2xx with a body returns a value. A 400 and a 403 are logged in detail and return
     * null, so callers cannot tell them apart from a network failure.
     */
    suspend fun callOtpPhoneVerificationAPI(
        data: VerifyOTPPhoneRequest,
    ): VerifyOTPResponse? {
        var response: VerifyOTPResponse? = null
        try {
            val responseData =
                apiService.doPhoneVerification("Bearer "+ (SessionManager.getAuthorizationToken()?:""), data )

            Log.e("callOtpVerificationAPI response.", "response.code - " + responseData.code())
            if (responseData.isSuccessful && responseData.body() != null) {
                response = responseData.body()
                Log.e("callOtpVerificationAPI", "Success")
                Log.e("callOtpVerificationAPI Response", "" + responseData.body())
            } else if (responseData.code() == 400) {
                Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {" + responseData.errorBody() + "}")
                Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {" + responseData.code() + "} + \n {" + responseData.raw() + "}")

                response = null
            } else if (responseData.code() == 403) {
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {" + responseData.code() + "} + \n {" + responseData.errorBody() + "}")
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {" + responseData.code() + "} + \n {" + responseData.raw() + "}")
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {" + responseData.message() + "}")

                response = null
            } else {
                Log.e("callOtpVerificationAPI", "Error")
            }
        } catch (e: Exception) {
            response = null
        }
        return response
    }

    /**
     * Same outcome rules as callOtpPhoneVerificationAPI: a body on 2xx, otherwise null.
     */
    suspend fun callSendOTPAPI(
        data: SendOTPRequest,
    ): SendOTPResponse? {
        var response: SendOTPResponse? = null
        try {
            val responseData =
                apiService.sendOTPAPI("Bearer "+ (SessionManager.getAuthorizationToken()?:""), data )
            Log.e("callSendOTPAPI response.", "response.code - " + responseData.code())
            if (responseData.isSuccessful && responseData.body() != null) {
                response = responseData.body()
                Log.e("callSendOTPAPI", "Success")
                Log.e("callSendOTPAPI Response", "" + responseData.body())
            } else if (responseData.code() == 400) {
                Log.e("callSendOTPAPI", "Inside response.code() == 400 + \n {" + responseData.errorBody() + "}")
                Log.e("callSendOTPAPI", "Inside response.code() == 400 + \n {" + responseData.code() + "} + \n {" + responseData.raw() + "}")

                response = null
            } else if (responseData.code() == 403) {
                Log.e("callSendOTPAPI", "Inside response.code() == 403 + \n {" + responseData.code() + "} + \n {" + responseData.errorBody() + "}")
                Log.e("callSendOTPAPI", "Inside response.code() == 403 + \n {" + responseData.code() + "} + \n {" + responseData.raw() + "}")
                Log.e("callSendOTPAPI", "Inside response.code() == 403 + \n {" + responseData.message() + "}")

                response = null
            } else {
                Log.e("callSendOTPAPI", "Error")
            }
        } catch (e: Exception) {
            response = null
        }
        return response
    }

    /**
     * The caller supplies the full authorization header value, which is passed through unchanged.
     * No session token is read here.
     */
    suspend fun addFoodOrderReview(
        data: AddFoodOrderReviewRequest,auth: String
    ): AddReviewResponse? {
        var response: AddReviewResponse? = null
        try {
            val responseData = apiService.addFoodOrderReview(auth, data)
            Log.e("addFoodOrderReview response.", "response.code - " + responseData.code())
            if (responseData.isSuccessful && responseData.body() != null) {
                response = responseData.body()
                Log.e("addFoodOrderReview", "Success")
                Log.e("addFoodOrderReview Response", "" + responseData.body())
            } else if (responseData.code() == 400) {
                Log.e("addFoodOrderReview", "Inside response.code() == 400 + \n {" + responseData.errorBody() + "}")
                response = null
            } else if (responseData.code() == 403) {
                Log.e("addFoodOrderReview", "Inside response.code() == 403 + \n {" + responseData.code() + "} + \n {" + responseData.errorBody() + "}")
                response = null
            } else {
                Log.e("addFoodOrderReview ", "Error")
            }
        } catch (e: Exception) {
            // Any exception, including a network or parsing failure, is swallowed and reported as
            // null.
            response = null
        }
        return response
    }

}
