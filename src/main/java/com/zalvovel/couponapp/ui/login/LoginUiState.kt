/*
 * Holds the login screen's immutable form and status values, whose defaults describe an empty,
 * idle form.
 */
package com.zalvovel.couponapp.ui.login

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

/**
 * The country code default is read from SessionManager whenever an instance is created without
 * one.
 */
data class LoginUiState(
    val countryCode: CountryCode? = SessionManager.countryCode,
    val phoneNumber: String = "",
    val isLoginFailed: Boolean = false,
    val isLoading: Boolean = false,
    val validationMessage: Any? = null,
    val showMessage:Boolean =false,
    val isLogin:Boolean =false

)
