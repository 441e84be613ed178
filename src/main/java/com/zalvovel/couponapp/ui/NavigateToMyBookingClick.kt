/*
 * Click callback that opens the my-booking screen, passing true and 0.
 */
package com.zalvovel.couponapp.ui

class NavigateToMyBookingClick(private val navActions: Zalvovel20NavigationActions): () -> Unit {
    override fun invoke() {
        navActions.navigateToMyBookingScreen(true, 0)
    }
}
