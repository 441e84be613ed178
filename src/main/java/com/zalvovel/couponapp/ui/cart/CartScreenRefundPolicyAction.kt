/*
 * Opens a fixed web page in a Custom Tab with default builder settings each time this no-argument
 * function is invoked.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

internal class CartScreenRefundPolicyAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val URL = "https://shop.example/cancel-refund-policy/"
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(URL))
    }
}
