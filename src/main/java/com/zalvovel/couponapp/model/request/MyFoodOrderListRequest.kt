/*
 * Groups the app token, language id and order status, all required strings.
 */
package com.zalvovel.couponapp.model.request

data class MyFoodOrderListRequest(
    val app_token:String,
    val language_id:String,
    val order_status:String


)
