/*
 * Filter option whose type and isSelected can change; selection starts false.
 */
package com.zalvovel.couponapp.model.response

data class OtherFilter(
    val id: String,
    val title: String,
    var type:String,
    var  isSelected: Boolean = false
)
