package com.zalvovel.couponapp.ui.restaurantDetail

/**
 * Returns a new lambda that only calls openLogin.
 */
private fun RestaurantDetailOpenLoginAction(
    openLogin: () -> Unit
): () -> Unit = {
    openLogin()
}
