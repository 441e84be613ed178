package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.AddFoodOrderRequest
import com.zalvovel.couponapp.model.request.FoodOrderPaymentStatusRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantListRequest
import com.zalvovel.couponapp.model.request.OrderReceiptRequest
import com.zalvovel.couponapp.model.request.OrderStatusRequest
import com.zalvovel.couponapp.model.request.ReportUsRequest
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.ReportUsResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager

// ZalvovelRepository holds the suspend calls that fetch restaurant lists,
// report issues, and handle food orders, receipts and order status.
// Each call returns the response body on success and null otherwise.
class ZalvovelRepository(private val apiService: ApiService) {

    /**
     * Builds the query map from the request, then lets filteredMap override any key. Returns null
     * for HTTP errors, empty bodies and thrown exceptions alike, so callers cannot tell them
     * apart.
     */
    suspend fun getTableRestaurantListAPI(
        data: GetTableRestaurantListRequest,
        filteredMap: HashMap<String, Any>?,
        otherFilters: List<OtherFilter>?
    ): GetRestaurantListResponse? {
        // With no stored token, the header below is just "Bearer " followed by nothing. The
        // request is still sent.
        val token: String = SessionManager.getAuthorizationToken() ?: ""
        val params = HashMap<String, Any>()
        params["app_token"] = data.app_token
        params["language_id"] = data.language_id
        params["user_id"] = data.user_id
        params["latitude"] = data.latitude
        params["longitude"] = data.longitude

        // An empty keyword is left out of the map rather than sent as an empty value.
        if (data.search_keyword.isNotEmpty()) {
            params["search_keyword"] = data.search_keyword
        }
        // Paging values and table_booking are always sent, even when they are zero or false.
        params["start"] = data.start
        params["length"] = data.length
        params["table_booking"] = data.table_booking
        // Null and empty lists are treated the same way, and the key is left out.
        if (!data.cuisines.isNullOrEmpty()) {
            params["cuisines"] = data.cuisines
        }
        if (!data.dietary.isNullOrEmpty()) {
            params["dietary"] = data.dietary
        }
        if (!data.meal.isNullOrEmpty()) {
            params["meal"] = data.meal
        }
        if (!data.rating.isNullOrEmpty()) {
            params["rating"] = data.rating
        }
        if (data.sort_by.isNotEmpty()) {
            params["sort_by"] = data.sort_by
        }
        if (data.price.isNotEmpty()) {
            params["price"] = data.price
        }

        if (otherFilters != null) {
            for (item in otherFilters) {
                // Each other filter is sent with its type as both key and value. Repeated types
                // collapse into one entry.
                params[item.type] = item.type
            }
        }

        // A null or empty map leaves the parameters built above unchanged.
        if (filteredMap != null && filteredMap.isNotEmpty()) {
            for (i in filteredMap) {
                println("${i.key} = ${i.value}")
                // Runs last, so an entry here replaces any same-named key set above, such as
                // "sort_by" or "price", and any other-filter key.
                params[i.key] = i.value
            }
        }
        try {
            // This is the only call here that adds the "Bearer" prefix. The other calls send their
            // auth argument unchanged, so their callers must pass the full header value.
            val token_code = "Bearer $token"
            val response = apiService.getRestaurantList(
                token_code,
                params
            )
            Log.e("getRestaurantListAPI response.", "response.code - " + response.code())
            // A 2xx response with a null body is not returned. It falls through to the final else
            // branch and ends as null.
            if (response.isSuccessful && response.body() != null) {
                Log.e("getRestaurantListAPI", "Success")
                Log.e("getRestaurantListAPI Response", "" + response.body())
                return response.body()
            } else if (response.code() == 400) {
                Log.e(
                    "getRestaurantListAPI",
                    "Inside response.code() == 400 + \n {" + response.errorBody() + "}"
                )
            } else if (response.code() == 403) {
                Log.e(
                    "getRestaurantListAPI",
                    "Inside response.code() == 403 + \n {" + response.errorBody() + "}"
                )
            } else {
                Log.e("getRestaurantListAPI", "Error")
            }
        } catch (e: java.lang.Exception) {
            return null
        }
        return null
    }

    /**
     * Sends the request body as given, and auth is passed through as the header value.
     */
    suspend fun reportUs(data: ReportUsRequest, auth: String): ReportUsResponse? {
        try {
            val response = apiService.reportUs(auth, data)
            Log.e("reportUs response.", "response.code - " + response.code())
            if (response.isSuccessful && response.body() != null) {
                Log.e("reportUs", "Success")
                Log.e("reportUs Response", "" + response.body())
                return response.body()
            } else if (response.code() == 400) {
                Log.e(
                    "reportUs",
                    "Inside response.code() == 400 + \n {" + response.errorBody() + "}"
                )
            } else if (response.code() == 403) {
                Log.e(
                    "reportUs",
                    "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}"
                )
            } else {
                Log.e("reportUs", "Error")
            }
        } catch (e: java.lang.Exception) {
            return null
        }
        return null
    }

    /**
     * A null here does not show whether the server recorded the order. An exception thrown after
     * the request was sent also ends as null.
     */
    suspend fun addFoodOrder(data: AddFoodOrderRequest, auth: String): AddFoodOrderResponse? {
        try {
            val response = apiService.addFoodOrder(auth, data)
            Log.e("addFoodOrder response.", "response.code - " + response.code())
            if (response.isSuccessful && response.body() != null) {
                Log.e("addFoodOrder", "Success")
                Log.e("addFoodOrder Response", "" + response.body())
                return response.body()
            } else if (response.code() == 400) {
                Log.e(
                    "addFoodOrder",
                    "Inside response.code() == 400 + \n {" + response.errorBody() + "}"
                )
            } else if (response.code() == 403) {
                Log.e(
                    "addFoodOrder",
                    "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}"
                )
            } else {
                Log.e("addFoodOrder", "Error")
            }
        } catch (e: java.lang.Exception) {
            return null
        }
        return null
    }

    /**
     * Same success and failure rules as reportUs. Only a non-null body counts as a result.
     */
    suspend fun getFoodOrderPaymentStatus(data: FoodOrderPaymentStatusRequest, auth: String): FoodOrderPaymentStatusResponse? {
        try {
            val response = apiService.getFoodOrderPaymentStatus(auth, data)
            Log.e("getFoodOrderStatus response.", "response.code - " + response.code())
            if (response.isSuccessful && response.body() != null) {
                Log.e("getFoodOrderStatus", "Success")
                Log.e("getFoodOrderStatus Response", "" + response.body())
                return response.body()
            } else if (response.code() == 400) {
                Log.e(
                    "getFoodOrderStatus",
                    "Inside response.code() == 400 + \n {" + response.errorBody() + "}"
                )
            } else if (response.code() == 403) {
                Log.e(
                    "getFoodOrderStatus",
                    "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}"
                )
            } else {
                Log.e("getFoodOrderStatus", "Error")
            }
        } catch (e: java.lang.Exception) {
            return null
        }
        return null
    }

    suspend fun getOrderReceipt(data: OrderReceiptRequest, auth: String): OrderReceiptResponse? {
        try {
            val response = apiService.getOrderReceipt(auth, data)
            Log.e("getOrderReceipt response.", "response.code - " + response.code())
            if (response.isSuccessful && response.body() != null) {
                Log.e("getOrderReceipt", "Success")
                Log.e("getOrderReceipt Response", "" + response.body())
                return response.body()
            } else if (response.code() == 400) {
                Log.e(
                    "getOrderReceipt",
                    "Inside response.code() == 400 + \n {" + response.errorBody() + "}"
                )
            } else if (response.code() == 403) {
                Log.e(
                    "getOrderReceipt",
                    "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}"
                )
            } else {
                Log.e("addFoodOrder", "Error")
            }
        } catch (e: java.lang.Exception) {
            return null
        }
        return null
    }

    suspend fun getOrderStatus(data: OrderStatusRequest, auth: String): OrderStatusResponse? {
        try {
            val response = apiService.getOrderStatus(auth, data)
            Log.e("getOrderStatus response.", "response.code - " + response.code())
            if (response.isSuccessful && response.body() != null) {
                Log.e("getOrderStatus", "Success")
                Log.e("getOrderStatus Response", "" + response.body())
                return response.body()
            } else if (response.code() == 400) {
                Log.e(
                    "getOrderStatus",
                    "Inside response.code() == 400 + \n {" + response.errorBody() + "}"
                )
            } else if (response.code() == 403) {
                Log.e(
                    "getOrderStatus",
                    "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}"
                )
            } else {
                Log.e("getOrderStatus ", "Error")
            }
        } catch (e: java.lang.Exception) {
            return null
        }
        return null
    }
}
