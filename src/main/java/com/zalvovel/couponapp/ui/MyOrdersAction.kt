/*
 * Wraps the my-orders navigation call as a no-argument click handler.
 */
package com.zalvovel.couponapp.ui

fun myOrdersAction(navigationActions: Zalvovel20NavigationActions): () -> Unit =
    { navigationActions.navigateToMyOrders() }
