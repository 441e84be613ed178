/*
 * Id and title pair; both are nullable, so callers must handle their absence.
 */
package com.zalvovel.couponapp.model.response

data class DietaryPreferences(
    val id: String?,
    val title: String?
)
