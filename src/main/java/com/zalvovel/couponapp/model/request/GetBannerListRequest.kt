/*
 * Request fields for a banner list; every field except category_id has a fixed default.
 */
package com.zalvovel.couponapp.model.request

data class GetBannerListRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String = "1",
    val latitude: String = "43.711276719200114",
    val longitude: String = "-79.34675755943526",
    val category_id: String
)
