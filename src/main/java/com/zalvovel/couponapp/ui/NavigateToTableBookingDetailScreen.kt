/*
 * Navigates to the table booking detail route with both ids as path segments in order. For
 * example, ids "7" and "3" give tableBookingDetailScreen/7/3.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToTableBookingDetailScreen(private val navController: NavHostController): (String, String)->Unit {
    override fun invoke(restaurantId: String, bannerId: String) {
        // The options object is passed by position as the builder argument.
        navController.navigate("tableBookingDetailScreen/${restaurantId}/$bannerId", NavigateToTableBookingDetailScreenOptions)
    }
}
