/*
 * Describes one points rule, with every field nullable and none given a default.
 */
package com.zalvovel.couponapp.model.response

data class RewardPointsRule(
    val slug: String?,
    val points: Int?,
    val title: String?,
    val description: String?,
    val image: String?
)
