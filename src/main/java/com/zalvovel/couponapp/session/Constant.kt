package com.zalvovel.couponapp.session

import com.zalvovel.couponapp.ui.login.components.CountryCode

/**
 * The device's country as worked out at start (Context.setDeviceDialCode): its dialling code,
 * its country name in the device language, and the country-code entry that matches it.
 */
object Constant {
    var deviceDialCode: String? = null
    var deviceCountryName: String = ""
    var defaultCountryCode: CountryCode? = null
}
