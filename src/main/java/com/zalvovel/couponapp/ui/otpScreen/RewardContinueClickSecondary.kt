/*
 * Performs the same steps as RewardContinueClickPrimary: hides the reward dialog, calls the
 * continue callback, clears the verify result, marks the OTP verified and sets
 * Constants.IS_NEW_USER to 0.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.util.Constants

internal class RewardContinueClickSecondary(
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
