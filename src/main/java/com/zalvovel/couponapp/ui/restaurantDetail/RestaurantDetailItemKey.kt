/*
 * Turns a key function of index and group into one taking only an index.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import com.zalvovel.couponapp.model.response.GroupItem

internal fun RestaurantDetailItemKey(
    key: (Int, Any) -> Any,
    items: List<GroupItem>
): (Int) -> Any = { index ->
    key(index, items[index])
}
