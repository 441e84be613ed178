package com.zalvovel.couponapp.ui.myVouchersScreen

/** One entry of a filter row: the text its chip shows. */
data class FilterItems(val title: String)
