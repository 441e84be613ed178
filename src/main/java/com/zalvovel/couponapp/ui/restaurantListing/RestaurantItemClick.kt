/*
 * A one-argument click callback that clears focus and passes a restaurant id to
 * restaurantItemClicked.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.ui.focus.FocusManager
import com.zalvovel.couponapp.model.response.RestaurantLists
import kotlin.jvm.internal.Lambda

internal class RestaurantItemClick(
    private val restaurantLists: RestaurantLists,
    private val focusManager: FocusManager,
    private val restaurantItemClicked: (String) -> Unit
) :
    Lambda<Unit>(1), Function1<RestaurantLists, Unit> {
    override fun invoke(p1: RestaurantLists) {
        // The id comes from the restaurantLists given to the constructor, not from the argument
        // p1.
        val restaurantId = restaurantLists.id
        // A null id does nothing: focus stays and the callback is not called.
        restaurantId?.let {
            focusManager.clearFocus()
            restaurantItemClicked(restaurantId)
        }
    }
}
