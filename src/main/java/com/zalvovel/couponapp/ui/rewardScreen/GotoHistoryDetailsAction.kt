/*
 * Wraps the navigation lambda as an object that forwards each call.
 */
package com.zalvovel.couponapp.ui.rewardScreen

class GotoHistoryDetailsAction(private val gotoHistoryDetails: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        this.gotoHistoryDetails()
    }
}
