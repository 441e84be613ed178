/*
 * Carries a nullable enabled flag plus an allow_redirects value typed as String, not Boolean.
 */
package com.zalvovel.couponapp.model.response

data class AutomaticPaymentMethods(
    val allow_redirects: String?,
    val enabled: Boolean?
)
