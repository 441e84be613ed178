/*
 * Submits the report by reading the device's Android ID and passing it, with the coupon, resId and
 * location strings, to the view model.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import android.content.Context
import android.provider.Settings

import com.zalvovel.couponapp.ui.MainActivity

internal class SendRequestAction(
    private val viewModel: ReportUsScreenViewModel,
    private val context: Context,
    private val couponId: String,
    private val resId: String,
    private val latitude: String,
    private val longitude: String,
) : Function0<Unit> {
    override fun invoke() {
        // The context must be a MainActivity, or this cast throws.
        val id: String = Settings.Secure.getString((context as MainActivity).contentResolver, Settings.Secure.ANDROID_ID)
        viewModel.sendRequest(id,couponId, resId, latitude, longitude)
    }
}
