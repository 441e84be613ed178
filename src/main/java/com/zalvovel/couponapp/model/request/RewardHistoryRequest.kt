/*
 * Carries a start index and page length for reward history, defaulting to 0 and 10, plus a fixed
 * screen tag.
 */
package com.zalvovel.couponapp.model.request

data class RewardHistoryRequest(
    val start: Int = 0,
    val length: Int = 10,
    val screen: String = "reward_points",
)
