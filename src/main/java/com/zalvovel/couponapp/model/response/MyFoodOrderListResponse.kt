/*
 * Wraps the order-list payload with a message and a Boolean status, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class MyFoodOrderListResponse(
    val data: MyFoodOrderListResponseData?,
    val message: String?,
    val status: Boolean?
)
