/*
 * Looks up a country by dialing code, optionally narrowed by a case-insensitive ISO code, and
 * falls back to the country stored in SessionManager when nothing matches. The match is returned
 * as a copy whose dialing code is prefixed with "+".
 */
package com.zalvovel.couponapp.ui.login.components

import android.util.Log
import com.zalvovel.couponapp.session.SessionManager

class CountryManager {
    companion object {
        fun getCountry(phoneCode: String, iso_code: String?): CountryCode {
            Log.e("phoneCode", "" + phoneCode)
            val filterArray: List<CountryCode> = countryCodeList.filter { it.phoneCode == phoneCode }
            Log.e("filterArray Size", "country " + filterArray.size)
            Log.e("filterArray Size", "PhoneCode " + filterArray.firstOrNull()?.phoneCode)
            Log.e("filterArray Size", "nameCode " + filterArray.firstOrNull()?.nameCode)

            var filterNameCodeArray: List<CountryCode> = filterArray
            // A null or empty ISO code skips narrowing, so the first dialing-code match is used.
            if (!iso_code.isNullOrEmpty()) {
                filterNameCodeArray =
                    filterArray.filter { it.nameCode.equals(iso_code, ignoreCase = true) }
            }
            // Fall back to the country stored in the session when nothing matches
            val result: CountryCode = if (filterNameCodeArray.isNotEmpty()) {
                filterNameCodeArray.get(0)
            } else {
                SessionManager.countryCode!!
            }

            // copy leaves the list entry unchanged; for example, phoneCode "91" comes back as
            // "+91".
            return result.copy(phoneCode = "+" + result.phoneCode)
        }
    }
}
