package com.zalvovel.couponapp.mixpanel

/**
 * Names of the e-commerce events sent through MixpanelManager.logEcommerceEvent, and the key of
 * the value each one carries. Reports group events by these exact strings.
 */
object MixpanelConstants {
    const val VALUE = "value"

    object EcommerceEvents {
        /** The order breakdown was opened. */
        const val BreakoutClicked = "Breakout Clicked"
    }
}
