/*
 * Closes the reward dialog, runs the continue callback, clears the view model's verify result,
 * marks the OTP as verified and sets the global new-user flag to 0.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.util.Constants

internal class RewardContinueClickPrimary(
    private val rewardDialogFlag: MutableState<Boolean>,
    private val continueButtonClicked: () -> Unit,
    private val viewModel: OtpScreenViewModel,
    private val isOtpVerified: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {

        rewardDialogFlag.value = false
        continueButtonClicked()
        viewModel.clearVerifyOTPResult()

        isOtpVerified.value = true
        Constants.IS_NEW_USER = 0

    }

}
