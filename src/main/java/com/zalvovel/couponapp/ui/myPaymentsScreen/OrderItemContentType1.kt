/*
 * Returns null as the content type for every index, after items[index] enforces bounds.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import com.zalvovel.couponapp.model.response.Order

internal class OrderItemContentType1(private val items: List<Order>) : Function1<Int, Any?> { override fun invoke(index: Int): Any? { items[index]; return null } }
