package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

/**
 * The Boolean from popBackStack is discarded to fit the () -> Unit type.
 */
fun popBackStackAction(
    navController: NavHostController
): () -> Unit = { navController.popBackStack() }
