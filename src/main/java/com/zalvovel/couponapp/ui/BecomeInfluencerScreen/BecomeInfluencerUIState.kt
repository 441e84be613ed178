/*
 * Immutable snapshot of the become-influencer form: five text fields, a pending message and
 * per-field error flags, all empty or false by default.
 */
package com.zalvovel.couponapp.ui.BecomeInfluencerScreen

data class BecomeInfluencerUIState(
    val fullName: String = "",
    val socialMediaHandler: String = "",
    val tentativeCharges: String = "",
    val emailAddress: String = "",
    val remarks: String = "",
    val showMessage: Boolean = false,
    val message: Any? = null,
    val fullNameError: Boolean = false,
    val socialMediaHandlerError: Boolean = false,
    val tentativeChargesError: Boolean = false,
    val emailAddressError: Boolean = false,
)
