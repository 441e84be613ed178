/*
 * Function object that forwards each invocation to the wrapped table-booking callback.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

internal class BookTableClick(private val onBookTableBtnClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBookTableBtnClick()
    }
}
