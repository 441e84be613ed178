/*
 * Describes one menu item with its prices, offer discount and dates, add-on and popular flags, and
 * availability, mostly as nullable strings.
 */
package com.zalvovel.couponapp.model.response

/**
 * QtyM is the only mutable field and starts at zero; menu_availablity defaults to an empty string.
 */
data class MenuItem(
    val category_title: String?,
    val check_add_ons: Int?,
    val popular_item: Int?,
    val food_type_title: String?,
    val id: String?,
    val image: String?,
    val ingredients: String?,
    val item_name: String?,
    val menu_detail: String?,
    val price: String?,
    val offer_price: String?,
    var QtyM: Int? = 0,
    val menu_availablity:String = "",
    val offer_discount: String?,
    val offer_start_date: String?,
    val offer_end_date: String?

)
