/*
 * Holds one menu or cart item's display, price and offer fields; each field has a default, so
 * callers set only what they know.
 */
package com.zalvovel.couponapp.ui

import com.zalvovel.couponapp.model.response.AddonsItem

data class DummyDataClass(
    val title : String = "",
    val desc : String = "",
    val image : String? = "",
    val menuId : String = "",
    val price : String = "",
    val offer_price : String? = "",
    val restaurantId : Int = 0,
    val qty : Int = 0,
    val addonsList : List<AddonsItem?>? = null,
    val cartItemId : String? = "",
    val isPopular : Int? = 0,
    val foodTypeTitle : String = "",
    val offer_discount : String? = "",
    val offer_start_date : String? = "",
    val offer_end_date : String? = "",
)
