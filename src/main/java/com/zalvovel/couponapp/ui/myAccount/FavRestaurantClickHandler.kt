/*
 * Routes a click by login state: a signed-in user reaches onFavRestaurantClick, and a guest gets
 * openLogin.
 */
package com.zalvovel.couponapp.ui.myAccount

import com.zalvovel.couponapp.session.SessionManager

class FavRestaurantClickHandler(
   private val onFavRestaurantClick:()->Unit,
    private  val openLogin:()->Unit
):()->Unit   {
    override fun invoke() {
        // The user is read on each click, so a login after construction takes effect.
        if(SessionManager.user != null) {
            onFavRestaurantClick()
        } else {
            openLogin()
        }
    }

}
