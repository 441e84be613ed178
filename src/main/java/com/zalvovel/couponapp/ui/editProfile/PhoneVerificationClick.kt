/*
 * Decides what a tap on the phone action does. It reads the session's stored number and the latest
 * profile response when tapped, not when built.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

internal class PhoneVerificationClick(private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel, private val openAddPhoneScreen: Function1<Boolean, Unit>, private val getProfileResponseData: State<Resource<GetProfileResponse>?>, private val uiState: State<EditProfileUiState>) : Function0<Unit> {
    override fun invoke() {
        // A stored number counts only if it is non-empty and not the literal text "null".
        // Otherwise the add-phone screen opens with false.
        if (SessionManager.phoneNumber != null && !SessionManager.phoneNumber.isNullOrEmpty() && SessionManager.phoneNumber != "null") {
            // A non-zero is_phone_verified opens the add-phone screen with true. A null or 0 value
            // sends an OTP instead.
            if (getProfileResponseData.value?.data?.data?.user?.is_phone_verified != null && getProfileResponseData.value?.data?.data?.user?.is_phone_verified!! != 0) {
                openAddPhoneScreen(true)
            } else {
                viewModel.sendOTP(uiState.value.countryCode?.phoneCode, uiState.value.phoneNumber, uiState.value.countryCode?.nameCode)
            }
        } else {
            openAddPhoneScreen(false)
        }
    }
}
