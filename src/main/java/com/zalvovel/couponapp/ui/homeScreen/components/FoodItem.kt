/*
 * Holds one food entry: an image URL, a title and an id.
 */
package com.zalvovel.couponapp.ui.homeScreen.components

data class FoodItem(
    val id: String = "1",
    val url: String,
    val title: String,
)
