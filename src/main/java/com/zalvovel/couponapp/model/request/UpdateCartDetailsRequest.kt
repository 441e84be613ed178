/*
 * Bundles a cart update: the line items plus tip, contribution and order-mode settings.
 */
package com.zalvovel.couponapp.model.request

/**
 * Only is_restaurant_contribution and restaurant_contribution_amount are non-null, so callers must
 * always supply them even when the other fields are null.
 */
data class UpdateCartDetailsRequest(
    val app_token: String?,
    val items: List<UpdateCartDetailsRequestItem>?,
    val language_id: Int?,
    val restaurant_id: String?,
    val tip_amount: String?,
    val tip_type: String?,
    val is_restaurant_contribution: String,/*to indicate if restaurant contribution added or not*/
    val restaurant_contribution_amount: Double,
    val order_mode: String?

)
