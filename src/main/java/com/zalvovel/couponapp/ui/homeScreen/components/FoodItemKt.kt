/*
 * Supplies a fixed, in-memory list of home screen food items; there is no network or database
 * lookup.
 */
@file:JvmName("FoodItemKt")

package com.zalvovel.couponapp.ui.homeScreen.components

fun getAllHomeScreenFoodItems(): List<FoodItem> {
    // Returns six items in display order. All six keep the default id "1", so only the title tells
    // them apart. The last four share one URL and so show the same picture.
    return listOf(
        FoodItem(url = "https://media.example/uploads/event_banner/9e7b40e5e46c4f177c0f522cd7a42896.png", title = "Burger"),
        FoodItem(url = "https://media.example/uploads/event_banner/6064c2b17960893b0d1f86f87233a141.jpg", title = "Wrap"),
        FoodItem(url = "https://media.example/uploads/event_banner/d5dddc0123da2ff7ec0dd3ed31227e8e.png", title = "Pizza"),
        FoodItem(url = "https://media.example/uploads/event_banner/d5dddc0123da2ff7ec0dd3ed31227e8e.png", title = "French Fries"),
        FoodItem(url = "https://media.example/uploads/event_banner/d5dddc0123da2ff7ec0dd3ed31227e8e.png", title = "Taco"),
        FoodItem(url = "https://media.example/uploads/event_banner/d5dddc0123da2ff7ec0dd3ed31227e8e.png", title = "Sandwich"),
    )
}
