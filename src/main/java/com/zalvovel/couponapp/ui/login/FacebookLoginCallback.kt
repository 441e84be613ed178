/*
 * Receives the outcome of a Facebook login and turns a success into a social login on the view
 * model. On success it sends an asynchronous Graph request for the user's profile. It then passes
 * the id, the email, the joined full name and the provider tag "facebook" to socialLoginAPI. Login
 * errors and JSON errors are shown as a long toast, and a cancellation is only printed.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import org.json.JSONException

class FacebookLoginCallback(private val viewModel: LoginViewModel,private val context: Context) :
    FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
       println("onSuccess $result")

        val accessToken = result.accessToken
        Log.e("accessToken", ""+result.accessToken)
        // Fetch the user's profile fields and log in with them
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { `object`, response ->
            try {
                Log.e("GraphRequest Response Object", ""+`object`)
                val facebookID = `object`!!.getString("id")
                val email = `object`.getString("email")
                val firstName = `object`.getString("first_name")
                val lastName = `object`.getString("last_name")
                Log.e("id", ""+facebookID)
                Log.e("email", ""+email)
                Log.e("firstName", ""+firstName)
                Log.e("lastName", ""+lastName)
                // First and last name are joined with one space, so "Ana" and "Lee" give "Ana
                // Lee".
                viewModel.socialLoginAPI(facebookID,email,firstName+" "+lastName,"facebook")
            } catch (e: JSONException) {
                // An error occurred
                Log.e("Facebook Authentication", "Auth Exception -> $e")
                Toast.makeText(context, "Facebook Authentication Failed.$e", Toast.LENGTH_LONG).show()
            }
        }
        val parameters = Bundle()
        // getString in the callback throws JSONException if one of these fields is missing from
        // the reply, which lands in the catch and its toast.
        parameters.putString("fields", "email,first_name,last_name")
        request.parameters = parameters
        // The callback above runs later, after onSuccess has already returned.
        request.executeAsync()
    }

    override fun onCancel() {
        // Handle cancellation

        println("onCancel")
    }

    override fun onError(error: FacebookException) {
        // Handle error

        println("onError $error")
        Toast.makeText(context, "Facebook Authentication Failed.$error", Toast.LENGTH_LONG).show()
    }
}
