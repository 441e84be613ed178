/*
 * Addon entry for requests; offer_price, is_combo and combo_category_id may be omitted and then
 * default to an empty string or 0.0.
 */
package com.zalvovel.couponapp.model.request

data class AddonReq(
    val addons_id: Int,
    val addons_name: String,
    val addons_price: Double,
    val qty: Int,
    val offer_price : String? = "",

    val is_combo: Double? = 0.0,
    val combo_category_id: String? = ""
)
