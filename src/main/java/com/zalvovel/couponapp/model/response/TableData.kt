/*
 * Groups four nullable lists (banners, interest filters, popular locations, top categories) into
 * one payload.
 */
package com.zalvovel.couponapp.model.response

data class TableData(
    val banner_lists: List<BannerLists>?,
    val interest_filter_lists: List<InterestFilterLists>?,
    val popular_locations: List<PopularLocation>?,
    val top_cateogy_lists: List<TopTableCategoryLists>?
)
