/*
 * Holds one how-to-use entry; every field, id included, is a nullable string.
 */
package com.zalvovel.couponapp.model.response

data class HowToUse(
    val content: String?,
    val id: String?,
    val image: String?,
    val slug: String?,
    val title: String?
)
