/*
 * Continue handler run after OTP verification: hides the reward dialog, stops the timer and calls
 * the continue callback before clearing the verify result.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.util.Constants

internal class PhoneOTPContinueAction(
    private val rewardDialogFlag:MutableState<Boolean>,
    private val viewModel: PhoneOTPViewModel,
    private val continueButtonClicked:()-> Unit,
    private val isOTPVerified:MutableState<Boolean>
):()->Unit {
    override fun invoke() {
        rewardDialogFlag.value = false
        viewModel.stopTimer()
        continueButtonClicked()
        viewModel.clearVerifyOTPResult()
        isOTPVerified.value = true
        // Also marks verification done and resets the global new-user flag to 0.
        Constants.IS_NEW_USER = 0
    }
}
