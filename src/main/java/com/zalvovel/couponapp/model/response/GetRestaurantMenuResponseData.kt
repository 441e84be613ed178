/*
 * Pairs nullable group and menu item lists; both are var, so holders can reassign them.
 */
package com.zalvovel.couponapp.model.response

data class GetRestaurantMenuResponseData(
    var group_items: List<GroupItem>?,
    var menu_items: List<MenuItem>?
)
