/*
 * Returns a handler that opens login and always passes true.
 */
package com.zalvovel.couponapp.ui

fun navigateToLoginTrueAction(
    navigationActions: Zalvovel20NavigationActions
): () -> Unit = { navigationActions.navigateToLogin(true) }
