/*
 * Holds one content page's id, slug, title, image and content, each nullable.
 */
package com.zalvovel.couponapp.model.response

data class CMSData(
    val content: String?,
    val id: String?,
    val image: String?,
    val slug: String?,
    val title: String?
)
