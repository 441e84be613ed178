/*
 * Holds a titled place whose coordinates are kept as nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class PopularLocation(
    val id: String?,
    val title: String?,
    val latitude: String?,
    val longitude: String?
)
