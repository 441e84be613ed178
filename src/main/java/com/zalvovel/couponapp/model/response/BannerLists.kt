/*
 * Holds one banner's image, title, ordering and status; banner_description becomes "Test
 * Description" only when the constructor omits it.
 */
package com.zalvovel.couponapp.model.response

data class BannerLists(
    val banner_image: String?,
    val id: String?,
    val restaurant_id: String?,
    val sort_order: Int?,
    val status: Int?,
    val banner_title: String?,
    val banner_description :String? = "Test Description"
)
