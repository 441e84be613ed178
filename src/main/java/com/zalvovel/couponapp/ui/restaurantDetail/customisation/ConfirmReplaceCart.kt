package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableState

/**
 * A class that implements the `Function0<Unit>` interface.
 *
 * This class encapsulates the logic to handle the action of confirming to replace the current cart.
 *
 * @property shouldReplaceCart A mutable state that indicates whether the cart should be replaced.
 * @property showReplaceCartAlert A mutable state that controls the visibility of the replace cart alert.
 */
internal class ConfirmReplaceCart(
    private val shouldReplaceCart: MutableState<Boolean>,
    private val showReplaceCartAlert: MutableState<Boolean>,
) : Function0<Unit> {

    /**
     * Invokes the action when the user confirms to replace the current cart.
     *
     * @return Unit Returns no value.
     */
    override fun invoke() {
        // Closing the alert and raising the replace flag happen in the same click, so readers of
        // shouldReplaceCart see true only after the user has agreed.
        showReplaceCartAlert.value = false // Hide the replace cart alert
        shouldReplaceCart.value = true // Indicate that the cart should be replaced
    }
}
