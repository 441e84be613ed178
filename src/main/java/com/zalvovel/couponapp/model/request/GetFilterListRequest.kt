/*
 * Request for the filter list, holding only a token with a fixed default.
 */
package com.zalvovel.couponapp.model.request

data class GetFilterListRequest(
    val app_token: String = "0_20240302_1_1"
)
