/*
 * Hides the alert dialog by clearing its shared visibility state, then passes the context to
 * navigateAppToSettings.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.content.Context
import androidx.compose.runtime.MutableState

internal class OpenAppSettingsClick(
    private val context: Context,
    private val alertDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        alertDialog.value = false
        navigateAppToSettings(context)
    }
}
