package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableIntState

/**
 * A class representing the action to increase the quantity of the selected item.
 *
 * This class implements the `Function0<Unit>` interface, allowing it to be used as a lambda function
 * for increasing the quantity when a button is pressed.
 *
 * @property quantityState A mutable state that holds the current quantity of the selected item.
 */
internal class IncreaseQuantityAction(
    private val quantityState: MutableIntState
) : Function0<Unit> {

    /**
     * Invokes the action to increase the quantity.
     *
     * When this method is called, it increases the quantity of the selected item by 1.
     *
     * @return Unit Returns no value.
     */
    override fun invoke() {
        // Each click adds exactly one with no upper bound applied here. For example, 3 becomes 4.
        quantityState.intValue = quantityState.intValue + 1 // Increase the quantity by 1
    }
}
