/*
 * Checks each HTTP response as it passes back through OkHttp and may swap its body. A 200 response
 * whose body parses as a JSON object is rebuilt: if it has an encryptedData field, that field goes
 * to EncryptionDecryptionHelper.decrypt and the result's text becomes the body; otherwise the
 * object's re-serialized text does. A 403 first sends a local force-logout broadcast and then gets
 * the same JSON rebuild. Other statuses, and any exception while parsing, return the response as
 * received.
 */
package com.zalvovel.couponapp.network

import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalvovel.couponapp.Zalvovel20Application

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

class ApiResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var modifiedResponse: Response? = null

        val originalResponse = chain.proceed(chain.request())


        // Check if the response is successful


        if (originalResponse.code == 200) {
            try {
                val originalResponseBody = originalResponse.body
                val contentType = originalResponseBody?.contentType()
                // The body is peeked, so the original response stays readable if no rebuild
                // happens below.
                val bodyString = originalResponse.peekBody(Long.MAX_VALUE).string()
                // A body that is empty or is not a JSON object throws here, and the catch below
                // leaves the original response in place.
                val bodyJson = JSONObject(bodyString?:"")
                Log.d("okhttp - response",bodyJson.toString())


                if(bodyJson.has("encryptedData")){
                    Log.d("okhttp - encrypted - response",bodyJson.toString())
                    // When the value is a JSON string, toString gives its raw text without quotes.
                    val encryptedString = bodyJson.get("encryptedData").toString()
                    var newResponseBody = EncryptionDecryptionHelper.decrypt(encryptedString)
                    // The new body keeps the original content type even though its text is now the
                    // decrypt result.
                    modifiedResponse  = originalResponse.newBuilder()
                        .body(
                            newResponseBody.toString().toResponseBody(contentType)
                        ).build()
                }else{
                    // The body is replaced even without encryptedData, using the parsed object's
                    // re-serialized text instead of the bytes that were received.
                    modifiedResponse  = originalResponse.newBuilder()
                        .body(
                            bodyJson.toString().toResponseBody(contentType)
                        ).build()

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if(originalResponse.code == 403){
            try {
                Log.e("response.Code - 403", ""+originalResponse.body)
                val originalResponseBody = originalResponse.body

                val contentType = originalResponseBody?.contentType()
                Log.e("okhttp - contentType - 403",contentType.toString())

                // Nested so that a broadcast failure cannot skip the response rebuild below.
                try {

                    // With no application context the broadcast is skipped silently and the 403
                    // handling goes on.
                    Zalvovel20Application.context?.let {
                        LocalBroadcastManager.getInstance(it)
                            .sendBroadcast(
                                Intent("force-logout").putExtra("message","Session Expire")
                            )
                    }
                }catch (e:Exception){
                    Log.e("send Broadcast", ""+e)

                }

                val bodyString = originalResponse.peekBody(Long.MAX_VALUE).string()
                // A 403 body that is not a JSON object throws here after the broadcast has already
                // gone out, so the original response is returned.
                val bodyJson = JSONObject(bodyString)
                Log.e("okhttp - response body - 403", bodyJson.toString() ?: "")

                modifiedResponse = originalResponse.newBuilder()
                    .body(bodyJson.toString().toResponseBody(contentType)).build()

            }catch (e:Exception){
                Log.e("403 Exception:", ""+e.message)


            }
        }

        // For example, a 404, or a 200 whose body is plain text, leaves modifiedResponse null, so
        // the caller gets originalResponse unchanged.
        return modifiedResponse ?: originalResponse
    }
}
