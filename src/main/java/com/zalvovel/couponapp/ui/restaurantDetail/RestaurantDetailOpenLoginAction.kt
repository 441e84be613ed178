/*
 * Wraps openLogin in a lambda that calls it unchanged.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

internal fun RestaurantDetailOpenLoginAction(
    openLogin: () -> Unit
): () -> Unit = {
    openLogin()
}
