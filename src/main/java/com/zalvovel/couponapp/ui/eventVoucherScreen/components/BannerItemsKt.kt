/*
 * Supplies a fixed list of four banners with ids "1" to "4", each using the same ic_banner
 * drawable.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen.components

import com.zalvovel.couponapp.R

fun getAllBannerItems(): List<BannerItems>{
    return listOf(
        BannerItems("1", R.drawable.ic_banner),
        BannerItems("2", R.drawable.ic_banner),
        BannerItems("3", R.drawable.ic_banner),
        BannerItems("4", R.drawable.ic_banner),
    )
}
