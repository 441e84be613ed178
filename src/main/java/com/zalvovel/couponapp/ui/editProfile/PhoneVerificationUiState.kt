/*
 * Holds the phone verification screen's input, error, loading and message state as one immutable
 * value, with defaults for an empty idle form.
 */
package com.zalvovel.couponapp.ui.editProfile

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

/**
 * The countryCode default reads SessionManager each time an instance is built without one.
 */
data class PhoneVerificationUiState(
    val countryCode: CountryCode? = SessionManager.countryCode,
    val phoneNumber: String = "",
    val phoneNumberError: Boolean = false,
    val isLoading: Boolean = false,
    val message: Any? = null,
    val showMessage: Boolean = false,
    val isLogin: Boolean = false
)
