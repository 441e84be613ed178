package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * A class that implements the `Function0<Unit>` interface.
 *
 * This class handles the action to be performed when the back button is pressed.
 *
 * @property backButtonClicked A lambda function that defines the action to take when the back button is clicked.
 * @property restaurantViewModel The ViewModel that manages restaurant-related data and actions.
 */
internal class BackButtonAction(
    private val backButtonClicked: () -> Unit,
    private val restaurantViewModel : RestaurantViewModel
) : Function0<Unit> {

    /**
     * Invokes the action when the back button is pressed.
     *
     * @return Unit Returns no value.
     */
    override fun invoke() {

        Log.e("Back Button","Back clicked")
        // The caller's back action runs first. The cart refresh and add-on clear then act on the
        // same view model, so the cart is reloaded after this screen is left.
        backButtonClicked() // Call the provided back button action
        restaurantViewModel.cartRefresh() // Refresh the cart data
        restaurantViewModel.clearAddonsList() // Clear the list of add-ons
    }
}
