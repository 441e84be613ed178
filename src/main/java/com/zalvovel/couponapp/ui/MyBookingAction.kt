/*
 * Navigates to the my-booking screen, always with arguments true and 2.
 */
package com.zalvovel.couponapp.ui

class MyBookingAction(private val navigationActions: Zalvovel20NavigationActions):()->Unit {
    override fun invoke() {
        navigationActions.navigateToMyBookingScreen.invoke(true,2)
    }

}
