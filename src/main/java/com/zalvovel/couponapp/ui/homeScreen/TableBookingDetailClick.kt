/*
 * Forwards a restaurant id and a banner id, in that order, to the table-booking detail navigation
 * callback.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class TableBookingDetailClick(
    private val navigateToTableBookingDetail: (String, String) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(restaurantId: String, bannerId: String) {
        navigateToTableBookingDetail(restaurantId, bannerId)
    }
}
