/*
 * An empty () -> Unit for places where a callback is required but no action is wanted.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

object ReviewUsNoOp : () -> Unit {
    override fun invoke() {
    }
}
