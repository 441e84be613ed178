package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * A class representing the back button icon.
 *
 * This class handles the display of the back button and its associated action.
 *
 * @property backButtonClicked A lambda function that defines the action to take when the back button is clicked.
 * @property restaurantViewModel The ViewModel that manages restaurant-related data and actions.
 */
internal class BackButtonIcon(
    private val backButtonClicked: () -> Unit,
    private val restaurantViewModel : RestaurantViewModel
) {

    /**
     * Composable function that renders the back button icon.
     *
     * It uses the `IconButton` composable to show the back button and handles its click event.
     */
    @Composable
    operator fun invoke() {
        // A new BackButtonAction is built on each recomposition. It holds only the two references,
        // so every instance behaves the same. The icon content is a shared composable lambda from
        // the customisation screen.
        IconButton(
            onClick = BackButtonAction(backButtonClicked, restaurantViewModel ), // Handle the back button click
            content = `ComposableSingletons$CustomisationScreenKt`.lambda_2 // Content of the button (lambda defined elsewhere)
        )
    }
}
