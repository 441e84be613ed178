/*
 * Opens myVouchersRoute. On the booking path it first pops the current screen, and otherwise it
 * just pushes the route.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToMyVoucherScreen(private val navController: NavHostController) :
    (Boolean) -> Unit {
    override fun invoke(IsBooking: Boolean) {
        if (IsBooking)
            run {
                // Popping first lets the vouchers screen take the current screen's place rather
                // than stack above it.
                navController.popBackStack()
                navController.navigate("myVouchersRoute", MyVoucherNavOptions)
            }

        else navController.navigate("myVouchersRoute", MyVoucherFallbackNavOptions)

    }

}
