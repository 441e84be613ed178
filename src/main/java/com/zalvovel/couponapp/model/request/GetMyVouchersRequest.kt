/*
 * Carries an app token, a voucher status and an event id, and all three must be supplied by the
 * caller.
 */
package com.zalvovel.couponapp.model.request

data class GetMyVouchersRequest(
    val app_token: String,
    val voucher_status: Int,
    val event_id: Int
)
