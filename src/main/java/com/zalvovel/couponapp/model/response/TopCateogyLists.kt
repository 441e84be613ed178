/*
 * Describes a category whose id, title, image and creation time are strings, while show_on_front,
 * sort_order and status are nullable integers.
 */
package com.zalvovel.couponapp.model.response

data class TopCateogyLists(
    val created_at: String?,
    val id: String?,
    val show_on_front: Int?,
    val sort_order: Int?,
    val status: Int?,
    val title: String?,
    val category_image: String?
)
