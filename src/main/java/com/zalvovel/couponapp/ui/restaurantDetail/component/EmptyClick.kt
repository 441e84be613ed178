/*
 * Singleton click handler whose invocation does nothing at all.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

internal object EmptyClick : () -> Unit {
    override fun invoke() {

    }

}
