/*
 * Opens the help page in a Custom Tab; each click also writes an error-level log entry.
 */
package com.zalvovel.couponapp.ui.trackOrder

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent

internal class OpenHelpAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Log.e("Help ", "Help Clicked")
        // Default builder, so no toolbar colour or other customisation is applied.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(
            context,
            Uri.parse("https://app.example/app-help/")
        )
    }
}
