/*
 * Click handler that opens the order summary bottom sheet by setting a shared flag, then records
 * an analytics event through mixpanelManager.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.session.SessionManager

private class OrderSummaryOpenTracker(private val mixpanelManager: MixpanelManager, private val showBottomSheet: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showBottomSheet.value = true

        // The event carries user_id only when a session user exists; otherwise an empty property
        // map is sent.
        val props = if (SessionManager.user != null) {
            val user = SessionManager.user!!

            mapOf("user_id" to user.id)
        } else {
            emptyMap()
        }

        mixpanelManager.trackEvent("View Order Summary Screen", props)
    }
}
