package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState

/*
 * Reads and writes of the voucher screen's quantity and cart-total states, as the cart handlers
 * call them.
 */

internal fun readQuantity(quantity: MutableIntState): Int = quantity.intValue

internal fun writeQuantity(quantity: MutableIntState, value: Int) {
    quantity.intValue = value
}

internal fun readTotalItems(totalItems: MutableIntState): Int = totalItems.intValue

internal fun writeTotalItems(totalItems: MutableIntState, value: Int) {
    totalItems.intValue = value
}

internal fun readTotalPrice(totalPrice: MutableDoubleState): Double = totalPrice.doubleValue

internal fun writeTotalPrice(totalPrice: MutableDoubleState, value: Double) {
    totalPrice.doubleValue = value
}

/** The price text with everything but digits and the decimal point left out, e.g. " $12.50" gives "12.50". */
internal fun trimPrice(price: String): String = price.filter { it.isDigit() || it == '.' }
