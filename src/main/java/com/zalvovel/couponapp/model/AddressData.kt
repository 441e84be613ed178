/*
 * Holds one location as nullable strings; address, adminArea and locality default to empty, the
 * rest to null.
 */
package com.zalvovel.couponapp.model

data class AddressData(
    val address: String?="",
    val latitude : String? =null,
    val longitude: String? = null,
    val countryName : String? = null,
    val adminArea: String? = "",
    val locality: String? = "",
    val postalCode: String? = null,
    val area: String? = null,
)
