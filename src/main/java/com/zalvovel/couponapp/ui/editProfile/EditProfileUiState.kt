/*
 * Holds one immutable snapshot of the edit-profile form: field values, message state and one error
 * flag per validated field. Defaults are read from SessionManager each time an instance is built
 * with no arguments. A null or empty session value becomes an empty string. The phone number also
 * stays empty unless the session user has both a phone and a phone_code.
 */
package com.zalvovel.couponapp.ui.editProfile

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode

/**
 * birthday and anniversary start as the session's raw strings. EditProfileViewModel's init parses
 * them as yyyy-MM-dd and replaces them with the dd MMM yyyy display form.
 */
data class EditProfileUiState(
    // Basic Information
    val countryCode: CountryCode? = SessionManager.countryCode,
    val fullName: String = "${SessionManager.user?.name.let { if (it.isNullOrEmpty()) "" else it }}",
    val email: String =
        "${SessionManager.user?.email.let { if (it.isNullOrEmpty()) "" else it }}",
    val phoneNumber: String =
        "${SessionManager.user?.phone.let { if (it.isNullOrEmpty() || SessionManager.user?.phone_code.isNullOrEmpty()) "" else it }}",

    // Special Occasions
    val birthday: String =
        "${
            SessionManager.user?.date_of_birth.let {
                if (it.isNullOrEmpty()) {
                    ""
                } else {
                    it
                }
            }
        }",
    val anniversary: String = "${
        SessionManager.user?.anniversary_date.let { if (it.isNullOrEmpty()) "" else it }
    }",

    // Preferences
    val dietaryPref: String = "",
    val specialRequest: String = "",

    //messages
    val showMessage: Boolean = false,
    val message: Any? = null,

    //Error
    val fullNameError: Boolean = false,
    val emailError: Boolean = false,
    val phoneNumberError: Boolean = false,
    val birthdayError: Boolean = false,
    val anniversaryError: Boolean = false
)
