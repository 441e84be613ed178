/*
 * A stateless click callback that does nothing when invoked; a single instance is shared by all
 * callers.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

internal object NoOpClick : () -> Unit {
    override fun invoke() {}
}
