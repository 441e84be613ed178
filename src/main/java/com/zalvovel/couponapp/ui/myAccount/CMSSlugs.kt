/*
 * Ties each help or information entry to its fixed slug string, exposed as the slug property.
 */
package com.zalvovel.couponapp.ui.myAccount

enum class CMSSlugs(val slug: String) {
    FOOD_ORDER("my-food-order-help"),
    TABLE_BOOKING("my-table-booking-help"),
    MY_PAYMENTS("my-payment-help"),
    MY_FOOD_VOUCHER("my-food-voucher-help"),
    HELP("help"),
    ABOUT_US("about-us")
}
