/*
 * Immutable state for a phone-number login form, updated through data-class copy.
 */
package com.zalvovel.couponapp.ui.myAccount

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

/**
 * countryCode is read from SessionManager whenever a state is built without one.
 */
data class LoginUiState(
    val countryCode: CountryCode? = SessionManager.getCountryCode(),
    val phoneNumber: String = "",
    val phoneNumberError: Boolean = false,
    val isLoading: Boolean = false,
    val message: Any? = null,
    val showMessage: Boolean = false,

    val isLogin: Boolean = false

)
