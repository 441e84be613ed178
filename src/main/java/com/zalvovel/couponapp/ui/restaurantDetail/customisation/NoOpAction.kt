package com.zalvovel.couponapp.ui.restaurantDetail.customisation

// Action that does nothing
object NoOpAction : () -> Unit {
    /**
     * Use this where a callback is required but nothing should happen.
     */
    override fun invoke() { /* Do nothing */
    }
}
