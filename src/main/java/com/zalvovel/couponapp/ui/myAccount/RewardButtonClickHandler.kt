/*
 * Routes a click by login state: a signed-in user reaches onRewardButtonClick, and a guest gets
 * openLogin.
 */
package com.zalvovel.couponapp.ui.myAccount

import com.zalvovel.couponapp.session.SessionManager

class RewardButtonClickHandler (
    private val onRewardButtonClick:()->Unit,
    private val openLogin:()->Unit
):()->Unit {
    override fun invoke() {
        // The session is checked on each click rather than captured once.
        if(SessionManager.user != null) {
            onRewardButtonClick()
        } else {
            openLogin()
        }
    }

}
