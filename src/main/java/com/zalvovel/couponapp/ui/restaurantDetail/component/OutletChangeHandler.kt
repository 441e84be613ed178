/*
 * Function object passing each selected outlet string unchanged to the wrapped change callback.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

internal class OutletChangeHandler(private val onOutletChanged: (String) -> Unit) : (String) -> Unit {
    override fun invoke(selectOutlet: String) {
        onOutletChanged(selectOutlet)
    }
}
