/*
 * Groups the current selections for the cuisine, dietary, meal and rating filters.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

data class SelectedAllFilters(
    val cuisines: SelectedFilters,
    var dietary : SelectedFilters,
    var meal : SelectedFilters,
    var rating : SelectedFilters,
)
