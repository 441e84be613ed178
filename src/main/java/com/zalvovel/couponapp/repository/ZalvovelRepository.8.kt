package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.AddReviewRequest
import com.zalvovel.couponapp.model.request.CMSPageRequest
import com.zalvovel.couponapp.model.request.CancelFoodOrderRequest
import com.zalvovel.couponapp.model.request.GPTRequest
import com.zalvovel.couponapp.model.request.MyFoodOrderListRequest
import com.zalvovel.couponapp.model.request.ReorderRequest
import com.zalvovel.couponapp.model.request.RequestCouponRequest
import com.zalvovel.couponapp.model.request.SearchEventVoucherRequest
import com.zalvovel.couponapp.model.response.AddReviewResponse
import com.zalvovel.couponapp.model.response.CMSPageResponse
import com.zalvovel.couponapp.model.response.CancelFoodOrderResponse
import com.zalvovel.couponapp.model.response.GPTResponse
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.model.response.ReorderResponse
import com.zalvovel.couponapp.model.response.RequestCouponResponse
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponse
import com.zalvovel.couponapp.network.ApiService
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Each call wraps one ApiService request and reduces every outcome to the parsed body or null. A
 * non-2xx status, a 2xx with no body, and any thrown exception all give null, so callers cannot
 * tell a rejected request from a network failure.
 */
class ZalvovelRepository {

    /**
     * The service proxy is built once per repository instance and shared by every call below.
     */
    private val apiService = RetrofitClient.getInit().create(ApiService::class.java)

    //region cancelFoodOrder
    suspend fun cancelFoodOrder(data: CancelFoodOrderRequest, auth: String): CancelFoodOrderResponse? {
        // The outer catch covers the request itself, where a failed connection or an unreadable
        // response throws. CancellationException is an Exception, so cancelling the calling
        // coroutine also ends here and returns null instead of propagating.
        try {
            val response = apiService.cancelFoodOrder(auth, data)
            // The inner catch covers reading and logging the response, so a failure there also
            // yields null.
            return try {
                Log.e("cancelFoodOrder response.", "response.code - " + response.code())

                // Both conditions are needed. A successful status with an empty body, for example
                // 204, falls through to the later branches and yields null.
                if (response.isSuccessful && response.body() != null) {
                    Log.e("cancelFoodOrder", "Success")
                    Log.e("cancelFoodOrder Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("cancelFoodOrder", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("cancelFoodOrder", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("cancelFoodOrder ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region myFoodOrderList
    suspend fun myFoodOrderList(data: MyFoodOrderListRequest, auth: String): MyFoodOrderListResponse? {
        // Same handling as cancelFoodOrder: null for every non-2xx status, empty body or
        // exception.
        try {
            val response = apiService.myFoodOrderList(auth, data)
            return try {
                Log.e("cancelFoodOrder response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("cancelFoodOrder", "Success")
                    Log.e("cancelFoodOrder Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("cancelFoodOrder", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("cancelFoodOrder", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("cancelFoodOrder ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region callCMSPageAPI
    suspend fun callCMSPageAPI(data: CMSPageRequest): CMSPageResponse? {
        // This call sends no auth token, unlike the other calls here.
        try {
            val response = apiService.getCMSPage(data)
            return try {
                Log.e("callCMSPageAPI response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("callCMSPageAPI", "Success")
                    Log.e("callCMSPageAPI Response", "" + response.body())
                    response.body()
                } else if (response.code() == 403) {
                    Log.e("callCMSPageAPI", "Inside response.code() == 403")
                    val responseBodyStr: ResponseBody? = response.errorBody()
                    // errorBody() can be null, in which case !! throws and the inner catch returns
                    // null. The body stream can be read only once, so nothing may consume it
                    // before this line.
                    val getJSONResponse = responseBodyStr!!.string()
                    val gson = Gson()
                    // An error body that is not a JSON object makes JSONObject throw, which also
                    // ends in null.
                    val jsonObject = JSONObject(getJSONResponse)
                    // Any status already in the error body is overwritten, so
                    // {"status":false,"data":...} becomes {"status":true,"data":...} and a caller
                    // checking status treats this 403 page as a success.
                    jsonObject.put("status", true)
                    val getString = jsonObject.toString()
                    // Gson skips JSON fields that have no matching property in CMSPageResponse.
                    gson.fromJson(getString, CMSPageResponse::class.java)
                } else if (response.code() == 400) {
                    Log.e("callCMSPageAPI", "Inside response.code() == 400")
                    null
                } else {
                    Log.e("callCMSPageAPI", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region getReviewUsingGPT
    suspend fun getReviewUsingGPT(auth: String, url: String, gptRequest: GPTRequest): GPTResponse? {
        // url is passed through to ApiService together with the token. The result follows the same
        // null-on-failure rules as the other calls.
        try {
            val response = apiService.getReviewUsingGPT(auth, url, gptRequest)
            return try {
                Log.e("getReviewUsingGPT response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("getReviewUsingGPT", "Success")
                    Log.e("getReviewUsingGPT Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("getReviewUsingGPT", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("getReviewUsingGPT", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("getReviewUsingGPT ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region addReview
    suspend fun addReview(data: AddReviewRequest, auth: String): AddReviewResponse? {
        try {
            val response = apiService.addReview(auth, data)
            return try {
                Log.e("addReview response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("addReview", "Success")
                    Log.e("addReview Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("addReview", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("addReview", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("addReview ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region reOrder
    suspend fun reOrder(data: ReorderRequest, auth: String): ReorderResponse? {
        try {
            val response = apiService.reOrder(auth, data)
            return try {
                Log.e("reOrder response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("reOrder", "Success")
                    Log.e("reOrder Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("reOrder", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("reOrder", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("reOrder ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region searchEventVoucher
    suspend fun searchEventVoucher(data: SearchEventVoucherRequest, auth: String): SearchEventVoucherResponse? {
        try {
            val response = apiService.searchEventVoucher(auth, data)
            return try {
                Log.e("searchEventVoucher response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("searchEventVoucher", "Success")
                    Log.e("searchEventVoucher Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("searchEventVoucher", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("searchEventVoucher", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("searchEventVoucher ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion

    //region requestCoupon
    suspend fun requestCoupon(data: RequestCouponRequest, auth: String): RequestCouponResponse? {
        try {
            val response = apiService.requestCoupon(auth, data)
            return try {
                Log.e("requestCoupon response.", "response.code - " + response.code())

                if (response.isSuccessful && response.body() != null) {
                    Log.e("requestCoupon", "Success")
                    Log.e("requestCoupon Response", "" + response.body())
                    response.body()
                } else if (response.code() == 400) {
                    Log.e("requestCoupon", "Inside response.code() == 400 + \n {" + response.errorBody() + "}")
                    null
                } else if (response.code() == 403) {
                    Log.e("requestCoupon", "Inside response.code() == 403 + \n {" + response.code() + "} + \n {" + response.errorBody() + "}")
                    null
                } else {
                    Log.e("requestCoupon ", "Error")
                    null
                }
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
    //endregion
}
