/*
 * Supplies a fixed list of eight menu sections with their counts, built fresh on each call in the
 * order given.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

fun getMenuItems(): List<MenuItems> {
    // The counts are literal values, so Recommended is always 8.
    return listOf(
        MenuItems(title = "Your Personalised Picks", count = 18),
        MenuItems(title = "Deal of the Day @ 159 only", count = 18),
        MenuItems(title = "Recommended", count = 8),
        MenuItems(title = "Personal Slice Veg Pizza.", count = 18),
        MenuItems(title = "Quesadilla-Fantastic Four", count = 18),
        MenuItems(title = "Pizzas", count = 12),
        MenuItems(title = "Party Combo", count = 12),
        MenuItems(title = "Desserts", count = 10),
    )
}
