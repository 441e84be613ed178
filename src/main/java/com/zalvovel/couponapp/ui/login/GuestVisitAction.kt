/*
 * Lets a user continue as a guest by clearing the session user, navigating past login, then
 * recording an analytics event.
 */
package com.zalvovel.couponapp.ui.login

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.session.SessionManager

internal class GuestVisitAction(
    private val skipLogin: () -> Unit,
    private val mixpanelManager: MixpanelManager
) : () -> Unit {
    override fun invoke() {
        // Cleared before skipLogin runs, so no earlier user remains in the session when navigation
        // happens.
        SessionManager.setUser(null)
        skipLogin()

        mixpanelManager.trackEvent("Guest User Visit")
    }
}
