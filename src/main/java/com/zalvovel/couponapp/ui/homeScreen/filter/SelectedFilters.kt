/*
 * Pairs a filter title with the ids chosen under it; the id list starts empty.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

data class SelectedFilters (
    var title :String,
    var selectedIDs: MutableList<String> = ArrayList()
)
