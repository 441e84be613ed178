package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.LoginRequest
import com.zalvovel.couponapp.model.request.OtpVerificationRequest
import com.zalvovel.couponapp.model.request.ResendOTPRequest
import com.zalvovel.couponapp.model.request.SocialLoginRequest
import com.zalvovel.couponapp.model.request.SplashRequest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.request.UpdateProfileRequest
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.SocialLoginResponse
import com.zalvovel.couponapp.model.response.SplashResponse
import com.zalvovel.couponapp.model.response.SystemOptionsResponse
import com.zalvovel.couponapp.model.response.UpdateProfileResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

// Network calls that fetch system options, splash data, login, social login,
// OTP verification, OTP resend and profile update through the injected ApiService.
class ZalvovelRepository @Inject constructor(private val apiService: ApiService) {

    /**
     * Returns the body only for a 2xx with a non-null body. Any other status, an empty body, or a
     * thrown exception gives null.
     */
    suspend fun getSystemOptionAPI(data: SystemOptionRequest): SystemOptionsResponse? {
        return try {
            val response = apiService.getSystemOptions(data)
            Log.e("getSystemOptionAPI response.", "response.code - ${response.code()}")
            if (response.isSuccessful && response.body() != null) {
                Log.e("getSystemOptionAPI", "Success")
                Log.e("getSystemOptionAPI Response", "${response.body()}")
                return response.body()!!
            } else {
                Log.e("getSystemOptionAPI", "Error")
                return null
            }
        } catch (e: Exception) {
            null
        }
    }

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

    suspend fun callLoginAPI(data: LoginRequest): LoginResponse? {
        return try {
            val response = apiService.doLogin(data)
            Log.e("callLoginAPI response.", "response.code - ${response.code()}")
            Log.e("callLoginAPI response.", "response.code - ${response.code()}")
            // The success check runs first. A 2xx with an empty body matches neither 400 nor 403
            // and falls through to else.
            when {
                response.isSuccessful && response.body() != null -> {
                    Log.e("callLoginAPI", "Success")
                    Log.e("callLoginAPI Response", "${response.body()}")
                    return response.body()!!
                }
                response.code() == 400 -> {
                    Log.e("callLoginAPI", "Inside response.code() == 400")
                    // Retrofit leaves body() null for non-2xx codes, so a 400 also ends up
                    // returning null here.
                    return response.body()
                }
                response.code() == 403 -> {
                    Log.e("callLoginAPI", "Inside response.code() == 403")
                    // A 403 returns a non-null response with the false flag and a session-expired
                    // message. Callers must check that flag rather than test for null.
                    return LoginResponse(null, "Your session has expired.", false)
                }
                else -> {
                    Log.e("callLoginAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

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
                    // A 400 is handled the same as any other failure; only the log line differs.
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
     * The 400, 403 and other failure paths all return null, so callers cannot tell them apart. The
     * distinction appears only in the logs.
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
     * The resend response is parsed as a LoginResponse. Every non-success path returns null
     * without logging.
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

    suspend fun updateProfileAPI(data: UpdateProfileRequest): UpdateProfileResponse? {
        return try {
            // If no token is stored, the header is still sent as the Bearer prefix with nothing
            // after it.
            val token = ("Bearer " + SessionManager.getAuthorizationToken().orEmpty())
            val response = apiService.updateProfile(token, data)
            Log.e("updateProfileAPI response.", "response.code - ${response.code()}")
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
                response.code() == 403 -> {
                    // For a 403, this tries to rebuild an UpdateProfileResponse from the error
                    // body. Any failure in that parse leaves errorResponseObj null, so the caller
                    // gets null.
                    var errorResponse: String? = null
                    var errorResponseObj: UpdateProfileResponse? = null
                    try {
                        var gson = Gson()
                        // If the error body is absent, the !! throws, which the catch below
                        // absorbs, so the method returns null.
                        val errorBody: ResponseBody = response.errorBody()!!
                        // string() consumes the body stream, so the text is kept in errorResponse
                        // and never read from errorBody again.
                        errorResponse = errorBody.string()
                        Log.e("responseErrorBody", errorResponse)
                        val jsonObj = JSONObject(errorResponse)
                        // The value is not used, but getString throws when "message" is missing,
                        // which sends a body without that key to the null result.
                        jsonObj.getString("message")
                        // The "data" entry is dropped before Gson reads the JSON, so the returned
                        // object never carries a data value.
                        jsonObj.remove("data")
                        val rest = jsonObj.toString()
                        errorResponseObj = gson.fromJson(rest, UpdateProfileResponse::class.java)
                    } catch (e: Exception) {
                        // Unparseable error body: errorResponseObj stays null
                    }
                    return errorResponseObj
                }
                else -> {
                    return null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

}
