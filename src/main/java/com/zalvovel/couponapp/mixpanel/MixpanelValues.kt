package com.zalvovel.couponapp.mixpanel

/**
 * The values the e-commerce events of MixpanelConstants carry, grouped by event.
 */
object MixpanelValues {
    object BreakoutClicked {
        /** Opened from the vouchers' order page. */
        const val Orders_Page = "Orders Page"
    }
}
