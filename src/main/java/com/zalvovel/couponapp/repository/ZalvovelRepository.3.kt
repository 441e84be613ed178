package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.GetCouponDetailsRequest
import com.zalvovel.couponapp.model.request.GetPaymentIntentRequest
import com.zalvovel.couponapp.model.request.GetRestaurantMenuRequest
import com.zalvovel.couponapp.model.request.HomeScreenFoodDetailsRequest
import com.zalvovel.couponapp.model.request.MenuAddOnItemsRequest
import com.zalvovel.couponapp.model.request.PaymentStatusRequest
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetPaymentIntentResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.PaymentStatusResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import retrofit2.Response

/**
 * Wraps ApiService calls. Each method returns the parsed body only when the call succeeds with a
 * non-null body. An HTTP error, an empty body or any exception thrown by the call all come back as
 * null, so callers cannot tell these cases apart.
 */
class ZalvovelRepository(private val apiService: ApiService) {
    /**
     * auth is passed through unchanged, so the caller must supply the full header value.
     */
    suspend fun getPaymentIntent(data: GetPaymentIntentRequest, auth: String): GetPaymentIntentResponse? {
        try {
            val response = apiService.getPaymentIntent(data, auth)
            try {
                Log.d("getPaymentIntentAPI", "response.code - " + response.code())
                // Retrofit can report success with a null body, for example on a 204, so both
                // checks are needed before treating the result as usable.
                if (response.isSuccessful && response.body() != null) {
                    Log.d("getPaymentIntentAPI", "SUCCESS")
                    Log.d("getPaymentIntentAPI Response", response.body().toString() + "")
                    return response.body()
                } else {
                    Log.d("getPaymentIntentAPI", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        return null
    }

    suspend fun getPaymentStatus(data: PaymentStatusRequest, auth: String): PaymentStatusResponse? {
        try {
            // The payment status is fetched from the createOrder endpoint.
            val response = apiService.createOrder(data, auth)
            try {
                Log.d("getPaymentStatusAPI", "response.code - " + response.code())
                if (response.isSuccessful && response.body() != null) {
                    Log.d("getPaymentStatusAPI", "SUCCESS")
                    Log.d("getPaymentStatusAPI Response", response.body().toString() + "")
                    return response.body()
                } else {
                    Log.d("getPaymentStatusAPI", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        return null
    }

    suspend fun getCouponDetails(data: GetCouponDetailsRequest, auth: String): GetCouponDetailsResponse? {
        // With no session token stored, the request still goes out, with "Bearer " followed by
        // nothing.
        val token = SessionManager.getAuthorizationToken() ?: ""
        try {
            val response = apiService.getCouponDetails(data, "Bearer " + token)
            try {
                Log.d("getCouponDetailAPI", "response.code - " + response.code())
                if (response.isSuccessful && response.body() != null) {
                    Log.d("getCouponDetailAPI", "SUCCESS")
                    Log.d("getCouponDetailAPI Response", response.body().toString() + "")
                    return response.body()
                } else {
                    Log.d("getCouponDetailAPI", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        return null
    }

    suspend fun getRestaurantMenu(data: GetRestaurantMenuRequest, otherFilters : List<OtherFilter>?): GetRestaurantMenuResponse? {
        val token = SessionManager.getAuthorizationToken() ?: ""
        // This map is the request body, so its keys must match the server's field names. Its
        // values are strings, numbers or, for filter types, lists of ids.
        val hashMap = HashMap<String, Any>()
        hashMap["app_token"] = data.app_token
        hashMap["language_id"] = data.language_id
        hashMap["restaurant_id"] = data.restaurant_id
        // sort_by and price are left out entirely when empty, so the server receives no key
        // instead of a blank value.
        if (data.sort_by.isNotEmpty()){
            hashMap["sort_by"] = data.sort_by
        }
        if (data.price.isNotEmpty()){
            hashMap["price"] = data.price
        }

        Log.e("OtherFilter","OtherFilter Map")
        // Filter ids sharing a type are collected into one list under that type's key
        if (otherFilters?.isNotEmpty() == true){
            // For example, filters (cuisine, "3"), (cuisine, "7") and (diet, "2") produce cuisine
            // → ["3", "7"] and diet → ["2"]. The order of ids follows the input list.
            for (item in otherFilters){
                if(hashMap.containsKey(item.type)){
                    val tempData = hashMap[item.type] as MutableList<String>
                    tempData.add(item.id)
                    hashMap[item.type] = tempData
                }else{
                    val tempData = arrayListOf<String>()
                    tempData.add(item.id)
                    hashMap[item.type] = tempData
                }
            }
        }

        try {
            val response = apiService.getRestaurantMenu(hashMap, "Bearer " + token)
            try {
                Log.d("getRestaurantMenu", "response.code - " + response.code())
                if (response.isSuccessful && response.body() != null) {
                    Log.d("getRestaurantMenu", "SUCCESS")
                    Log.d("getRestaurantMenu Response", response.body().toString() + "")
                    return response.body()
                } else {
                    Log.d("getRestaurantMenu", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        return null
    }

    suspend fun menuAddOnItems(data: MenuAddOnItemsRequest, auth: String): MenuAddOnItemsResponse? {
        try {
            val response = apiService.menuAddOnItems(data, auth)
            try {
                Log.d("menuAddOnItemsAPI", "response.code - " + response.code())
                if (response.isSuccessful && response.body() != null) {
                    Log.d("menuAddOnItemsAPI", "SUCCESS")
                    Log.d("menuAddOnItemsAPI Response", response.body().toString() + "")
                    return response.body()
                } else {
                    Log.d("menuAddOnItemsAPI", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        return null
    }

    /**
     * Unlike the other calls, this one sends no authorization header.
     */
    suspend fun callHomeFoodDetailsAPI(data: HomeScreenFoodDetailsRequest): HomeScreenFoodDetailsResponse? {
        try {
            val response: Response<HomeScreenFoodDetailsResponse> = apiService.getHomeFoodDetails(data)
            try {
                Log.e("callOtpVerificationAPI response.", "response.code - " + response.code())
                if (response.isSuccessful && response.body() != null) {
                    Log.e("callOtpVerificationAPI", "Success")
                    Log.e("callOtpVerificationAPI Response", response.body().toString() + "")
                    return response.body()
                } else if (response.code() == 400) {
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 400 + \n {" + response.errorBody().toString() + "}"
                    )
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 400 + \n {" + response.code() + "} + \n {" + response.raw() + "}"
                    )
                } else if (response.code() == 403) {
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}"
                    )
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.raw() + "}"
                    )
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 403 + \n {" + response.message() + "}"
                    )
                } else {
                    Log.e("callOtpVerificationAPI", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        return null
    }

}
