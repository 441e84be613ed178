/*
 * Supplies fixed sample restaurant data for the home screen's restaurant list: one list card, one
 * details record and a five-entry list of cards. Each value is a top-level property with a custom
 * getter, so every read builds new objects instead of returning a cached instance. Nothing here
 * reads from the network or storage; the values are literals passed straight into the
 * constructors.
 */
package com.zalvovel.couponapp.ui.homeScreen.restaurantList

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantDetails

/**
 * Sample card for a single restaurant. It is the only item in this file that sets status, and its
 * other fields match the first entry of allRestaurantItems.
 */
val restaurantItem : RestaurantItem
    get() {
        return RestaurantItem(
            image = R.drawable.home_food1,
            deliveryTime = 50,
            finalWordPrice = 120,
            distanceFromDelivery = 15,
            like = 6,
            rating = 4.2f,
            name = "Jain Bhojnalaya",
            description = "North Indian, Rajasthani",
            minOrder = 50,
            distanceFrom = 250,
            isOffer = true,
            isVegOnly = true,
            isOneTime = true,
            isDeliveryFree = true,
            status = "Expert"
        )
    }

/**
 * Passes every argument by position, so each value lines up with the RestaurantDetails constructor
 * only by its order. Inserting or reordering a constructor parameter would shift these values
 * without a compile error wherever the types still match. Several arguments are the text "null",
 * while the last seven are real Kotlin nulls.
 */
val restaurantDetailItem:RestaurantDetails
get(){
    return RestaurantDetails(
        "123 Main Street",
        "",
        1,
        5,
        "54.00",
        "European, Cafe",
        "San Francisco",
        "5550100123",
        "2024-03-20 14:46:57.113",
        "Pizza Point",
        13310.89,
        "215",
        0,
        "71.23",
        "98.00",
        "null",
        "2",
        "null",
        0.0,
        "https://images.demo-host.example/uploads/restaurant_logo/ddb2125aaf5e02fa26d0d44aeeefcd7c.jpg",
        "Pizza Point",
        "2",
        "free",
        0,
        1,
        "expert",
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}

/**
 * Five sample cards in display order. They all reuse the same drawable, minOrder 50, distanceFrom
 * 250 and free delivery, and none of them sets status. Delivery time, price, rating, likes and the
 * offer and veg flags vary between them.
 */
val allRestaurantItems: List<RestaurantItem>
    get() = listOf(
        RestaurantItem(
            image = R.drawable.home_food1,
            deliveryTime = 50,
            finalWordPrice = 120,
            distanceFromDelivery = 15,
            like = 6,
            rating = 4.2f,
            name = "Jain Bhojnalaya",
            description = "North Indian, Rajasthani",
            minOrder = 50,
            distanceFrom = 250,
            isOffer = true,
            isVegOnly = true,
            isOneTime = true,
            isDeliveryFree = true
        ),
        RestaurantItem(
            image = R.drawable.home_food1,
            deliveryTime =20 ,
            finalWordPrice = 200,
            distanceFromDelivery = 25,
            like = 4,
            rating = 3.9f,
            name = "Nathu Sweets",
            description = "Fast Food, North Indian",
            minOrder = 50,
            distanceFrom = 250,
            isOffer = false,
            isVegOnly = true,
            isOneTime = false,
            isDeliveryFree = true
        ),
        RestaurantItem(
            image = R.drawable.home_food1,
            deliveryTime =40 ,
            finalWordPrice = 80,
            distanceFromDelivery = 45,
            like = 8,
            rating = 3.6f,
            name = "Mom's Kitchen",
            description = "North Indian, South Indian",
            minOrder = 50,
            distanceFrom = 250,
            isOffer = false,
            isVegOnly = false,
            isOneTime = false,
            isDeliveryFree = true
        ),
        RestaurantItem(
            image = R.drawable.home_food1,
            deliveryTime =40 ,
            finalWordPrice = 100,
            distanceFromDelivery = 25,
            like = 4,
            rating = 3.7f,
            name = "Meal House",
            description = "Chinese, North Indian",
            minOrder = 50,
            distanceFrom = 250,
            isOffer = true,
            isVegOnly = false,
            isOneTime = false,
            isDeliveryFree = true
        ),
        RestaurantItem(
            image = R.drawable.home_food1,
            deliveryTime = 20,
            finalWordPrice = 200,
            distanceFromDelivery = 15,
            like = 6,
            rating = 3.9f,
            name = "Salad House",
            description = "Continental",
            minOrder = 50,
            distanceFrom = 250,
            isOffer = false,
            isVegOnly = false,
            isOneTime = false,
            isDeliveryFree = true
        )
    )
