/*
 * Describes one sub-filter option; isSelected defaults to false.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

data class SubFilterItems(
    val id: String,
    val title: String,
    val type : String,
    var isSelected: Boolean = false,
)
