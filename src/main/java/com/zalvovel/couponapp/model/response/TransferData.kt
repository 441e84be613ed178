/*
 * Carries a single destination string, which may be null.
 */
package com.zalvovel.couponapp.model.response

data class TransferData(
    val destination: String?
)
