/*
 * Describes a category by image, id and title, plus a nullable restaurant count.
 */
package com.zalvovel.couponapp.model.response

data class TopTableCategoryLists(
    val category_image: String?,
    val id: String?,
    val restaurant_count: Int?,
    val title: String?
)
