/*
 * Function0 whose invoke does nothing, for places that require a callback.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

private object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
