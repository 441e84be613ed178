/*
 * Wraps a list of BannerLists entries; the list itself may be null.
 */
package com.zalvovel.couponapp.model.response

data class BannerData(
    val banner_lists: List<BannerLists>?
)
