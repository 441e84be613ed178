package com.zalvovel.couponapp.ui.login.components

/**
 * Determines the content type for each item in the country selection list by applying [contentType]
 * to the item at the given index.
 */

internal class CountryListItemContentType(private val contentType: (CountryCode)-> Any? , private val items: List<CountryCode>): (Int) -> Any? {

    /**
     * p1 must be a valid index into items, the same list that sets the list's item count.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])

}
