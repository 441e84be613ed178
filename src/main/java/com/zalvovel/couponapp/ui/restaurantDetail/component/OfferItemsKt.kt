/*
 * Builds a fixed list of three offer cards with ids "1" to "3". Each card has a different coloured
 * drawable and uses the default url. JvmName sets the Java class name to OfferItemsKt.
 */
@file:JvmName("OfferItemsKt")

package com.zalvovel.couponapp.ui.restaurantDetail.component

import com.zalvovel.couponapp.R

fun getOfferItems(): List<OfferItems> {
    // Every call builds a new list. In Kotlin, a $ followed by digits is not a string template, so
    // "$100" stays as written.
    return listOf(
        OfferItems(
            id = "1",
            image = R.drawable.home_coupon_bg_blue,
            offerText = "FLAT 10% OFF up to $100",
            couponCode = "Use Code EATNEW to avail Offer"
        ),
        OfferItems(
            id = "2",
            image = R.drawable.home_coupon_bg_maroon,
            offerText = "$100",
            couponCode = "Use Code EATNEW to avail Offer"
        ),
        OfferItems(
            id = "3",
            image = R.drawable.home_coupon_bg_green,
            offerText = "FLAT 10% OFF up to $100",
            couponCode = "Use Code EATNEW to avail Offer"
        )
    )
}
