/*
 * Shared no-op callback for places that need an action lambda.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

internal val EmptyAction: () -> Unit = {}
