/*
 * Keeps in one place the property-name strings used as keys in Mixpanel event properties, super
 * properties and people properties, so every call site spells a key the same way. Each value is a
 * compile-time const, so it is inlined wherever it is used. Several of these strings also appear
 * as literal keys in MixpanelManager's cart converters. Renaming a constant here therefore does
 * not change those literals.
 */
package com.zalvovel.couponapp.mixpanel

object UserEventTrackParam {
    const val UNIQUE_ID = "unique_id"
    const val RESTAURANT_ID = "restaurant_id"
    const val RESTAURANT_CITY = "restaurant_city"
    const val COUPON_ID = "coupon_id"
    const val EVENT_ID = "event_id"
    const val ORDER_ID = "order_id"
    const val PAYMENT_ID = "payment_id"
    const val USER_ISO_CODE = "user_iso_code"
    const val PAYMENT_STATUS = "payment_status"
    const val PAYMENT_GATEWAY = "payment_gateway"
    const val USER_ID = "user_id"
    const val SOCIAL_MEDIA_ID = "social_media_id"
    const val EMAIL = "email"
    const val PHONE = "phone"
    const val IS_PHONE_VERIFIED = "is_phone_verified"
    const val PHONE_CODE = "phone_code"
    const val IS_NEW_USER = "is_new_user"
    const val NAME = "name"
    const val TOTAL_PRICE = "total_price"
    const val TOTAL_QUANTITY = "total_quantity"
    const val VOUCHER_ID = "voucher_id"
    const val VOUCHER_NAME = "voucher_name"
    const val VOUCHER_PRICE = "voucher_price"
    const val COUPON_CODE = "coupon_code"
    const val VOUCHER_QUANTITY = "voucher_quantity"
    const val VOUCHER_OFFER_PRICE = "voucher_offer_price"
    const val VOUCHER_CART_LIST = "voucher_cart_list"
    const val CART_ITEM = "cart_item"
    /**
     * This is the key that initializeMixPanel registers as a super property, so it appears on
     * every event tracked after that call.
     */
    const val ENVIRONMENT = "environment"
    const val GOOGLE_SOCIAL_MEDIA_ID = "google_social_media_id"
    const val LOGIN_TYPE = "login_type"
    const val EVENT_NAME = "event_name"
    const val RESTAURANT_NAME = "restaurant_name"
    const val ITEM_NAME = "item_name"
    const val ITEM_ID = "item_id"
    /**
     * CART_ID, ITEM_ID, ITEM_NAME, RESTAURANT_ID, COUPON_ID and FLAG_REDEEM_POINTS hold the same
     * strings that convertCartObject and convertCartMainObject write directly.
     */
    const val CART_ID = "cart_id"
    const val EVENT_TAX = "event_tax"
    const val SEARCH_TEXT = "search_text"
    const val ZALVOVEL_CONTRIBUTION = "zalvovel_contribution"
    const val FLAG_REDEEM_POINTS = "flag_redeem_points"
    const val IS_ZALVOVEL_CONTRIBUTION = "is_zalvovel_contribution"
}
