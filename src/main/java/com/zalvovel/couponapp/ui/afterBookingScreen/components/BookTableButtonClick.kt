/*
 * Adapts a book-table callback into a function object that forwards each call.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

private class BookTableButtonClick(private val onBookTableBtnClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onBookTableBtnClick()
    }
}
