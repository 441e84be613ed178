/*
 * Holds one selectable price option with its label, id and selection flag.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

data class PriceFilter(
    var title :String,
    var id :String,
    var isSelected : Boolean,
)
