package com.zalvovel.couponapp.ui

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the category detail route with the given parameters. */
internal class CategoryDetailNavigator(
    private val navController: NavHostController
) : (String, String, String, Int) -> Unit {
    override fun invoke(
        category: String,
        categoryId: String,
        categoryImage: String,
        selectedIndex: Int
    ) {
        // Each argument fills one path segment, e.g. selectedIndex 2 ends the route in "/2".
        navController.navigate(
            "categoryDetail/${Uri.encode(category)}/${Uri.encode(categoryId)}/$categoryImage/$selectedIndex",
            navOptions = CategoryDetailOptions
        )
    }
}

/** Static [androidx.navigation.NavOptions] for category detail screen transitions. */
private val CategoryDetailOptions = navOptions {
    // Each call pushes a new entry, even over an identical top entry.
    launchSingleTop = false
    restoreState = true
}
