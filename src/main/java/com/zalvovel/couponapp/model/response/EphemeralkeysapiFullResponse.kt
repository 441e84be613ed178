/*
 * Key object fields, all nullable; the backticks let the Kotlin keyword object serve as a property
 * name.
 */
package com.zalvovel.couponapp.model.response

data class EphemeralkeysapiFullResponse(
    val associated_objects: List<AssociatedObject>?,
    val created: Int?,
    val expires: Int?,
    val id: String?,
    val livemode: Boolean?,
    val `object`: String?,
    val secret: String?
)
