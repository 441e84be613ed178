/*
 * Pairs a TopData payload with a message and a status flag, any of which may be null.
 */
package com.zalvovel.couponapp.model.response

data class TopRestaurantBrandsResponse(
    val data: TopData?,
    val message: String?,
    val status: Boolean?
)
