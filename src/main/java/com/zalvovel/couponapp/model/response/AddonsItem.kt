/*
 * Models one addon line of a cart item and turns it back into an org.json object.
 */
package com.zalvovel.couponapp.model.response

import org.json.JSONObject

data class AddonsItem(
    val addons_id: String?,
    val addons_name: String?,
    val cart_item_addons_id: String?,
    val offer_price: String? = "",
    val price: Double?,
    val qty: Int?,
    val combo_category_id:String? = "",
    val is_combo:Double? = 0.0
){
    /**
     * Writes each field under its own property name. org.json's put removes the key when the value
     * is null, so null fields are left out instead of being written as null.
     */
    fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            put("addons_id", addons_id)
            put("addons_name", addons_name)
            put("cart_item_addons_id", cart_item_addons_id)
            put("offer_price", offer_price)
            put("price", price)
            put("qty", qty)
            put("combo_category_id", combo_category_id)
            put("is_combo", is_combo)

        }
    }
}
