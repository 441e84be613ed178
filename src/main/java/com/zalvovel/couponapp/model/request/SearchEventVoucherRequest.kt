/*
 * Pairs an app token with a search term; neither has a default, so callers must pass both.
 */
package com.zalvovel.couponapp.model.request

data class SearchEventVoucherRequest(
    val app_token: String,
    val search_event: String
)
