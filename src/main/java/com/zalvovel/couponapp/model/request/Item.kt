/*
 * Holds one item entry with price, quantity, nullable add-ons, and four offer strings that default
 * to empty.
 */
package com.zalvovel.couponapp.model.request

data class Item(
    val addons: List<AddonReq>? = null,
    val item_id: Int,
    val item_name: String,
    val price: Double,
    val qty: Int,
    val offer_price: String?="",
    val offer_start_date: String?="",
    val offer_end_date: String?="",
    val offer_discount: String?=""
)
