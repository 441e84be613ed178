/*
 * Click handler that starts Facebook login only when the network check passes, and otherwise
 * raises the shared no-internet dialog flag.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants
import com.facebook.CallbackManager

internal class FacebookSignInAction(
    private val context: Context,
    private val fbLauncher: ManagedActivityResultLauncher<Collection<String>, CallbackManager.ActivityResultParameters>,
    private val noInternetDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            // Requests email and public profile permissions; the login result arrives through the
            // launcher's callback, not from this call.
            fbLauncher.launch(listOf("email", "public_profile"))
        } else {
            // Offline taps only set the flag; nothing here resets it to false.
            noInternetDialog.value = true
        }
    }
}
