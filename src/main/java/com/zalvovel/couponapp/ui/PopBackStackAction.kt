/*
 * Gives two ways to build a no-argument callback that pops the NavHostController's back stack: a
 * class instance or a factory returning a lambda.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

fun popBackStackAction(
    navController: NavHostController
): () -> Unit = { navController.popBackStack() }
