/*
 * Pops the nav controller's back stack, discarding the Boolean popBackStack returns.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

class PopBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
