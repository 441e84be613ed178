/*
 * Pairs a menu section title with a count; both fields are required and read-only.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

data class MenuItems(val title:String,val count:Int)
