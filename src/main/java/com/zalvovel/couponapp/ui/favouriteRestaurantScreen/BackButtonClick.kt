/*
 * Wraps a back-click lambda as a function object that just calls it when invoked.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

class BackButtonClick(private val onBackBtnClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackBtnClick()
    }
}
