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
) {
    /**
     * The sample items in RestaurantItemKt are written with these names. Delivery time, cost for
     * two, distance, rating, name, description and the veg flag fill the fields above; the other
     * values have no field here.
     */
    constructor(
        image: Int,
        deliveryTime: Int,
        finalWordPrice: Int,
        distanceFromDelivery: Int,
        like: Int,
        rating: Float,
        name: String,
        description: String,
        minOrder: Int,
        distanceFrom: Int,
        isOffer: Boolean,
        isVegOnly: Boolean,
        isOneTime: Boolean,
        isDeliveryFree: Boolean,
        status: String = ""
    ) : this(
        image = image,
        offerPercentageText = null,
        offerUpToText = null,
        deliveryTimeInMins = deliveryTime,
        deliveryDistanceInKms = distanceFromDelivery,
        ratingText = rating,
        restaurantName = name,
        restaurantType = description,
        closingSoonTimeInMins = null,
        costForTwoInINR = finalWordPrice,
        isPureVegetarian = isVegOnly
    )
}
