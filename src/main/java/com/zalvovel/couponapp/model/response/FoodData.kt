/*
 * Bundles three nullable lists of banners, influencers and top categories.
 */
package com.zalvovel.couponapp.model.response

data class FoodData(
    val banner_lists: List<BannerLists>?,
    val influencer_lists: List<InfluencerLists>?,
    val top_cateogy_lists: List<TopCateogyLists>?
)
