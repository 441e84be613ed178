/*
 * Holds a location's id and name as strings, either of which may be null.
 */
package com.zalvovel.couponapp.model.response

data class PreferredLocation(

    val id: String?,
    val location_name: String?
)
