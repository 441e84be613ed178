/*
 * Groups cart, order and payment ids with a payment status string; all five are required.
 */
package com.zalvovel.couponapp.model.request

data class FoodOrderPaymentStatusRequest (

    val app_token : String,
    val cart_id : String,
    val order_id : String,
    val payment_id : String,
    val payment_status : String

)
