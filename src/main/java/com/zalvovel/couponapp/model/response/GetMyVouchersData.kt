/*
 * Groups event and voucher lists with a voucher total, and the events sit in a mutable
 * java.util.ArrayList.
 */
package com.zalvovel.couponapp.model.response

import java.util.ArrayList

data class GetMyVouchersData(
    val events_list: ArrayList<EventsList>?,
    val total_vouchers_count: Int?,
    val vouchers_list: List<GetMyVouchersList>?
)
