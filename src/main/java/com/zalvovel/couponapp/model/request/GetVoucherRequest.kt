/*
 * Carries the token, user id and numeric event id for a voucher request.
 */
package com.zalvovel.couponapp.model.request

data class GetVoucherRequest(
    val app_token: String,
    val event_id: Int,
    val user_id: String
)
