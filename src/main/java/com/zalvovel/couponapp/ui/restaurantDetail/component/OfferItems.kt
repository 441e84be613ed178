/*
 * Holds the data for one offer card: an id, a drawable resource, a banner url with a default,
 * offer text and coupon text.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.annotation.DrawableRes

data class OfferItems(
    val id:String,
    @DrawableRes val image: Int,
    val url:String="https://media.example/uploads/event_banner/9e7b40e5e46c4f177c0f522cd7a42896.png",
    val offerText:String,
    val couponCode:String,
)
