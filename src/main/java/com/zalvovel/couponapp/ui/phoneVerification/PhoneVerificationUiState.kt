/*
 * Immutable snapshot of the phone verification screen: country, typed number, loading and error
 * flags, and a message.
 */
package com.zalvovel.couponapp.ui.phoneVerification

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

data class PhoneVerificationUiState(
    val countryCode: CountryCode? = SessionManager.countryCode,
    val phoneNumber: String = "",
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val message: Any? = null,
    val showMessage: Boolean = false,
    val isLogin: Boolean = false,
)
