/*
 * Returns a handler that opens onboarding and always passes false.
 */
package com.zalvovel.couponapp.ui

fun navigateToOnboardingFalseAction(
    navigationActions: Zalvovel20NavigationActions
): () -> Unit = { navigationActions.navigateToOnboarding(false) }
