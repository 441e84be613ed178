/*
 * Pairs an item name with a quantity; both are nullable with no defaults.
 */
package com.zalvovel.couponapp.model.response

data class itemDetails(val item_name:String?,val qty:Int?)
