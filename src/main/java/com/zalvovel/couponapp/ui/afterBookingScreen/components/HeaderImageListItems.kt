/*
 * Pairs a string id with an integer image value for one header list entry.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

data class HeaderImageListItems(
    val id:String,
    val img: Int)
