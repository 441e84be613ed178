/*
 * Defines an Int extension lambda that returns its receiver unchanged.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

internal val RestaurantDetailIdentity: Int.() -> Int = { this }
