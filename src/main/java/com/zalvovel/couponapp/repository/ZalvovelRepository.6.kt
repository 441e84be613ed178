package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.ApplyCouponRequest
import com.zalvovel.couponapp.model.request.BecameInfluencerRequest
import com.zalvovel.couponapp.model.request.CancelBookingRequest
import com.zalvovel.couponapp.model.request.GetBookingListRequest
import com.zalvovel.couponapp.model.request.RemoveCouponRequest
import com.zalvovel.couponapp.model.request.TableHomeScreenDetailsRequest
import com.zalvovel.couponapp.model.request.UpdateBookingRequest
import com.zalvovel.couponapp.model.response.ApplyRemoveCouponResponse
import com.zalvovel.couponapp.model.response.BecameInfluencerResponse
import com.zalvovel.couponapp.model.response.CancelBookingResponse
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.model.response.TableHomeScreenDetailResponse
import com.zalvovel.couponapp.model.response.UpdateBookingResponse
import com.zalvovel.couponapp.network.ApiService
import retrofit2.Response

// Remote calls for table bookings, coupons, influencer status and the table home screen.
// Each call returns the body on success and null on failure, logging its progress along the way.
class ZalvovelRepository(private val apiService: ApiService) {

    // getTableBookingList
    suspend fun getTableBookingList (data : GetBookingListRequest , auth : String) : GetBookingListResponse?
    {
        // Any exception thrown by the call (no connection, timeout, unreadable body) ends here
        // with null before a status is logged. Callers cannot tell it apart from an error status.
        val myResponse: Response<GetBookingListResponse> = try {

            // The auth token is passed first and the request body second. The other authenticated
            // calls in this class pass them in the same order.
            apiService.getTableBookingList( auth, data)

        } catch (e: Exception) {
            return null
        }

        // This second guard makes any exception raised while logging or reading the response
        // return null as well.
        try
        {
            Log.e("getTableBookingList response.", "response.code - "+myResponse.code())

            // isSuccessful covers codes 200 to 299. A 2xx reply with no body, such as 204, skips
            // this branch and falls through to the final else, returning null.
            return if (myResponse.isSuccessful && myResponse.body() != null)
            {
                Log.e("getTableBookingList", "Success")
                Log.e("getTableBookingList Response", myResponse.body().toString())

                // Retrofit converts the body once, so the repeated body() calls all return the
                // same object.
                myResponse.body()
            } else if(myResponse.code() == 400)
            {
                // The 400 and 403 branches differ from the final else only in what they log. All
                // three return null.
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
                // Any other status, including 401 and 5xx, ends here. The only detail logged is
                // the code logged above.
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
     * Follows the getTableBookingList flow and returns null on any failure. It shares its response
     * type with removeCoupon.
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
     * Follows the same flow as applyCoupon and returns the same response type.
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
     * Follows the getTableBookingList flow: the body on a 2xx with content, otherwise null.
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
     * Follows the getTableBookingList flow: the body on a 2xx with content, otherwise null.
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
     * Follows the getTableBookingList flow: the body on a 2xx with content, otherwise null.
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
     * Unlike the other calls, this one sends no auth token, only the request body.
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
                // raw() is the underlying OkHttp response, so this line also logs its protocol,
                // status message and URL.
                Log.e("callOtpVerificationAPI", "Inside response.code() == 400 + \n {"+myResponse.code().toString()+"} + \n {"+myResponse.raw().toString()+"}")

                null
            }
            else if(myResponse.code() == 403)
            {
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {"+myResponse.code()+"} + \n {"+myResponse.errorBody()+"}")
                Log.e("callOtpVerificationAPI", "Inside response.code() == 403 + \n {"+myResponse.code().toString()+"} + \n {"+myResponse.raw().toString()+"}")
                // message() is the HTTP reason phrase from the status line.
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
}
