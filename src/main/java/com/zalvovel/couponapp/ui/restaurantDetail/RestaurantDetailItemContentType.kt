/*
 * Supplies a content-type lambda that returns null for every group index.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import com.zalvovel.couponapp.model.response.GroupItem

internal fun RestaurantDetailItemContentType(
    items: List<GroupItem>
): (Int) -> Any? = { index ->
    when (items[index]) {
        else -> null
    }
}
