/*
 * Enumerates a fixed set of filter chips. Each chip has a label, optional leading and trailing
 * icons, and the sub-filter labels for its dropdown. Entries given no sub-filters get an empty
 * list by default.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each subFilterList is a MutableList held by a single enum constant, so any change to it is seen
 * by every user of that constant for the life of the process.
 */
enum class HomeScreenFilterItems_Old(val text: String, val leadingIcon : ImageVector? = null,val trailingIcon : ImageVector? = null ,val subFilterList : MutableList<String> = ArrayList()) {

    FILTER("Filter",Icons.Default.Info,Icons.Filled.ArrowDropDown, mutableListOf(
        "Cuisine",
        "Price",
        "Calories",
        "Rating",
        "Dietary",
    )),
    SORT_BY("Sort By",trailingIcon = Icons.Filled.ArrowDropDown, subFilterList =
    mutableListOf("Price","Rating","Most valuable","Best seller")),
    PRICE("Price", trailingIcon = Icons.Filled.ArrowDropDown, subFilterList = mutableListOf(
        "$2",
        "$24",
        "$30",
        "$140",
        "$99",
        "$88",
    )),
    FAST_DELIVERY("Fast Delivery"),
    NEW_ARRIVALS("New on zalvovel"),
    RATING_4_PLUS("Rating 4.0+"),
    PURE_VEG("Pure Veg"),
    OFFERS("Offers"),
    CUISINES("Cuisines", subFilterList = mutableListOf(
        "Italian",
        "Chinese",
        "Indian",
        "Japanese",
    )),
    MEAL("Meal", subFilterList = mutableListOf(
        "Breakfast",
        "Lunch",
        "Dinner",
        "Snacks",
    )),
}
