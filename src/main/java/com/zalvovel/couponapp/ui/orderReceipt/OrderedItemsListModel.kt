/*
 * Data class holding one ordered item's Int image and four text fields, compared by value.
 */
package com.zalvovel.couponapp.ui.orderReceipt

data class OrderedItemsListModel(
    val img: Int,
    val itemName: String,
    val   ingredients: String,
    val qty: String,
    val price: String,
)
