package com.zalvovel.couponapp.ui.login.components

/**
 * Provides a key for each item in the country selection list by applying [key] to the item at the given index.
 */
class CountryListItemKey(private val key: (CountryCode) -> Any ,private val items: List<CountryCode>): (Int) -> Any {

    /**
     * p1 must be a valid index into items, so this list must match the one that sets the item
     * count.
     */
    override fun invoke(p1: Int): Any  = key(items[p1])

}
