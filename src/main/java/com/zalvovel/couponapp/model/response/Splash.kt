/*
 * Holds one splash entry of nullable id, title, offer banner and offer details.
 */
package com.zalvovel.couponapp.model.response

data class Splash(
    val id: String?,
    val offer_banner: String?,
    val offer_details: String?,
    val title: String?
)
