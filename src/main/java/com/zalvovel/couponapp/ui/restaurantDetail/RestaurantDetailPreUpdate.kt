/*
 * Adapts preUpdateCartDetailsAPI into a callback that takes an item id and a quantity.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

internal fun RestaurantDetailPreUpdate(
    restaurantViewModel: RestaurantViewModel
): (String, Int) -> Unit = { item_id, quantity ->
    restaurantViewModel.preUpdateCartDetailsAPI(item_id, quantity)
}
