/*
 * Forwards each call straight to onMyOrdersClick, with no login check.
 */
package com.zalvovel.couponapp.ui.myAccount

class MyOrdersClickHandler(
    private val onMyOrdersClick:()->Unit
):()->Unit {
    override fun invoke() {
        onMyOrdersClick()
    }

}
