/*
 * Holds a nullable message and status flag, defaulting to an empty string and false.
 */
package com.zalvovel.couponapp.model.response

data class FavouriteRestaurantResponse(
    val message   : String?  = "",
    val status    : Boolean? = false

)
