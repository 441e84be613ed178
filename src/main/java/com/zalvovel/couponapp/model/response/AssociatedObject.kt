/*
 * Pairs a nullable id with a nullable type string; either may be absent.
 */
package com.zalvovel.couponapp.model.response

data class AssociatedObject(
    val id: String?,
    val type: String?
)
