/*
 * Turns a tapped cuisine category into a title, id and encoded image string for the
 * onCategoryClick callback.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import com.zalvovel.couponapp.model.response.TopTableCategoryLists
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class CategoryClick(private val onCategoryClick: (String, String, String) -> Unit) :
    (TopTableCategoryLists) -> Unit {
    override fun invoke(category: TopTableCategoryLists) {
        // "image" is passed when the category has no image URL, so the third argument is never
        // empty.
        var categoryUrl = "image"
        val categoryImageUrl = category.category_image
        // URL-encoding turns characters such as slash and colon into percent escapes, so the URL
        // can travel as a single string value.
        if (categoryImageUrl != null && categoryImageUrl.length > 0) {
            categoryUrl =
                URLEncoder.encode(
                    categoryImageUrl,
                    StandardCharsets.UTF_8.toString()
                )
        }
        // A missing title or id drops the click silently, after the image URL has already been
        // encoded.
        val title = category.title ?: return
        val categoryId = category.id ?: return
        onCategoryClick(title, categoryId, categoryUrl)
    }
}
