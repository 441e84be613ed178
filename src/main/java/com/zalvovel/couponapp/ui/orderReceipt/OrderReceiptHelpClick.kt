/*
 * When help is clicked, it logs the click and opens a fixed support page in a Custom Tab built
 * with default settings. The tab is launched from the context given at construction.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent

class OrderReceiptHelpClick( private val context : Context) : () -> Unit {
    override fun invoke() {
        Log.e("Help ", "Help Clicked")
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()

        val customTabsIntent = builder.build()
        val url = "https://support.example/app-help/"
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

}
