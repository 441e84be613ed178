/*
 * Wraps reward history data with a message text and a status flag.
 */
package com.zalvovel.couponapp.model.response

data class RewardHistoryResponse(
    val data: RewardHistoryData,
    val message: String,
    val status: Boolean
)
