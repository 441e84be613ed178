package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * A class that implements the `DisposableEffectResult` interface.
 *
 * This class is responsible for clearing cart data when the associated effect is disposed.
 *
 * @property restaurantViewModel The ViewModel that manages restaurant-related data and actions.
 */
class ClearCartDataOnDispose(
    private val restaurantViewModel : RestaurantViewModel
) : DisposableEffectResult {

    /**
     * Disposes of the effect by clearing cart-related data from the ViewModel.
     *
     * This method is called when the composable is removed from the composition.
     */
    override fun dispose() {
        // This runs once, when the effect leaves composition. All three clears run, so later
        // readers of this view model find no add-ons, coupon items or add-to-cart data.
        restaurantViewModel.clearAddonsList() // Clear the add-ons list
        restaurantViewModel.clearGetAddOnCouponMenuItemsData() // Clear the coupon menu items data
        restaurantViewModel.clearAddToCartData() // Clear the add-to-cart data
    }
}
