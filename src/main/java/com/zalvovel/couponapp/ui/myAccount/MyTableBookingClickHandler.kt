/*
 * Forwards each call straight to onMyTableBookingClick, with no login check.
 */
package com.zalvovel.couponapp.ui.myAccount

class MyTableBookingClickHandler(
    private val onMyTableBookingClick:()->Unit,
) : ()->Unit
 {
    override fun invoke() {
        onMyTableBookingClick()
    }

}
