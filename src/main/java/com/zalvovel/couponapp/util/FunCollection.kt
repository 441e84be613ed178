/*
 * Holds price helpers for voucher tax, an Int flip between 0 and 1, and a screen-width lookup,
 * with most extensions paired with a plain function giving the same result.
 */
package com.zalvovel.couponapp.util

import android.content.Context

/**
 * Returns the price plus taxRate percent, so 200.0 with "10" gives 220.0. An empty rate returns
 * the price unchanged, and a price of zero or less gives 0.0.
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

/** The same as price.calculateVoucherTaxNew(taxRate). */
@JvmName("calculateVoucherTaxNewOf")
fun calculateVoucherTaxNew(price: Double, taxRate: String): Double = price.calculateVoucherTaxNew(taxRate)

/**
 * Unlike calculateVoucherTaxNew, this returns only the tax, so 200.0 with "10" gives 20.0. An
 * empty rate or a price of zero or less gives 0.0.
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
    } else {
        totalPrice = 0.0
    }
    return totalPrice
}

/** The same as price.calculateVoucherTax(taxRate). */
@JvmName("calculateVoucherTaxOf")
fun calculateVoucherTax(price: Double, taxRate: String): Double = price.calculateVoucherTax(taxRate)

val Int.toggle: Int
    get() = if (this == 0) 1 else 0

/** 0 gives 1 and anything else 0, as [toggle]. */
@JvmName("getToggleOf")
fun getToggle(value: Int): Int = value.toggle

@JvmName("toggleOf")
fun Int.getToggle(): Int = toggle

/** The width of the device's screen in dp. */
fun deviceWidth(context: Context): Int = context.resources.configuration.screenWidthDp
