/*
 * Adapts a restaurant-detail navigation callback to a function object and passes the given string
 * on unchanged.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

/* LAMBDA */
private class NavigateToRestaurantDetailAdapter(private val navigateToRestaurantDetail: (String)->Unit) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        navigateToRestaurantDetail(it)
    }
}
