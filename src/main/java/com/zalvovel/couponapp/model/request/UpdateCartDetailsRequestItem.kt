/*
 * One cart line, referenced by cart_item_id, with its quantity and nested add-ons.
 */
package com.zalvovel.couponapp.model.request

data class UpdateCartDetailsRequestItem(
    val addons: List<UpdateCartDetailsRequestAddon>?,
    val cart_item_id: String?,
    val qty: Int?
)
