package com.zalvovel.couponapp.ui.eventVoucherScreen

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.Vouchers

/** The flow an analytics event belongs to. */
enum class AnalyticsFlowEnum(val value: String) {
    EVENT_BILL("Event Bill")
}

/** The button an analytics event reports a tap on; its value names the event. */
enum class AnalyticsButtonNameEnum(val value: String) {
    BTN_EVENT_BILL("Event Bill Clicked"),
    BTN_EVENT_NO_BILL("Event No Bill Clicked")
}

/** The screen an analytics event leads to. */
enum class AnalyticsScreenNameEnum(val value: String) {
    EVENT_BILL_SCREEN("Event Bill Screen"),
    EVENT_NO_BILL_SCREEN("Event No Bill Screen")
}

/** A voucher of an event, as an event tap hands it on. */
typealias VoucherItem = Vouchers

/**
 * Tracks a tap on an event: the button names the event, and the flow, the screen, the bill value,
 * the user's mobile number digest, the event name and a voucher title go along as properties.
 */
fun MixpanelManager.trackEvent(
    flow: AnalyticsFlowEnum,
    buttonName: AnalyticsButtonNameEnum,
    screenName: AnalyticsScreenNameEnum,
    billValue: String,
    mobileNumberDigest: String?,
    eventName: String?,
    voucherTitle: String
) = trackEvent(
    buttonName.value,
    mapOf(
        "flow" to flow.value,
        "screen_name" to screenName.value,
        "bill_value" to billValue,
        "mobile_number_digest" to mobileNumberDigest,
        "event_name" to eventName,
        "voucher_name" to voucherTitle
    )
)
