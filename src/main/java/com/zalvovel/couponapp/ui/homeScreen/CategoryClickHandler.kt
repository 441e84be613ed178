/*
 * Turns a tapped top category into a callback carrying its title, its ID, a URL-encoded image path
 * and a fixed 0.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.util.Log

import com.zalvovel.couponapp.model.response.TopCateogyLists

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class CategoryClickHandler(
    private val categoryClicked: (String, String, String, Int) -> Unit
) : (TopCateogyLists) -> Unit {

    override fun invoke(category: TopCateogyLists) {
        Log.e("categoryClicked", "categoryClicked ${category.title}")
        // The image path is percent-encoded with UTF-8, so characters such as / and : are escaped.
        // A null or empty image becomes the literal "image".
        val encodedUrl = if (category.category_image != null && category.category_image?.length!! > 0) {
            URLEncoder.encode(category.category_image, StandardCharsets.UTF_8.toString())
        } else {
            "image"
        }
        // No callback fires when either the title or the ID is null.
        category.title?.let {
            category.id?.let { it1 ->
                categoryClicked(
                    it,
                    it1,
                    encodedUrl,
                    0
                )
            }
        }
    }
}
