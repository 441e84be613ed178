/*
 * Close handler for the phone OTP dialog that stops the view model's timer before running the
 * dismiss callback.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.util.Log

internal class PhoneOTPCloseAction(
    private val viewModel: PhoneOTPViewModel,
    private val onDismissClick:()->Unit
):()->Unit {
    override fun invoke() {
        Log.e("close Button","Close button clicked")
        viewModel.stopTimer()
        onDismissClick()
    }
}
