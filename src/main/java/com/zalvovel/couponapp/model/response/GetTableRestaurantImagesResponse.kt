/*
 * Wraps restaurant image data with a nullable message and status flag.
 */
package com.zalvovel.couponapp.model.response

data class GetTableRestaurantImagesResponse(
    val data: GetTableRestaurantImagesResponseData?,
    val message: String?,
    val status: Boolean?
)
