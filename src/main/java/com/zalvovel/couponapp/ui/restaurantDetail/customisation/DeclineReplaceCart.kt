package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * A class that implements the `Function0<Unit>` interface.
 *
 * This class encapsulates the logic to handle the action of declining to replace the current cart.
 *
 * @property shouldReplaceCart A mutable state that indicates whether the cart should be replaced.
 * @property restaurantViewModel The ViewModel that manages restaurant-related data and actions.
 * @property showReplaceCartAlert A mutable state that controls the visibility of the replace cart alert.
 */
internal class DeclineReplaceCart(
    private val shouldReplaceCart: MutableState<Boolean>,
    private val restaurantViewModel: RestaurantViewModel,
    private val showReplaceCartAlert: MutableState<Boolean>
) : Function0<Unit> {

    /**
     * Invokes the action when the user declines to replace the current cart.
     *
     * @return Unit Returns no value.
     */
    override fun invoke() {
        // The flag is set to false rather than left as is, so a true left over from an earlier
        // confirm cannot start a replace after this decline.
        showReplaceCartAlert.value = false // Hide the replace cart alert
        shouldReplaceCart.value = false // Indicate that the cart should not be replaced
        // The pending add-to-cart data is cleared too, so nothing from the declined attempt stays
        // in the view model.
        restaurantViewModel.clearAddToCartData() // Clear the add-to-cart data
    }
}
