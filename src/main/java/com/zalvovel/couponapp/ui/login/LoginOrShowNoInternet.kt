/*
 * Submit handler that asks the view model to log in when the network check passes, and otherwise
 * raises the shared no-internet dialog flag.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants

internal class LoginOrShowNoInternet(
    private val context: Context,
    private val viewModel: LoginViewModel,
    private val noInternetDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            viewModel.login()
        } else {
            // Offline, no login call is made; only the dialog flag changes.
            noInternetDialog.value = true
        }
    }
}
