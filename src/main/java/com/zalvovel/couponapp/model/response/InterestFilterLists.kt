/*
 * Holds one interest filter option as a nullable id, image and title.
 */
package com.zalvovel.couponapp.model.response

data class InterestFilterLists(
    val id: String?,
    val image: String?,
    val title: String?
)
