/*
 * Groups a mutable list of history entries with a count and point totals.
 */
package com.zalvovel.couponapp.model.response

/**
 * reward_history_count is a separate var, so changing the list does not update it.
 */
data class RewardHistoryData(
    var reward_history: MutableList<RewardHistory>,
    var reward_history_count: Int,
    val total_available_points: Int,
    val total_expired_points: Int,
    val total_used_points: Int
)
