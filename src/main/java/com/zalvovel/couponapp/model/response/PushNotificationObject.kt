/*
 * Carries a coupon id, a restaurant id, a screen type and a sound, none of which may be null.
 */
package com.zalvovel.couponapp.model.response

data class PushNotificationObject(
    val coupon_id: Int,
    val restaurant_id: Int,
    val screenType: String,
    val sound: String
)
