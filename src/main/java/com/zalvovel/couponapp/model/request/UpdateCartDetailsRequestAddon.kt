/*
 * Describes one add-on in a cart item; the combo fields default to an empty string and 0.0 when
 * omitted.
 */
package com.zalvovel.couponapp.model.request

data class UpdateCartDetailsRequestAddon(
    val addons_id: Int?,
    val addons_name: String?,
    val offer_price: String?,
    val addons_price: Double?,
    val qty: Int?,
    val combo_category_id: String? = "",
    val is_combo: Double? = 0.0,

    )
