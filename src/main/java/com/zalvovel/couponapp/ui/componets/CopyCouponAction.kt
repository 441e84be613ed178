/*
 * Click action that shows a short toast with the given message, then copies the coupon code
 * through copyToClipboard.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.Context
import android.widget.Toast

internal class CopyCouponAction(
    private val context: Context,
    private val toastMsg: String,
    private val couponCode: String
) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
        copyToClipboard(context, couponCode)
    }
}
