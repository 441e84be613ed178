package com.zalvovel.couponapp.ui.homeScreen.restaurantList

/**
 * Offer texts and closing time are nullable; the defaulted fields from isPureVegetarian on may be
 * omitted.
 */
data class RestaurantItem(
    val image: Int,
    val offerPercentageText : Int?,
    val offerUpToText : Int?,
    val deliveryTimeInMins: Int,
    val deliveryDistanceInKms: Int,
    val ratingText: Any,
    val restaurantName: String,
    val restaurantType: String,
    val closingSoonTimeInMins : Int?,
    val costForTwoInINR: Int,
    val isPureVegetarian : Boolean = false,
    val isSponsored : Boolean = false,
    val isClosesSoon : Boolean = false,
    val isRecycleFriendly : Boolean = false,
    val address : String = "Brompton",
    val distance : String = "4 km",
    val restaurantOfferType : String = "Free"
)
