/*
 * Account deletion reply that reuses Data as its payload, plus a message and a status.
 */
package com.zalvovel.couponapp.model.response

data class DeleteAccountResponse(
    val data: Data?,
    val message: String?,
    val status: Boolean?
)
