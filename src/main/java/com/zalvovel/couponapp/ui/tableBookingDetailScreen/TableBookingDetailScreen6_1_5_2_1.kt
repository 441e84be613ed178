/*
 * Wraps the add-review callback as a function object that simply calls it.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

internal class TableBookingDetailScreen6_1_5_2_1(
    private val onAddReviewsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAddReviewsClick()
    }
}
