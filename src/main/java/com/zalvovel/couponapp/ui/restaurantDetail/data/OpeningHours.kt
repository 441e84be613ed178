/*
 * Pairs a day name with its opening-time text, both kept as plain strings.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

data class OpeningHours(val title: String, val time: String)
