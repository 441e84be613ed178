/*
 * Returns a handler that opens login and always passes false.
 */
package com.zalvovel.couponapp.ui

fun navigateToLoginFalseAction(
    navigationActions: Zalvovel20NavigationActions
): () -> Unit = { navigationActions.navigateToLogin(false) }
