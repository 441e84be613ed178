package com.zalvovel.couponapp.model.response

/**
 * One page of the user's table bookings; total_count is the number of bookings in the list.
 */
data class GetBookingListResponseData(
    val table_booking_list: List<TableBookingList>?,
    val total_count: Int?
)
