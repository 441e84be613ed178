/*
 * Wraps one nullable FoodData payload with a nullable message and status.
 */
package com.zalvovel.couponapp.model.response

data class HomeScreenFoodDetailsResponse(
    val data: FoodData?,
    val message: String?,
    val status: Boolean?
)
