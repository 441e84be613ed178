/*
 * Forwards a single string unchanged to the booking-status photo screen navigation.
 */
package com.zalvovel.couponapp.ui

class PhotoRouteAction(private val navigationActions: Zalvovel20NavigationActions) :
    (String) -> Unit {
    override fun invoke(value: String) {
        navigationActions.navigateToBookingStatusPhotoScreenRoute.invoke(value)
    }

}
