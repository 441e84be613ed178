package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.session.SessionManager

/**
 * A class representing the action to be taken when the "Add to Cart" button is clicked.
 *
 * This class implements the `Function0<Unit>` interface, allowing it to be used as a lambda function
 * for handling the click event of the "Add to Cart" button.
 *
 * @property openLogin A lambda function that defines the action to take if the user is not logged in.
 * @property isAddToCartClicked A mutable state that indicates whether the "Add to Cart" button was clicked.
 */
internal class AddToCartClickAction(
    private val openLogin: () -> Unit,
    private val isAddToCartClicked: MutableState<Boolean>
) : Function0<Unit> {

    /**
     * Invokes the action when the "Add to Cart" button is pressed.
     *
     * If the user is logged in (i.e., the user object is not null), it sets the `isAddToCartClicked`
     * state to true. Otherwise, it calls the `openLogin` action to prompt the user to log in.
     *
     * @return Unit Returns no value.
     */
    override fun invoke() {
        // The login check runs at click time, not when the action is built. A user who signs in
        // later gets the flag set on their next click.
        if (SessionManager.getUser() != null) { // Check if the user is logged in
            isAddToCartClicked.value = true // Set the flag for "Add to Cart" click
        } else {
            // The flag is left unchanged when there is no user, so nothing reacts to this click
            // until the user logs in and presses again.
            openLogin() // Open the login screen if not logged in
        }
    }
}
