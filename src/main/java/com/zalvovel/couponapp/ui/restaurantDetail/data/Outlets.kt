/*
 * An outlet label with an isSelected flag that can change in place.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

data class Outlets(val title:String,var isSelected:Boolean)
