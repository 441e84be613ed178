/*
 * Holds the data for one home-screen filter: its label, optional icons, nested sub-filters, a type
 * string, a count and an other-filter flag.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.ui.graphics.vector.ImageVector

data class HomeScreenFilterItems(
    val iD: String = "",
    val text: String,
    val leadingIcon: ImageVector? = null,
    val trailingIcon: ImageVector? = null,
    val subFilterList: List<SubFilterItems> = arrayListOf<SubFilterItems>(),
    val type: String = "",
    val count: Int = 0,
    val isOtherFilter: Boolean = false
)
