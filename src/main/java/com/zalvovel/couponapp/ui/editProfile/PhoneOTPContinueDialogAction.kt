/*
 * Continue handler for the reward dialog with the same steps as PhoneOTPContinueAction: hide the
 * dialog, stop the timer, run the callback, then clear the verify result.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.util.Constants

internal class PhoneOTPContinueDialogAction(
    private val rewardDialogFlag: MutableState<Boolean>,
    private val viewModel: PhoneOTPViewModel,
    private val continueButtonClicked:()-> Unit,
    private val isOTPVerified: MutableState<Boolean>
):()->Unit{
    override fun invoke() {
        rewardDialogFlag.value = false
        viewModel.stopTimer()
        continueButtonClicked()
        viewModel.clearVerifyOTPResult()
        // Marks the OTP verified before the new-user flag is reset to 0.
        isOTPVerified.value = true
        Constants.IS_NEW_USER = 0
    }
}
