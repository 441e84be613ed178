/*
 * Holds one banner's string id and drawable resource, defaulting to the ic_banner drawable.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen.components

import com.zalvovel.couponapp.R

data class BannerItems(
    val id:String,
    val img:Int = R.drawable.ic_banner
)
