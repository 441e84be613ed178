/*
 * Save-button handler: with a network connection it asks the view model to validate and calls
 * saveData only if validation passes; otherwise it sets noInternetDialog to true and saves
 * nothing.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants
import kotlin.jvm.internal.Lambda

internal class SaveProfileClickLambda(
    private val context: Context,
    private val viewModel: EditProfileViewModel,
    private val noInternetDialog: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context = context)) {
            val isValid = viewModel.validateData()
            if (isValid)
                viewModel.saveData()
        } else {
            noInternetDialog.value = true
        }
    }
}
