/*
 * Calls openLogin only when SessionManager has no user; for a signed-in user each call does
 * nothing.
 */
package com.zalvovel.couponapp.ui.myAccount

import com.zalvovel.couponapp.session.SessionManager

class LoginPromptIfGuest (
    private val openLogin: () -> Unit) : () -> Unit
     {
    override fun invoke() {
        if(SessionManager.user == null) {
            openLogin()
        }
    }

}
