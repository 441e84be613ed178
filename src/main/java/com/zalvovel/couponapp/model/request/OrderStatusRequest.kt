package com.zalvovel.couponapp.model.request

/**
 * data class : represents an order status request
 */
data class OrderStatusRequest(val app_token: String,
                               val language_id: String,
                               val latitude: String,
                               val longitude: String,
                               val order_id: String,

)
