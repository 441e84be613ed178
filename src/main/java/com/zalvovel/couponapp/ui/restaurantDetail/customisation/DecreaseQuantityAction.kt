package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableIntState

/**
 * A class representing the action to decrease the quantity of the selected item.
 *
 * This class implements the `Function0<Unit>` interface, allowing it to be used as a lambda function
 * for decreasing the quantity when a button is pressed.
 *
 * @property quantityState A mutable state that holds the current quantity of the selected item.
 */
internal class DecreaseQuantityAction(
    private val quantityState: MutableIntState
) : Function0<Unit> {

    /**
     * Invokes the action to decrease the quantity.
     *
     * If the current quantity is greater than 1, it decrements the quantity by 1.
     *
     * @return Unit Returns no value.
     */
    override fun invoke() {
        // Quantity never drops below 1 through this action. For example, 2 becomes 1 on a click,
        // and 1 then stays 1.
        if (quantityState.intValue > 1) { // Check if the quantity is greater than 1
            quantityState.intValue = quantityState.intValue - 1 // Decrease the quantity by 1
        }
    }
}
