/*
 * Builds each row's key from its index and its Order, via the given key function.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import com.zalvovel.couponapp.model.response.Order

internal class OrderItemKey2(private val items: List<Order>, private val key: (Int, Order) -> Any) : Function1<Int, Any> { override fun invoke(index: Int): Any { return key(index, items[index]) } }
