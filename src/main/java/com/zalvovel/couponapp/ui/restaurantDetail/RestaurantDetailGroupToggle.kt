/*
 * Builds the callback that switches which menu group is expanded, using
 * restaurantViewModel.expandedPosition as the one shared open index, where -1 means none is open.
 * The decision rests on that index; the isOpen argument is only logged.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import com.zalvovel.couponapp.model.response.GroupItem

internal fun RestaurantDetailGroupToggle(
    item: GroupItem?,
    restaurantViewModel: RestaurantViewModel,
    index: Int
): (Boolean) -> Unit {
    return { isOpen ->
        Log.e(
            "Inside - updateIsOpen",
            "title: ${item?.group_name}, isOpen: $isOpen "
        )

        // Tapping the open group closes it; any other group becomes the only open one
        if (restaurantViewModel.expandedPosition.value == index) {
            restaurantViewModel.expandedPosition.value = -1
        } else {
            // Example: with group 2 open, tapping group 5 writes -1 and then 5, which leaves 5.
            // Tapping 5 again takes the branch above and gives -1.
            restaurantViewModel.expandedPosition.value = -1
            restaurantViewModel.expandedPosition.value = index
        }
    }
}
