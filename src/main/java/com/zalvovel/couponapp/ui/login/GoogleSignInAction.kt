/*
 * Click handler for Google sign-in: when the network check passes it launches the client's sign-in
 * intent through an activity-result launcher, and otherwise it sets the shared no-internet dialog
 * flag.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants
import com.google.android.gms.auth.api.signin.GoogleSignInClient

internal class GoogleSignInAction(
    private val context: Context,
    private val googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val googleSignInClient: GoogleSignInClient,
    private val noInternetDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            // The chosen account comes back as an ActivityResult in the launcher's registered
            // callback, so invoke returns nothing.
            googleSignInLauncher.launch(googleSignInClient.signInIntent)
        } else {
            // Offline taps launch nothing; only the dialog state changes, and this class never
            // clears it.
            noInternetDialog.value = true
        }
    }
}
