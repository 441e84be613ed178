/*
 * Clears the session user before running the back navigation callback, so signing out always
 * happens first.
 */
package com.zalvovel.couponapp.ui.login

import com.zalvovel.couponapp.session.SessionManager

internal class SignOutThenBack(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        SessionManager.setUser(null)
        onBackPressed()
    }
}
