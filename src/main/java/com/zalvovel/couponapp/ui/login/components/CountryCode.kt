/*
 * Pairs one country's name code, dialing code, name and flag resource id.
 */
package com.zalvovel.couponapp.ui.login.components

data class CountryCode(val nameCode: String?, val phoneCode: String, val countryName: String?, val countryFlag: Int)
