package com.zalvovel.couponapp.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.zalvovel.couponapp.model.request.AddVoucherCartRequest
import com.zalvovel.couponapp.model.request.EventsRequest
import com.zalvovel.couponapp.model.request.GetMyPaymentsRequest
import com.zalvovel.couponapp.model.request.GetMyVouchersRequest
import com.zalvovel.couponapp.model.request.GetProfileRequest
import com.zalvovel.couponapp.model.request.GetVoucherRequest
import com.zalvovel.couponapp.model.request.LogoutRequest
import com.zalvovel.couponapp.model.response.AddVoucherCartResponse
import com.zalvovel.couponapp.model.response.EventsResponse
import com.zalvovel.couponapp.model.response.GetMyPaymentsResponse
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Remote calls for profile, logout, events, vouchers and payments, plus a
 * network connectivity check.
 */
class ZalvovelRepository(private val apiService: ApiService) {

    /**
     * Returns the body on 2xx with content, a mapped error response on 403, and null on 400, other
     * codes or any exception.
     */
    suspend fun getProfileAPI(data: GetProfileRequest): GetProfileResponse? {
        var dataResponse: GetProfileResponse? = null
        try {
            // With no stored token the header is "Bearer " with nothing after it, and the request
            // is still sent.
            val response =
                apiService.getProfile( "Bearer " + (SessionManager.getAuthorizationToken() ?: ""), data)

            Log.e("getProfileAPI response.", "response.code - ${response.code()}")
            Log.e("getProfileAPI response.", "response.Body - ${response.errorBody()}")

            if (response.isSuccessful && response.body() != null) {
                Log.e("getProfileAPI", "Success")
                Log.e("getProfileAPI Response", "${response.body()}")
                return response.body()
            } else if (response.code() == 400) {
                return null
            } else if (response.code() == 403) {
                // Reaching here on 403 means the server sent a JSON error body; any parse failure
                // falls to the catch and yields null.
                val responseErrorBody = response.errorBody()!!.string()
                Log.e("responseErrorBody", responseErrorBody)
                val gson = Gson()
                val jsonObject = JSONObject(responseErrorBody)
                // Drops "data" so only the remaining error fields, such as the message, are mapped
                // into GetProfileResponse.
                jsonObject.remove("data")
                // Throws JSONException when "message" is absent, so a 403 body without it returns
                // null instead of a partial response.
                jsonObject.getString("message")
                val mJsonObjectString = jsonObject.toString()
                return gson.fromJson(mJsonObjectString, GetProfileResponse::class.java)
            }
        } catch (e: Exception) {

        }
        return dataResponse
    }

    /**
     * Returns the body on 2xx with content, a response with status true on 403, and null
     * otherwise, including on exceptions.
     */
    suspend fun callLogoutAPI(data: LogoutRequest): LogoutResponse? {
        var logoutResponse: LogoutResponse? = null
        try {
            val response =
                apiService.doLogout("Bearer " + (SessionManager.getAuthorizationToken() ?: ""), data)
            Log.e("callLogoutAPI response.", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.e("callLogoutAPI", "Success")
                Log.e("callLogoutAPI Response", "${response.body()}")
                return response.body()
            } else if (response.code() == 403) {
                Log.e("callLogoutAPI", "Inside response.code() == 403");
                val responseErrorBody = response.errorBody()!!.string()
                val gson = Gson()
                val jsonObject = JSONObject(responseErrorBody)
                // Forces "status" to true, so callers see a 403 as a completed logout and not an
                // error.
                jsonObject.put("status",true)
                val mJsonObjectString = jsonObject.toString()
                return gson.fromJson(mJsonObjectString, LogoutResponse::class.java)
           } else if (response.code() == 400) {
                Log.e("callLogoutAPI", "Inside response.code() == 400");
                return null
           } else {
                Log.e("callLogoutAPI", "Error")
           }
        } catch (e: Exception) {

        }
        return logoutResponse
    }

    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network or no capabilities counts as offline.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // Judges by transport type alone, so any network with one of these four transports
            // returns true; other transports return false.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } catch (_: Exception) {
            // Any failure while querying connectivity is reported as offline.
            false
        }
    }

    /**
     * The auth value is passed through unchanged, so the caller supplies any scheme prefix.
     * Returns null on non-2xx, an empty body or an exception.
     */
    suspend fun getEvents(data: EventsRequest, auth: String): EventsResponse? {
        var dataResponse: EventsResponse? = null
        try {
            val response = apiService.getEvents(data, auth)
            Log.d("getEventsAPI", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.d("getEventsAPI", "Success")
                Log.d("getEventsAPI Response", "${response.body()}")
                return response.body()
            } else {
                Log.e("getEventsAPI", "Error")
            }
        } catch (e: Exception) {
            Log.d("getEventsAPI", "Exception here -> ${e}")
        }
        return dataResponse
    }

    /**
     * Same contract as getEvents: auth is sent as given, and null covers every failure.
     */
    suspend fun getVouchers(data: GetVoucherRequest, auth: String): GetVoucherResponse? {
        var dataResponse: GetVoucherResponse? = null
        try {
            val response = apiService.getVouchers(data, auth)
            Log.d("getVouchersAPI", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.d("getVouchersAPI", "Success")
                Log.d("getVouchersAPI Response", "${response.body()}")
                return response.body()
            } else {
                Log.e("getVouchersAPI", "Error")
            }
        } catch (e: Exception) {

        }
        return dataResponse
    }

    /**
     * Null means the cart add was not confirmed, whether by error status, empty body or exception.
     */
    suspend fun addVoucherCart(data: AddVoucherCartRequest, auth: String): AddVoucherCartResponse? {
        var dataResponse: AddVoucherCartResponse? = null
        try {
            val response = apiService.addVoucherCart(data, auth)
            Log.d("addVouchersCartAPI", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.d("addVouchersCartAPI", "Success")
                Log.d("addVouchersCartAPI Response", "${response.body()}")
                return response.body()
            } else {
                Log.d("addVouchersCartAPI", "Error")
            }
        } catch (e: Exception) {

        }
        return dataResponse
    }

    /**
     * Auth is sent as given; null covers error status, an empty body and exceptions alike.
     */
    suspend fun getMyVouchers(data: GetMyVouchersRequest, auth: String): GetMyVouchersResponse? {
        var dataResponse: GetMyVouchersResponse? = null
        try {
            val response = apiService.getMyVouchers(data, auth)
            Log.d("getMyVouchersAPI", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.d("getMyVouchersAPI", "Success")
                Log.d("getMyVouchersAPI Response", "${response.body()}")
                return response.body()
            } else {
                Log.d("getMyVouchersAPI", "Error")
            }
        } catch (e: Exception) {

        }
        return dataResponse
    }

    /**
     * Auth is sent as given; null covers error status, an empty body and exceptions alike.
     */
    suspend fun getMyPayments(data: GetMyPaymentsRequest, auth: String): GetMyPaymentsResponse? {
        var dataResponse: GetMyPaymentsResponse? = null
        try {
            val response = apiService.getMyPayments(data, auth)
            Log.d("getMyPaymentsAPI", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.d("getMyPaymentsAPI", "SUCCESS")
                Log.d("getMyPaymentsAPI Response", "${response.body()}")
                return response.body()
            } else {
                Log.d("getMyPaymentsAPI", "Error")
            }
        } catch (e: Exception) {

        }
        return dataResponse
    }

}
