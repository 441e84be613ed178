/*
 * Holds the user info screen's entered name, phone and email, each with its own error flag, plus a
 * shared error message with its visibility and a country code that defaults from SessionManager.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

data class UserInfoUiState(
    val userFullName: String = "",
    val isFullNameError: Boolean = false,
    val phoneNumber: String = "",
    val isPhoneNumberError: Boolean = false,
    val emailId: String = "",
    val isEmailError: Boolean = false,
    val countryCode: CountryCode? = SessionManager.countryCode,
    val errorMessage: Any? = null,
    val isErrorVisible: Boolean = false,
)
