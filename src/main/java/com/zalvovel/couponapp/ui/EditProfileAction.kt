/*
 * Wraps the edit-profile navigation call as a no-argument click handler.
 */
package com.zalvovel.couponapp.ui

fun editProfileAction(navigationActions: Zalvovel20NavigationActions): () -> Unit = {
    navigationActions.navigateToEditProfileScreen()
}
