package com.zalvovel.couponapp.ui.cart

/**
 * One suggested dish shown by ManyOtherItem: its title, a short description and its price, as
 * ready-to-show text.
 */
data class CartItem(
    val title: String,
    val description: String,
    val price: String
)
