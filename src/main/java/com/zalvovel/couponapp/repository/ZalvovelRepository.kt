/*
 * Wraps the app's remote endpoints: each suspend method sends one request through the injected
 * ApiService, awaits the Retrofit Response, logs its status code and turns it into a response
 * model or null. A 2xx with a non-null body gives that body, and most other outcomes, including
 * thrown exceptions, give null. Some methods build a non-null result from a 403 instead:
 * callLoginAPI creates one locally, and others parse the error body with JSONObject and Gson. The
 * authorization header either comes from the caller's auth argument as given or is built from
 * SessionManager.getAuthorizationToken(), usually with a "Bearer " prefix. List and menu calls
 * first gather their fields into a HashMap, adding optional keys only when they hold a value.
 * isNetworkAvailable is a separate synchronous check that asks ConnectivityManager about the
 * active network.
 */
package com.zalvovel.couponapp.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.zalvovel.couponapp.model.request.AddFoodOrderRequest
import com.zalvovel.couponapp.model.request.AddFoodOrderReviewRequest
import com.zalvovel.couponapp.model.request.AddReviewRequest
import com.zalvovel.couponapp.model.request.AddToCartFoodRequest
import com.zalvovel.couponapp.model.request.AddVoucherCartRequest
import com.zalvovel.couponapp.model.request.ApplyCouponRequest
import com.zalvovel.couponapp.model.request.BecameInfluencerRequest
import com.zalvovel.couponapp.model.request.CMSPageRequest
import com.zalvovel.couponapp.model.request.CancelBookingRequest
import com.zalvovel.couponapp.model.request.CancelFoodOrderRequest
import com.zalvovel.couponapp.model.request.ConfirmTableBookingRequest
import com.zalvovel.couponapp.model.request.DeleteAccountRequest
import com.zalvovel.couponapp.model.request.EventsRequest
import com.zalvovel.couponapp.model.request.FavouriteRestaurantRequest
import com.zalvovel.couponapp.model.request.FoodOrderPaymentStatusRequest
import com.zalvovel.couponapp.model.request.GPTRequest
import com.zalvovel.couponapp.model.request.GetBannerListRequest
import com.zalvovel.couponapp.model.request.GetBookingListRequest
import com.zalvovel.couponapp.model.request.GetCartDetailsRequest
import com.zalvovel.couponapp.model.request.GetCouponDetailsRequest
import com.zalvovel.couponapp.model.request.GetFilterListRequest
import com.zalvovel.couponapp.model.request.GetMyPaymentsRequest
import com.zalvovel.couponapp.model.request.GetMyVouchersRequest
import com.zalvovel.couponapp.model.request.GetPaymentIntentRequest
import com.zalvovel.couponapp.model.request.GetProfileRequest
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.GetRestaurantListRequest
import com.zalvovel.couponapp.model.request.GetRestaurantMenuRequest
import com.zalvovel.couponapp.model.request.GetScheduledPickupRequest
import com.zalvovel.couponapp.model.request.GetTableBookingDetailsRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantImagesRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantListRequest
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.request.GetVoucherRequest
import com.zalvovel.couponapp.model.request.HomeScreenFoodDetailsRequest
import com.zalvovel.couponapp.model.request.LoginRequest
import com.zalvovel.couponapp.model.request.LogoutRequest
import com.zalvovel.couponapp.model.request.MenuAddOnItemsRequest
import com.zalvovel.couponapp.model.request.MyFoodOrderListRequest
import com.zalvovel.couponapp.model.request.NotificationRequest
import com.zalvovel.couponapp.model.request.OrderReceiptRequest
import com.zalvovel.couponapp.model.request.OrderStatusRequest
import com.zalvovel.couponapp.model.request.OtpVerificationRequest
import com.zalvovel.couponapp.model.request.PaymentStatusRequest
import com.zalvovel.couponapp.model.request.RemoveCouponRequest
import com.zalvovel.couponapp.model.request.ReorderRequest
import com.zalvovel.couponapp.model.request.ReportUsRequest
import com.zalvovel.couponapp.model.request.RequestCouponRequest
import com.zalvovel.couponapp.model.request.ResendOTPRequest
import com.zalvovel.couponapp.model.request.RewardHistoryRequest
import com.zalvovel.couponapp.model.request.SearchEventVoucherRequest
import com.zalvovel.couponapp.model.request.SendOTPRequest
import com.zalvovel.couponapp.model.request.SocialLoginRequest
import com.zalvovel.couponapp.model.request.SplashRequest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.request.TableHomeScreenDetailsRequest
import com.zalvovel.couponapp.model.request.TopRestaurantBrandsRequest
import com.zalvovel.couponapp.model.request.UpdateBookingRequest
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequest
import com.zalvovel.couponapp.model.request.UpdateProfileRequest
import com.zalvovel.couponapp.model.request.VerifyOTPPhoneRequest
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.AddReviewResponse
import com.zalvovel.couponapp.model.response.AddVoucherCartResponse
import com.zalvovel.couponapp.model.response.ApplyRemoveCouponResponse
import com.zalvovel.couponapp.model.response.BecameInfluencerResponse
import com.zalvovel.couponapp.model.response.CMSPageResponse
import com.zalvovel.couponapp.model.response.CancelBookingResponse
import com.zalvovel.couponapp.model.response.CancelFoodOrderResponse
import com.zalvovel.couponapp.model.response.ConfirmTableBookingResponse
import com.zalvovel.couponapp.model.response.DeleteAccountResponse
import com.zalvovel.couponapp.model.response.EventsResponse
import com.zalvovel.couponapp.model.response.FavouriteRestaurantResponse
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GPTResponse
import com.zalvovel.couponapp.model.response.GetBannerListResponse
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetFilterListResponse
import com.zalvovel.couponapp.model.response.GetMyPaymentsResponse
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.model.response.GetPaymentIntentResponse
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GetScheduledPickupResponse
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.model.response.NotificationResponse
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.PaymentStatusResponse
import com.zalvovel.couponapp.model.response.ReorderResponse
import com.zalvovel.couponapp.model.response.ReportUsResponse
import com.zalvovel.couponapp.model.response.RequestCouponResponse
import com.zalvovel.couponapp.model.response.RewardHistoryResponse
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponse
import com.zalvovel.couponapp.model.response.SendOTPResponse
import com.zalvovel.couponapp.model.response.SocialLoginResponse
import com.zalvovel.couponapp.model.response.SplashResponse
import com.zalvovel.couponapp.model.response.SystemOptionsResponse
import com.zalvovel.couponapp.model.response.TableHomeScreenDetailResponse
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.model.response.UpdateBookingResponse
import com.zalvovel.couponapp.model.response.UpdateProfileResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import com.google.gson.Gson
import java.net.UnknownHostException
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

// Network calls that fetch system options, splash data, login, social login,
// OTP verification, OTP resend and profile update through the injected ApiService.
class ZalvovelRepository @Inject constructor(private val apiService: ApiService) {

    /**
     * Sends the system-option request with no authorization header and returns the parsed body
     * only when the status is 2xx and a body exists; any other status and any thrown exception
     * both end as null, so a caller cannot tell a rejected request from a network failure.
     */
    suspend fun getSystemOptionAPI(data: SystemOptionRequest): SystemOptionsResponse? {
        return try {
            val response = apiService.getSystemOptions(data)
            Log.e("getSystemOptionAPI response.", "response.code - ${response.code()}")
            // Checking body() for null before the !! on the return keeps the assertion from
            // throwing on a 2xx that carries no body, such as a 204; that case goes to the else
            // branch and yields null.
            if (response.isSuccessful && response.body() != null) {
                Log.e("getSystemOptionAPI", "Success")
                Log.e("getSystemOptionAPI Response", "${response.body()}")
                return response.body()!!
            } else {
                Log.e("getSystemOptionAPI", "Error")
                return null
            }
        } catch (e: Exception) {
            // Covers IOExceptions from the connection and errors raised while converting the JSON
            // body; all of them collapse to the same null that an error status produces.
            null
        }
    }

    /**
     * Same shape as getSystemOptionAPI: an unauthenticated call whose only non-null result is a
     * 2xx response with a body.
     */
    suspend fun getSplashAPI(data: SplashRequest): SplashResponse? {
        return try {
            val response = apiService.getSplash(data)
            Log.e("getSplashAPI response.", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.e("getSplashAPI", "Success")
                Log.e("getSplashAPI Response", "${response.body()}")
                return response.body()!!
            } else {
                Log.e("getSplashAPI", " Error")
                return null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Separates 400 and 403 from other failures so that a 403 can give the caller a non-null
     * object; every other non-success path ends in null.
     */
    suspend fun callLoginAPI(data: LoginRequest): LoginResponse? {
        return try {
            val response = apiService.doLogin(data)
            Log.e("callLoginAPI response.", "response.code - ${response.code()}")
            Log.e("callLoginAPI response.", "response.code - ${response.code()}")
            when {
                response.isSuccessful && response.body() != null -> {
                    Log.e("callLoginAPI", "Success")
                    Log.e("callLoginAPI Response", "${response.body()}")
                    return response.body()!!
                }
                // Retrofit fills body() only for successful responses, so on a 400 this expression
                // evaluates to null and the server's error payload stays unread in errorBody().
                response.code() == 400 -> {
                    Log.e("callLoginAPI", "Inside response.code() == 400")
                    return response.body()
                }
                // Builds the result locally rather than from the server, passing a null first
                // argument, the fixed session-expired message and false; callers therefore get a
                // non-null LoginResponse for 403, unlike every other failure here.
                response.code() == 403 -> {
                    Log.e("callLoginAPI", "Inside response.code() == 403")
                    return LoginResponse(null, "Your session has expired.", false)
                }
                else -> {
                    Log.e("callLoginAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request or from body conversion give null, the same as the 400
            // and else branches.
            null
        }
    }

    /**
     * Only a 2xx with a body yields a result; the separate 400 branch differs from the else branch
     * only in what it logs, and both return null.
     */
    suspend fun callSocialLoginAPI(data: SocialLoginRequest): SocialLoginResponse? {
        return try {
            val response = apiService.doSocialLogin(data)
            Log.e("callLoginAPI response.", "response.code - ${response.code()}")
            when {
                response.isSuccessful && response.body() != null -> {
                    Log.e("callSocialLoginAPI", "Success")
                    Log.e("callSocialLoginAPI Response", "${response.body()}")
                    return response.body()!!
                }

                response.code() == 400 -> {
                    Log.e("callSocialLoginAPI", "Inside response.code() == 400")
                    return null
                }
                else -> {
                    Log.e("callSocialLoginAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Verifies an OTP without an authorization header; the 400 and 403 branches log extra detail
     * but, like every other failure, return null.
     */
    suspend fun callOtpVerificationAPI(data: OtpVerificationRequest): VerifyOTPResponse? {
        return try {
            val response = apiService.doVerification(data)
            Log.e("callOtpVerificationAPI response.", "response.code - ${response.code()}")
            when {
                response.isSuccessful && response.body() != null -> {
                    Log.e("callOtpVerificationAPI", "Success")
                    Log.e("callOtpVerificationAPI Response", "${response.body()}")
                    return response.body()!!
                }
                response.code() == 400 -> {
                    // The template calls toString() on the ResponseBody and on the raw OkHttp
                    // response rather than string(), so the error content is not read here; raw()
                    // shows the underlying response line and request.
                    Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {${response.errorBody()}}")
                    Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {${response.code()}} + \n {${response.raw()}}")
                    return null
                }
                response.code() == 403 -> {
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 403 + \n {${response.code()}} + \n {${response.errorBody()}}"
                    )
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 403 + \n {${response.code()}} + \n {${response.raw()}}"
                    )
                    Log.e(
                        "callOtpVerificationAPI",
                        "Inside response.code() == 403 + \n {${response.message()}}"
                    )
                    // Unlike callLoginAPI, a 403 here produces no synthetic response; the caller
                    // sees null.
                    return null
                }
                else -> {
                    Log.e("callOtpVerificationAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resends an OTP and reuses LoginResponse as its result type; both the 400 branch and the else
     * branch return null without logging.
     */
    suspend fun callResendOTPAPI(data: ResendOTPRequest): LoginResponse? {
        return try {
            val response = apiService.resendOTP(data)
            Log.e("callResendOTPAPI response.", "response.code - ${response.code()}")
            when {
                response.isSuccessful && response.body() != null -> {
                    Log.e("callResendOTPAPI", "Success")
                    Log.e("callResendOTPAPI Response", "${response.body()}")
                    return response.body()!!
                }
                response.code() == 400 -> {
                    return null
                }
                else -> {
                    return null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Authenticated call: the header is built from the stored session token, and on a 403 the
     * error body is parsed into an UpdateProfileResponse instead of giving null.
     */
    suspend fun updateProfileAPI(data: UpdateProfileRequest): UpdateProfileResponse? {
        return try {
            // orEmpty turns a missing token into an empty string, so with no session the header is
            // just "Bearer "; with token "abc" it becomes "Bearer abc".
            val token = ("Bearer " + SessionManager.getAuthorizationToken().orEmpty())
            val response = apiService.updateProfile(token, data)
            Log.e("updateProfileAPI response.", "response.code - ${response.code()}")
            // Only the ResponseBody reference is interpolated here, so the stream is left unread
            // and the 403 branch below can still call string() on it.
            Log.e("updateProfileAPI response.", "response.Body - ${response.errorBody()}")
            when {
                response.isSuccessful && (response.body() != null) -> {
                    Log.e("updateProfileAPI", "Success")
                    Log.e("updateProfileAPI Response", "${response.body()}")
                    return response.body()!!
                }
                response.code() == 400 -> {
                    return null
                }
                // Two local holders start as null so that any failure inside the inner try leaves
                // errorResponseObj null and the branch returns null.
                response.code() == 403 -> {
                    var errorResponse: String? = null
                    var errorResponseObj: UpdateProfileResponse? = null
                    try {
                        var gson = Gson()
                        // If errorBody() is null the !! throws, the inner catch absorbs it and the
                        // method returns null.
                        val errorBody: ResponseBody = response.errorBody()!!
                        // string() reads the whole stream and closes it, so the error body can be
                        // consumed only once; every later step works on the copied String.
                        errorResponse = errorBody.string()
                        Log.e("responseErrorBody", errorResponse)
                        val jsonObj = JSONObject(errorResponse)
                        // JSONObject.getString throws when the key is absent, so an error body
                        // without a "message" entry falls into the inner catch and the method
                        // returns null.
                        jsonObj.getString("message")
                        // Dropping "data" means Gson maps only the remaining fields, and the
                        // model's data property keeps Gson's default; for example
                        // {"status":false,"message":"m","data":[]} becomes
                        // {"status":false,"message":"m"} before mapping.
                        jsonObj.remove("data")
                        val rest = jsonObj.toString()
                        // Gson fills the fields whose names match the JSON keys and ignores keys
                        // with no matching field.
                        errorResponseObj = gson.fromJson(rest, UpdateProfileResponse::class.java)
                    } catch (e: Exception) {
                        // Unparseable error body: errorResponseObj stays null
                    }
                    // Returns whatever the parse produced: a model built from the 403 body, or
                    // null when any step above threw.
                    return errorResponseObj
                }
                else -> {
                    return null
                }
            }
        } catch (e: Exception) {
            // The outer catch handles failures of the request itself, such as no connection, and
            // returns null.
            null
        }
    }

/**
 * Remote calls for profile, logout, events, vouchers and payments, plus a
 * network connectivity check.
 */
    suspend fun getProfileAPI(data: GetProfileRequest): GetProfileResponse? {
        // Starts as null and is not reassigned anywhere in the method, so every path that does not
        // return earlier ends in null.
        var dataResponse: GetProfileResponse? = null
        try {
            // The elvis operator gives the same header as orEmpty in updateProfileAPI: "Bearer "
            // followed by the stored token, or nothing after it when there is no session.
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
                // Unlike updateProfileAPI there is no inner try: a null error body, malformed JSON
                // or a missing "message" key throws straight to the outer catch, which still ends
                // in null.
                val responseErrorBody = response.errorBody()!!.string()
                Log.e("responseErrorBody", responseErrorBody)
                val gson = Gson()
                val jsonObject = JSONObject(responseErrorBody)
                // Removes "data" before mapping, as updateProfileAPI does; because the two steps
                // touch different keys their order does not change the result.
                jsonObject.remove("data")
                jsonObject.getString("message")
                val mJsonObjectString = jsonObject.toString()
                // A 403 yields a GetProfileResponse built from the error body rather than null, so
                // callers must look at its fields, not only at nullness, to tell a rejection from
                // success.
                return gson.fromJson(mJsonObjectString, GetProfileResponse::class.java)
            }
        } catch (e: Exception) {

        }
        return dataResponse
    }

    /**
     * Logs out with the session's bearer token; a 403 is turned into a LogoutResponse whose status
     * is forced to true.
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
                // put replaces any existing "status" entry, so an error body
                // {"message":"m","status":false} is mapped as {"message":"m","status":true}, and a
                // 403 logout comes back looking successful.
                jsonObject.put("status",true)
                val mJsonObjectString = jsonObject.toString()
                return gson.fromJson(mJsonObjectString, LogoutResponse::class.java)
           } else if (response.code() == 400) {
                Log.e("callLogoutAPI", "Inside response.code() == 400");
                return null
           } else {
                // No return in this branch: execution falls out of the if chain to the final
                // return, which gives null.
                Log.e("callLogoutAPI", "Error")
           }
        } catch (e: Exception) {

        }
        // Every path that reaches this line returns null, since logoutResponse is not reassigned
        // after its declaration.
        return logoutResponse
    }

    /**
     * Synchronous check, not a suspend call; it needs a Context only to reach ConnectivityManager
     * and reads the platform's current default network.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetwork is null when the device has no default network, which returns false at
            // once.
            val network = connectivityManager.activeNetwork ?: return false
            // getNetworkCapabilities can return null for a network that went away between the two
            // calls; that also gives false.
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // The result depends only on transport type: a network carrying any of these four
            // transports counts as available, and a network with none of them gives false.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } catch (_: Exception) {
            // ConnectivityManager calls throw SecurityException when the app lacks
            // ACCESS_NETWORK_STATE; that and any other exception give false.
            false
        }
    }

    /**
     * Sends the caller's auth string exactly as given, so the caller supplies the full header
     * value, including any scheme prefix; note the request comes before auth in this ApiService
     * call.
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
            // Unlike most methods here, the exception is logged before the method falls through to
            // return null.
            Log.d("getEventsAPI", "Exception here -> ${e}")
        }
        // Reached after the error branch or an exception; dataResponse is still null at this
        // point.
        return dataResponse
    }

    /**
     * Voucher list with caller-supplied auth; an error status is logged, an exception is dropped
     * silently, and both end at the null return.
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
     * Adds a voucher to the cart with the caller's auth; a 2xx with a body returns it directly,
     * and anything else ends in null.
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
     * Same flow as getVouchers for the user's own vouchers: only a 2xx with a body produces a
     * value.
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
     * Fetches the user's payments with the caller's auth; errors go only to debug logging and the
     * method returns null.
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

    /**
     * The outer try catches failures of the request itself; the inner try catches failures while
     * reading the response; both fall through to the final null return.
     */
    suspend fun getPaymentIntent(data: GetPaymentIntentRequest, auth: String): GetPaymentIntentResponse? {
        try {
            val response = apiService.getPaymentIntent(data, auth)
            try {
                Log.d("getPaymentIntentAPI", "response.code - " + response.code())
                if (response.isSuccessful && response.body() != null) {
                    Log.d("getPaymentIntentAPI", "SUCCESS")
                    // Appending "" keeps the second argument a String when toString() is called on
                    // the body.
                    Log.d("getPaymentIntentAPI Response", response.body().toString() + "")
                    return response.body()
                } else {
                    Log.d("getPaymentIntentAPI", "Error")
                }
            } catch (e: Exception) {

            }
        } catch (e: Exception) {}
        // Shared exit for every failure: an error status, a missing body or an exception in either
        // try.
        return null
    }

    /**
     * Sends PaymentStatusRequest through apiService.createOrder and returns its
     * PaymentStatusResponse body; apart from the ApiService method called, it follows the same
     * nested-try pattern as getPaymentIntent.
     */
    suspend fun getPaymentStatus(data: PaymentStatusRequest, auth: String): PaymentStatusResponse? {
        try {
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
        // The header sent with the request is built from the stored session token with the "Bearer
        // " prefix; a missing token gives "Bearer " alone.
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

    /**
     * Sends the menu request as a key-value map rather than as the request object, so optional
     * fields can be left out entirely and extra filter keys can be added whose names come from the
     * data.
     */
    suspend fun getRestaurantMenu(data: GetRestaurantMenuRequest, otherFilters : List<OtherFilter>?): GetRestaurantMenuResponse? {
        val token = SessionManager.getAuthorizationToken() ?: ""
        // Values are typed Any because the map mixes the request's scalar fields with the string
        // lists built from otherFilters below.
        val hashMap = HashMap<String, Any>()
        hashMap["app_token"] = data.app_token
        hashMap["language_id"] = data.language_id
        hashMap["restaurant_id"] = data.restaurant_id
        // An empty sort_by is left out of the map rather than sent as "", and price is handled the
        // same way; for example sort_by "" and price "x" send only price.
        if (data.sort_by.isNotEmpty()){
            hashMap["sort_by"] = data.sort_by
        }
        if (data.price.isNotEmpty()){
            hashMap["price"] = data.price
        }

        Log.e("OtherFilter","OtherFilter Map")
        // Filter ids sharing a type are collected into one list under that type's key
        if (otherFilters?.isNotEmpty() == true){
            for (item in otherFilters){
                // The cast assumes any existing value under item.type is a list made by this loop;
                // a type equal to a scalar key such as "price" or "restaurant_id" makes the cast
                // throw, and since this runs before the try, that exception reaches the caller.
                if(hashMap.containsKey(item.type)){
                    val tempData = hashMap[item.type] as MutableList<String>
                    tempData.add(item.id)
                    hashMap[item.type] = tempData
                }else{
                    // The first filter of a given type starts a new ArrayList, which later filters
                    // of the same type extend in place.
                    val tempData = arrayListOf<String>()
                    tempData.add(item.id)
                    hashMap[item.type] = tempData
                }
            }
        }

        try {
            // ApiService receives the finished map and the bearer header; every failure after this
            // point, from the request or the response handling, ends at the null return below.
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

    /**
     * Fetches the add-on items of a menu entry with the caller's auth, using the same nested try
     * as getPaymentIntent, so every failure returns null.
     */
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
     * Unauthenticated home-screen food call; the 400, 403 and other branches only log and then
     * fall out to the null return, so only a 2xx with a body yields a value.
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
                    // raw() logs the underlying OkHttp response; none of these branches reads the
                    // error body itself.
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
        // Common exit for every non-success branch and for exceptions from either try block.
        return null
    }

    /**
     * Builds a field map from the request and optional filters and posts it with the session
     * bearer token; returns the list body on success and null otherwise.
     */
    suspend fun getRestaurantListAPI(
        data: GetRestaurantListRequest,
        otherFilters: List<OtherFilter>?
    ): GetRestaurantListResponse? {
        try {
            // With no stored token, auth stays empty and the header becomes "Bearer ".
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }

            // app_token, language_id, user_id, latitude, longitude, start, length and
            // table_booking are always sent; the remaining keys are added only when their source
            // value is set.
            val getRestaurantListMap = HashMap<String, Any>()
            getRestaurantListMap["app_token"] = data.app_token
            getRestaurantListMap["language_id"] = data.language_id
            getRestaurantListMap["user_id"] = data.user_id
            getRestaurantListMap["latitude"] = data.latitude
            getRestaurantListMap["longitude"] = data.longitude
            // search_keyword, sort_by and price are added only when non-empty, so an empty string
            // never reaches the server as a value.
            if (data.search_keyword.isNotEmpty()) {
                getRestaurantListMap["search_keyword"] = data.search_keyword
            }
            // isNullOrEmpty skips these four both when they are null and when they are empty, so
            // only filters with content are sent.
            if (!data.cuisines.isNullOrEmpty()) {
                getRestaurantListMap["cuisines"] = data.cuisines
            }
            if (!data.dietary.isNullOrEmpty()) {
                getRestaurantListMap["dietary"] = data.dietary
            }
            if (!data.meal.isNullOrEmpty()) {
                getRestaurantListMap["meal"] = data.meal
            }
            if (!data.rating.isNullOrEmpty()) {
                getRestaurantListMap["rating"] = data.rating
            }
            if (data.sort_by.isNotEmpty()) {
                getRestaurantListMap["sort_by"] = data.sort_by
            }
            if (data.price.isNotEmpty()) {
                getRestaurantListMap["price"] = data.price
            }
            // Any non-null value is added here, including an empty or false one; only null leaves
            // the key out.
            if (data.my_favourite_restaurants != null) {
                getRestaurantListMap["my_favourite_restaurants"] = data.my_favourite_restaurants
            }
            getRestaurantListMap["start"] = data.start
            getRestaurantListMap["length"] = data.length
            getRestaurantListMap["table_booking"] = data.table_booking
            Log.e("OtherFilter", "OtherFilter Map")
            // Each filter adds an entry keyed by its type, so repeated types collapse into one
            // entry, and a type equal to an earlier key such as "price" replaces that value.
            if (otherFilters != null) {
                for (filter in otherFilters) {
                    getRestaurantListMap[filter.type] = filter.type
                }
            }

            val response = apiService.getRestaurantList(
                "Bearer $auth", getRestaurantListMap
            )


            Log.e(
                "getRestaurantListAPI response.", "" +
                        "response.code - ${response.code()}"
            )
            // On success the body is returned directly; the else block logs 400 and 403 separately
            // but returns null in all three of its branches.
            if (response.isSuccessful && response.body() != null) {
                Log.e("getRestaurantListAPI", "Success")
                Log.e("getRestaurantListAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "getRestaurantListAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )

                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "getRestaurantListAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )


                    return null
                } else {
                    Log.e("getRestaurantListAPI", "Error")
                    return null
                }
            }
        } catch (e: UnknownHostException) {
            Log.e("UnknownHostException", "UnknownHostException--- $e")
        } catch (e: Exception) {
            Log.e("Exception", "getRestaurantListAPI $e")
        }
        // Reached only after one of the two catches, because every branch inside the try returns.
        return null
    }


    /**
     * Top-brands call with the session bearer token; every branch inside the try returns, so the
     * method needs no trailing return after the try/catch.
     */
    suspend fun callTopRestaurantBrandsAPI(
        data: TopRestaurantBrandsRequest
    ): TopRestaurantBrandsResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }

            // The header value is "Bearer " plus the stored token, or "Bearer " alone when there
            // is no session.
            val response: Response<TopRestaurantBrandsResponse> =
                apiService.getTopRestaurantBrands("Bearer $auth", data)


            Log.e(
                "callTopRestaurantBrandsAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            // A 2xx with a body is the only non-null outcome; 400, 403 and other statuses all log
            // and return null.
            if (response.isSuccessful && response.body() != null) {
                Log.e("callTopRestaurantBrandsAPI", "Success")
                Log.e("callTopRestaurantBrandsAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "callTopRestaurantBrandsAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )
                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "callTopRestaurantBrandsAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )

                    return null
                } else {
                    Log.e("callTopRestaurantBrandsAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            // Request or conversion exceptions give null, the same as error statuses.
            return null
        }
    }

    /**
     * Posts the favourite request to favouriteUnFavouriteApi with the session bearer token and
     * returns the body on success, null otherwise.
     */
    suspend fun favouriteRestaurantAPI(
        data: FavouriteRestaurantRequest
    ): FavouriteRestaurantResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }

            val response: Response<FavouriteRestaurantResponse> =
                apiService.favouriteUnFavouriteApi("Bearer $auth", data)


            Log.e(
                "favouriteRestaurantAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            // As in the other restaurant calls, the nested if/else returns in every branch, so
            // nothing after it runs.
            if (response.isSuccessful && response.body() != null) {
                Log.e("favouriteRestaurantAPI", "Success")
                Log.e("favouriteRestaurantAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "favouriteRestaurantAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )
                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "favouriteRestaurantAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )

                    return null
                } else {
                    Log.e("favouriteRestaurantAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * Restaurant detail call authenticated with the session token; only a 2xx with a body is
     * returned.
     */
    suspend fun getRestaurantDetailAPI(
        data: GetRestaurantDetailRequest
    ): GetRestaurantDetailResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }
            val response: Response<GetRestaurantDetailResponse> =
                apiService.getRestaurantDetails("Bearer $auth", data)


            Log.e(
                "getRestaurantDetailAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            if (response.isSuccessful && response.body() != null) {
                Log.e("getRestaurantDetailAPI", "Success")
                Log.e("getRestaurantDetailAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "getRestaurantDetailAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )

                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "getRestaurantDetailAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )
                    return null
                } else {
                    Log.e("getRestaurantDetailAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request or from parsing collapse to null like the error statuses
            // above.
            return null
        }

    }


    /**
     * Fetches the banner list through getBannerList with the session bearer token; the 400 and 403
     * branches log the error body reference and return null like the else branch.
     */
    suspend fun getCategoryBannerListAPI(
        data: GetBannerListRequest
    ): GetBannerListResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }
            val response: Response<GetBannerListResponse> =
                apiService.getBannerList("Bearer $auth", data)


            Log.e(
                "getCategoryBannerListAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            if (response.isSuccessful && response.body() != null) {
                Log.e("getCategoryBannerListAPI", "Success")
                Log.e("getCategoryBannerListAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "getCategoryBannerListAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )
                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "getCategoryBannerListAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )
                    return null
                } else {
                    Log.e("getCategoryBannerListAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Adds food to the cart with the caller's auth and returns the cart as GetCartDetailsResponse,
     * the same type that getCartDetailsAPI and updateCartDetails return.
     */
    suspend fun addToCartFoodAPI(
        data: AddToCartFoodRequest,
        auth: String
    ): GetCartDetailsResponse? {
        try {
            val response1: Response<GetCartDetailsResponse> =
                apiService.addToCartFood(auth, data)
            Log.d("addToCartFoodAPI--", "response.code - ${response1.code()}")
            // Logs body() before the status check, so an error status logs null here, since
            // Retrofit leaves body() null for non-2xx responses.
            Log.d("addToCartFoodAPI--", "response.body - ${response1.body()}")
            if (response1.isSuccessful && response1.body() != null) {
                Log.d("addToCartFoodAPI", "SUCCESS")
                Log.d("addToCartFoodAPI Response", "" + response1.body())

                return response1.body()
            } else {
                // 400, 403 and other failures all return null; only the else branch logs.
                if (response1.code() == 400) {
                    return null
                } else if (response1.code() == 403) {
                    return null
                } else {
                    Log.d("addToCartFoodAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Resolves the token before any try, so reading the session cannot itself be caught as a
     * request failure; a null token leaves the empty default.
     */
    suspend fun getScheduledPickupAPI(
        data: GetScheduledPickupRequest
    ): GetScheduledPickupResponse? {

        var authorizationToken = ""
        val sessionToken = SessionManager.getAuthorizationToken()
        if (sessionToken != null) {
            authorizationToken = sessionToken
        }

        // The result is assigned rather than returned, so each branch falls through to the single
        // return at the end; resp is a val declared without a value and assigned exactly once
        // inside the try.
        var response: GetScheduledPickupResponse? = null
        val resp: Response<GetScheduledPickupResponse>

        try {
            resp = apiService.getScheduledPickup("Bearer $authorizationToken", data)

            try {

                Log.e("getScheduledPickupAPI response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getScheduledPickupAPI", "Success")
                    Log.e("getScheduledPickupAPI Response", "" + resp.body())
                    // The only assignment of a non-null result; 400, 403 and other branches leave
                    // response null.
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

        // Returns the body from a successful call, or null after any error status or exception.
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

        // Unauthenticated filter-list call using the same assign-then-return pattern as
        // getScheduledPickupAPI.
        var response: GetFilterListResponse? = null
        val resp: Response<GetFilterListResponse>

        try {
            resp = apiService.getFilterList(data)

            try {

                Log.e("getFilterListAPI response.", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.e("getFilterListAPI", "Success")
                    Log.e("getFilterListAPI Response", "" + resp.body())
                    // Set only when the status is 2xx and a body exists; otherwise response keeps
                    // its initial null.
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

        // Reads the cart with the caller's auth string passed as given; error statuses are not
        // split by code here, all log the same line and give null.
        var response: GetCartDetailsResponse? = null
        val resp: Response<GetCartDetailsResponse>

        try {
            resp = apiService.getCartDetails(auth, data)

            try {

                Log.d("getCartDetailsAPI", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.d("getCartDetailsAPI", "SUCCESS")
                    // Unlike the neighbouring methods, the success path does not log the body
                    // itself.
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

        // Sends cart changes with the caller's auth and gets back the same cart model that
        // getCartDetailsAPI returns, so one model serves reading, adding and updating.
        var response: GetCartDetailsResponse? = null
        val resp: Response<GetCartDetailsResponse>

        try {
            resp = apiService.updateCartDetails(auth, data)

            try {

                Log.d("getCartDetailsAPI", "response.code - " + resp.code())

                if (resp.isSuccessful && resp.body() != null) {
                    Log.d("getCartDetailsAPI", "SUCCESS")
                    Log.d("getCartDetailsAPI Response", "" + resp.body())
                    // The updated cart is held in response and returned after both try blocks; any
                    // failure leaves it null.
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
     * Fetches table-booking restaurant images with the caller's auth; 400 and 403 are logged on
     * their own, and every failure leaves the result null.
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
     * Same assign-then-return flow for table reviews: the body on 2xx with content, otherwise
     * null.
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
     * Fetches booking details with the caller's auth; exceptions from the request and from reading
     * the response are both swallowed, and the result stays null.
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
     * Confirms a table booking; only a 2xx with a body sets the result, so a 400 or 403 gives the
     * caller the same null as a failed connection.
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

// Remote calls for table bookings, coupons, influencer status and the table home screen.
// Each call returns the body on success and null on failure, logging its progress along the way.
    // getTableBookingList
    suspend fun getTableBookingList (data : GetBookingListRequest , auth : String) : GetBookingListResponse?
    {
        // The try used as an expression either yields the Response or leaves the function with
        // null from its catch, so after this point myResponse is always a Response and request
        // failures never reach the processing code.
        val myResponse: Response<GetBookingListResponse> = try {

            apiService.getTableBookingList( auth, data)

        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("getTableBookingList response.", "response.code - "+myResponse.code())

            // An if-expression whose every branch yields a value, so a single return covers
            // success (the body) and all three failure branches (null).
            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("getTableBookingList", "Success")
                Log.e("getTableBookingList Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("getTableBookingList", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("getTableBookingList", "Inside response.code() == 403 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else
            {
                Log.e("getTableBookingList", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            // Catches anything thrown while logging or reading the response, and returns null the
            // same way the request-failure catch does.
            return null
        }
    }

    /**
     * Applies a coupon with the caller's auth; it shares ApplyRemoveCouponResponse with
     * removeCoupon, so both paths can update the same state from one model.
     */
    suspend fun applyCoupon(data: ApplyCouponRequest , auth : String): ApplyRemoveCouponResponse?
    {
        val myResponse: Response<ApplyRemoveCouponResponse> = try {

            apiService.applyCoupon( auth, data)

        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("applyCouponResult response.", "response.code - "+myResponse.code())

            // Success needs both a 2xx code and a body; a 2xx with no body falls through to the
            // else branch and returns null.
            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("applyCouponResult", "Success")
                Log.e("applyCouponResult Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("applyCouponResult", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("applyCouponResult", "Inside response.code() == 403 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else
            {
                Log.e("applyCouponResult", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            return null
        }
    }

    /**
     * Removes a coupon with the same two-stage try as applyCoupon, so it returns the body or null.
     */
    suspend fun removeCoupon(data: RemoveCouponRequest, auth : String): ApplyRemoveCouponResponse?
    {
        val myResponse: Response<ApplyRemoveCouponResponse> = try {

            apiService.removeCoupon( auth, data)

        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("removeCoupon response.", "response.code - "+myResponse.code())

            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("removeCoupon", "Success")
                Log.e("removeCoupon Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("removeCoupon", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("removeCoupon", "Inside response.code() == 403 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else
            {
                Log.e("removeCoupon", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            return null
        }
    }

    /**
     * Updates a table booking with the caller's auth; the request and the response handling sit in
     * separate try blocks, and both give null on failure.
     */
    suspend fun updateTableBooking (data : UpdateBookingRequest , auth : String) : UpdateBookingResponse?
    {
        val myResponse: Response<UpdateBookingResponse> = try {

            apiService.updateTableBooking( auth, data)

        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("getTableBookingList response.", "response.code - "+myResponse.code())

            // The 400 and 403 branches only log the error body reference and return null, exactly
            // like the else branch.
            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("getTableBookingList", "Success")
                Log.e("getTableBookingList Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("getTableBookingList", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("getTableBookingList", "Inside response.code() == 403 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else
            {
                Log.e("getTableBookingList", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            return null
        }
    }

    /**
     * Cancels a table booking; returns the cancellation body on a 2xx with content and null in
     * every other case.
     */
    suspend fun cancelTableBooking (data : CancelBookingRequest , auth : String) : CancelBookingResponse?
    {
        val myResponse: Response<CancelBookingResponse> = try {

            apiService.cancelTableBooking( auth, data)

        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("getTableBookingList response.", "response.code - "+myResponse.code())

            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("getTableBookingList", "Success")
                Log.e("getTableBookingList Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("getTableBookingList", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("getTableBookingList", "Inside response.code() == 403 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else
            {
                Log.e("getTableBookingList", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            return null
        }
    }

    /**
     * Sends the influencer request with the caller's auth and returns its body, or null after any
     * error status or exception.
     */
    suspend fun becameInfluencer(data: BecameInfluencerRequest , auth : String): BecameInfluencerResponse?
    {
        val myResponse: Response<BecameInfluencerResponse> = try {

            apiService.becameInfluencer( auth, data)

        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("becameInfluencer response.", "response.code - "+myResponse.code())

            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("becameInfluencer", "Success")
                Log.e("becameInfluencer Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("becameInfluencer", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("becameInfluencer", "Inside response.code() == 403 + \n {"+myResponse.errorBody()+"}")
                null
            }
            else
            {
                Log.e("becameInfluencer", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            return null
        }
    }

    /**
     * Unauthenticated table home-screen call: no auth argument is taken or sent, and the result is
     * the body on success or null.
     */
    suspend fun callTableHomeDetailsAPI(data: TableHomeScreenDetailsRequest): TableHomeScreenDetailResponse?
    {
        val myResponse: Response<TableHomeScreenDetailResponse> = try {
            apiService.getTableHomeDetails(data)
        } catch (e: Exception) {
            return null
        }

        try
        {
            Log.e("callOtpVerificationAPI response.", "response.code - "+myResponse.code())

            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("callOtpVerificationAPI", "Success")
                Log.e("callOtpVerificationAPI Response", myResponse.body().toString())

                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {"+myResponse.errorBody()+"}")
                // The 400 and 403 branches log the code, the raw response and the message but do
                // not read the error content.
                Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {"+myResponse.code().toString()+"} + \n {"+myResponse.raw().toString()+"}")

                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {"+myResponse.code()+"} + \n {"+myResponse.errorBody()+"}")
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {"+myResponse.code().toString()+"} + \n {"+myResponse.raw().toString()+"}")
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {"+myResponse.message().toString()+"}")

                null
            }
            else
            {
                Log.e("callOtpVerificationAPI", "Error")
                null
            }
        }
        catch (e: Exception)
        {
            return null
        }
    }

// ZalvovelRepository holds the suspend calls that fetch restaurant lists,
// report issues, and handle food orders, receipts and order status.
// Each call returns the response body on success and null otherwise.
    suspend fun getTableRestaurantListAPI(
        data: GetTableRestaurantListRequest,
        filteredMap: HashMap<String, Any>?,
        otherFilters: List<OtherFilter>?
    ): GetRestaurantListResponse? {
        // Unlike getRestaurantListAPI, this call also merges a caller-supplied map and then posts
        // everything to the same getRestaurantList endpoint, so it reuses
        // GetRestaurantListResponse.
        val token: String = SessionManager.getAuthorizationToken() ?: ""
        val params = HashMap<String, Any>()
        params["app_token"] = data.app_token
        params["language_id"] = data.language_id
        params["user_id"] = data.user_id
        params["latitude"] = data.latitude
        params["longitude"] = data.longitude

        if (data.search_keyword.isNotEmpty()) {
            params["search_keyword"] = data.search_keyword
        }
        // start, length and table_booking are sent in every request; the filters below are added
        // only when they hold a value.
        params["start"] = data.start
        params["length"] = data.length
        params["table_booking"] = data.table_booking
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

        // Each filter adds its type as both key and value; entries with the same type overwrite
        // each other, leaving one key per type.
        if (otherFilters != null) {
            for (item in otherFilters) {
                params[item.type] = item.type
            }
        }

        // The caller's map is applied last, so its entries override anything set above; for
        // example, params["price"] = "2" from the request and filteredMap["price"] = "3" send "3".
        // A null or empty map changes nothing.
        if (filteredMap != null && filteredMap.isNotEmpty()) {
            for (i in filteredMap) {
                // Writes each merged pair to standard output, separately from Logcat.
                println("${i.key} = ${i.value}")
                params[i.key] = i.value
            }
        }
        try {
            // A missing session token leaves the header as "Bearer ".
            val token_code = "Bearer $token"
            val response = apiService.getRestaurantList(
                token_code,
                params
            )
            Log.e("getRestaurantListAPI response.", "response.code - " + response.code())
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
            // Errors from building the request or from the network return null; error statuses
            // reach the same null through the return after the if chain.
            return null
        }
        return null
    }

    /**
     * Sends a report with the caller's auth; a 2xx with a body returns it, 400 and 403 log extra
     * detail, and every other outcome gives null.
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
     * Places a food order with the caller's auth and returns the order body on success; a rejected
     * order and a network failure both come back as null.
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
     * Fetches the payment status of a food order; only a 2xx with a body is returned, and
     * everything else ends in null.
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

    /**
     * Fetches an order receipt with the caller's auth string as given; any non-success status
     * falls out of the if chain to return null.
     */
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

    /**
     * Polls order status with the caller's auth; error statuses are only logged, so callers see
     * null for them and for exceptions alike.
     */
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

/**
 * Each call wraps one ApiService request and reduces every outcome to the parsed body or null. A
 * non-2xx status, a 2xx with no body, and any thrown exception all give null, so callers cannot
 * tell a rejected request from a network failure.
 */
    //region cancelFoodOrder
    suspend fun cancelFoodOrder(data: CancelFoodOrderRequest, auth: String): CancelFoodOrderResponse? {
        try {
            val response = apiService.cancelFoodOrder(auth, data)
            // The inner try is itself the returned expression, so exceptions while reading the
            // response become null without reaching the outer catch, which then covers only the
            // request.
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

    //region myFoodOrderList
    suspend fun myFoodOrderList(data: MyFoodOrderListRequest, auth: String): MyFoodOrderListResponse? {
        // Lists the user's food orders with the caller's auth, using the same try-expression
        // structure as cancelFoodOrder, so it returns the list body or null.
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
        // Unauthenticated CMS page call; a 403 is mapped from its error body into a
        // CMSPageResponse with status forced to true, while 400 and other failures give null.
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
                    // The error body is nullable; if it is null the !! throws, and the inner
                    // try-expression turns that into null.
                    val responseBodyStr: ResponseBody? = response.errorBody()
                    val getJSONResponse = responseBodyStr!!.string()
                    val gson = Gson()
                    val jsonObject = JSONObject(getJSONResponse)
                    // put overwrites any status already present, so for example
                    // {"status":false,"message":"m"} maps as status true with message "m".
                    jsonObject.put("status", true)
                    val getString = jsonObject.toString()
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
        // Both the auth string and the url are passed to ApiService exactly as the caller gives
        // them, together with the GPTRequest; the result is the body on success, null otherwise.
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
        // Posts a review with the caller's auth and returns an AddReviewResponse, the same type
        // that addFoodOrderReview returns.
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
        // Sends a reorder request with the caller's auth; each failure, whether a status or an
        // exception, returns null.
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
        // Searches events and vouchers with the caller's auth; the body is returned only for a 2xx
        // that carries content.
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
        // Requests a coupon with the caller's auth; 400 and 403 log the error body reference, and
        // all failures return null.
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

/**
 * Repository for the app's suspend API calls. Each call logs the response and
 * returns null on failure; some map a 403 error body to a response.
 */
    suspend fun getNotificationAPI(
        data: NotificationRequest,
    ): NotificationResponse? {
        // The header value is the stored token alone, without the "Bearer " prefix that the other
        // session-based methods add; with no session an empty string is sent.
        var response: NotificationResponse? = null
        try {
            val responseData =
                apiService.getNotifications(SessionManager.getAuthorizationToken()?:"", data)
            Log.e("getNotificationAPI response.", "response.code - " + responseData.code())
            if (responseData.isSuccessful && responseData.body() != null) {
                // The body is stored rather than returned; the 400 and 403 branches set null
                // explicitly, and the else branch leaves the initial null.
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
            // Any exception from the request or from reading the response resets the result to
            // null before the single return.
            response = null
        }
        return response
    }

    /**
     * Deletes the account with the session bearer token; a 403 error body is mapped into a
     * DeleteAccountResponse with status forced to true, so callers get a non-null object for that
     * code.
     */
    suspend fun deleteAccountAPI(
        data: DeleteAccountRequest,
    ): DeleteAccountResponse? {
        var response: DeleteAccountResponse? = null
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
                // string() consumes the error body; a null body makes the !! throw, and the catch
                // turns that into null.
                val errorResponse = responseData.errorBody()!!.string()
                val gson = Gson()
                val jsonObj = JSONObject(errorResponse)
                // put replaces any existing status, so the mapped 403 result always carries status
                // true whatever the server sent.
                jsonObj.put("status", true)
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
     * Fetches reward history through getRewardPoints with the session bearer token; the 403
     * handling mirrors deleteAccountAPI, building a RewardHistoryResponse with status true.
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
                jsonObj.put("status", true)
                // Gson maps the rewritten JSON onto RewardHistoryResponse; keys with no matching
                // field are ignored.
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
     * Authenticated OTP check through doPhoneVerification, unlike callOtpVerificationAPI, which
     * sends no header; both return VerifyOTPResponse, and every failure here gives null.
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
     * Sends an OTP through sendOTPAPI with the session bearer token; 400 and 403 log details and
     * set null, and exceptions also leave null.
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
     * Posts a food-order review with the caller's auth and returns it as AddReviewResponse, the
     * model addReview uses; the body is kept only for a 2xx with content.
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
            // Any exception from the request or from reading the response sets the result to null
            // before the final return.
            response = null
        }
        return response
    }

}
