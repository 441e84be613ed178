/*
 * Continue action that runs one of the view model's combined validations, full name plus email or
 * full name plus phone number, or, when offline, sets the no-internet dialog flag instead.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants

// Validates email when coming from login, phone number otherwise; needs network.
internal class ValidateAndContinue(
    private val isNavigatedFromLoginScreen: Boolean,
    private val context: Context,
    private val viewModel: UserInfoScreenViewModel,
    private val noInternetDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The origin flag is fixed for each instance, so an instance always takes the same branch;
        // connectivity is checked again on every call.
        if (isNavigatedFromLoginScreen) {
            if (Constants.isNetworkAvailable(context)) {
                viewModel.fullNameAndEmailValidations()
            } else {
                noInternetDialog.value = true
            }
        } else {
            if (Constants.isNetworkAvailable(context)) {
                viewModel.fullNameAndPhoneNumberValidation()
            } else {
                noInternetDialog.value = true
            }
        }
    }
}
