/*
 * Returns the list's size on each call; a null list throws NullPointerException.
 */
package com.zalvovel.couponapp.ui.componets

private class ImagesSizeProvider(private val images: List<String>?) : () -> Int {
    override fun invoke(): Int {
        return images?.size!!
    }
}
