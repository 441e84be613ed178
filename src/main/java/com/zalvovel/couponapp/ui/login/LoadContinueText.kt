/*
 * Fills the continue-button label state from the string map under the key continue_btn, with the
 * bundled resource text passed alongside the key.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.util.Constants

internal fun loadContinueText(
    context: Context,
    stringTxt: MutableState<String>
) {
    // Overwrites any previous value, and readers of this state recompose with the new text.
    stringTxt.value =
        Constants.getStringFromMap("continue_btn", context.getString(R.string.continue_btn))
}
