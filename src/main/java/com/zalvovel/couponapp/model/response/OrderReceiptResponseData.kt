/*
 * Pairs an amount detail with a nullable list of OrderDetail entries.
 */
package com.zalvovel.couponapp.model.response

data class OrderReceiptResponseData(
    val order_amount_detail: OrderAmountDetail?,
    val order_detail: List<OrderDetail>?
)
