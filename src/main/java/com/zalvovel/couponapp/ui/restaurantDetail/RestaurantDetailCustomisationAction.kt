/*
 * Wraps goToCustomisation in a lambda that simply calls it.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

internal fun RestaurantDetailCustomisationAction(
    goToCustomisation: () -> Unit
): () -> Unit = {
    goToCustomisation()
}
