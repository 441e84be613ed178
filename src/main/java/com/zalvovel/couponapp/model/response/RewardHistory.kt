/*
 * Holds one reward-points history entry as immutable values, with timestamps and the expiry date
 * kept as unparsed strings.
 */
package com.zalvovel.couponapp.model.response

/**
 * The five fields typed Any take a value of any type, so callers must cast them before use.
 */
data class RewardHistory(
    val created_at: String,
    val created_by: String,
    val deleted_at: Any,
    val deleted_by: Any,
    val expire_date: String,
    val id: String,
    val is_deleted: Int,
    val points: Int,
    val points_redeemed: Int,
    val redeem_amount: Any,
    val reference_id: String,
    val reference_type: String,
    val remark: String,
    val rule_slug: String,
    val type: String,
    val updated_at: Any,
    val updated_by: Any,
    val user_id: String,
    val reason: String
)
