package com.zalvovel.couponapp.util

/**
 * Returns price plus tax, e.g. 200.0 with "5" gives 210.0. A non-positive price gives 0.0, and an
 * empty rate returns the price unchanged.
 */
fun Double.calculateVoucherTaxNew(taxRate: String): Double {
    var totalPrice = this
    if (taxRate.isNotEmpty()) {
        if (totalPrice > 0) {
            val taxAmount = taxRate.toDouble() / 100 * totalPrice
            totalPrice += taxAmount
        } else {
            totalPrice = 0.0
        }
    }
    return totalPrice
}

/**
 * Returns only the tax part, e.g. 200.0 with "5" gives 10.0.
 */
fun Double.calculateVoucherTax(taxRate: String): Double {
    var totalPrice = this
    if (taxRate.isNotEmpty()) {
        if (totalPrice > 0) {
            val taxAmount = taxRate.toDouble() / 100 * totalPrice
            totalPrice = taxAmount
        } else {
            totalPrice = 0.0
        }
    }
    return totalPrice
}

val Int.toggle: Int
    get() = if (this == 0) 1 else 0
