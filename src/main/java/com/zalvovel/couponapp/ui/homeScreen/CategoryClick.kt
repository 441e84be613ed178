/*
 * Adapts a three-argument category click to the four-argument callback, always appending 1 as the
 * last argument.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class CategoryClick(
    private val categoryClicked: (String, String, String, Int) -> Unit,
) : (String, String, String) -> Unit {
    override fun invoke(title: String, id: String, image: String) {
        categoryClicked(title, id, image, 1)
    }
}
