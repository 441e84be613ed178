package com.zalvovel.couponapp.ui.login.components

/**
 * Provides no content type for the list items in the country selection list.
 */
object CountryListNoContentType : (Any?) -> Nothing? {
    /**
     * Returns `null` to indicate that there is no specific content type for items in the country picker list.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
