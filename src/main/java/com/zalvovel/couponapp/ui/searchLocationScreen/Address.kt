/*
 * Holds one address as nullable strings, latitude and longitude included, with no parsing or
 * validation.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

/**
 * Only address_1 and address_nickname lack defaults; names, coordinates and postcode are var and
 * stay mutable.
 */
data class Address (
    val address_1: String?,
    val address_2: String? = null,
    val address_nickname: String?,
    val city: String? = null,
    val company: String? = null,
    val country: String? = null,
    var first_name: String? = null,
    val id: String? = null,
    val landmark: String? = null,
    var last_name: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var postcode: String? = null,
    val state: String? = null,
    val placeId: String? = null
)
