/*
 * Works out the device's dial code and local country name from the network country, stores them in
 * Constant, and picks the session's CountryCode. Candidates come from countryCodeWitPlusList and
 * are matched first by country name and dial code together, then by dial code alone, and otherwise
 * fall back to countryDefault. The dial code compared is the saved user's phone_code when it is
 * present, and the device's code otherwise.
 */
package com.zalvovel.couponapp.extenstions

import android.content.Context
import android.telephony.TelephonyManager
import com.zalvovel.couponapp.session.Constant
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.session.dialCode
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.ui.login.components.countryCodeWitPlusList
import com.zalvovel.couponapp.ui.login.components.countryDefault
import java.util.Locale

fun Context.setDeviceDialCode() {
    val tm: TelephonyManager =
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // The ISO code is upper-cased for the dialCode lookup below. The same code, as it is, builds
    // the Locale for the country name.
    val countryCodeValue: String = tm.networkCountryIso
    Constant.deviceDialCode =
        dialCode[countryCodeValue.uppercase()]

    val locale: String = Locale.getDefault().language
    // displayCountry is given in the device's language, so every name comparison below matches
    // only list entries written in that language.
    Constant.deviceCountryName = Locale(locale, countryCodeValue).displayCountry

    //Set Default country code
    Constant.defaultCountryCode = countryCodeWitPlusList.find {
        it.countryName == Constant.deviceCountryName
    } ?: countryDefault

    //Set default Country based on phoneno and country name
    val list = countryCodeWitPlusList

    // No saved phone_code means the device's dial code decides the country.
    if (SessionManager.user?.phone_code.isNullOrEmpty()) {

        var currentCountryCode: CountryCode? = list.find {
            it.countryName == Constant.deviceCountryName
                    && it.phoneCode == Constant.deviceDialCode
        }

        // Example: if the device's country name differs from the list's wording, the name-and-code
        // match fails and the first entry with the same dial code is taken. Shared codes then
        // resolve to whichever entry comes first in the list.
        if (currentCountryCode == null) {
            currentCountryCode = list.find {
                it.phoneCode == Constant.deviceDialCode
            } ?: countryDefault
        }


        SessionManager.countryCode = currentCountryCode
    } else if (SessionManager.user?.phone_code.isNullOrEmpty().not()) {

        // This is the same two-step match, keyed on the user's saved phone_code so an earlier
        // choice wins over the device's network country.
        var currentCountryCode: CountryCode? = list.find {
            it.countryName == Constant.deviceCountryName
                    && it.phoneCode == SessionManager.user?.phone_code
        }

        if (currentCountryCode == null) {
            currentCountryCode = list.find {
                it.phoneCode == SessionManager.user?.phone_code
            } ?: countryDefault
        }

        SessionManager.countryCode = currentCountryCode

    }

}
