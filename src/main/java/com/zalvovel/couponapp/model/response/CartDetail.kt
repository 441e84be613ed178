/*
 * Describes one cart line item with its quantity, prices, offer data and add-ons; every field is
 * nullable, so callers must handle absent values.
 */
package com.zalvovel.couponapp.model.response

data class CartDetail(
    val cart_id: String?,
    val cart_item_id: String?,
    val item_id: String?,
    val qty: Int?,
    val item_name: String?,
    val price: Double?,
    val offer_price: String?,
    val restaurant_id: String?,
    val image: String?,
    val subtotal: Double?,
    val sale_price: Double?,
    val item_discount: Double?,
    val addons: List<AddonsItem>?,
    val category_id: String?,
    val check_add_ons: Int?,
    val recipe_time: Int?,
    val offer_subtotal: Double?,
    val offer_discount: String?,
    val offer_start_date: String?,
    val offer_end_date: String?
)
