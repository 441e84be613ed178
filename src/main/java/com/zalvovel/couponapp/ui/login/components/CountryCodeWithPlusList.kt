package com.zalvovel.couponapp.ui.login.components

/**
 * Provides a sorted list of country codes with the `+` symbol prefixed to their dialing codes.
 *
 * ## Purpose:
 * - Prefixes each dialing code with a `+` symbol.
 * - Sorts the list alphabetically by country name (case-insensitive).
 */
internal object CountryCodeWithPlusList: ()-> List<CountryCode> {

    /**
     * Each call builds a new sorted copy, e.g. phoneCode "44" becomes "+44".
     */
    override fun invoke(): List<CountryCode> =
        countryCodeList.sortedBy {
            // A null countryName sorts before all named entries. Lowercasing makes "albania" and
            // "Albania" sort together.
            it.countryName?.lowercase()
        }.map {ordinaryCountryCode ->
            ordinaryCountryCode.copy(phoneCode = "+${ordinaryCountryCode.phoneCode}")
        }

}
