package com.zalvovel.couponapp.ui.userInfoScreen

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

/**
 * countryCode defaults to SessionManager.countryCode, read afresh whenever an instance is built
 * without one.
 */
data class UserInfoUiState(
    val userFullName: String = "",
    val userFullNameError: Boolean = false,
    val phoneNumber: String = "",
    val phoneNumberError: Boolean = false,
    val emailId: String = "",
    val emailIdError: Boolean = false,
    val countryCode: CountryCode? = SessionManager.countryCode,
    val message: Any? = null,
    val showMessage: Boolean = false,
)
