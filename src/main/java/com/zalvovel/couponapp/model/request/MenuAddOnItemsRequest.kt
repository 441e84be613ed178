/*
 * Bundles the app token, language id and menu id, all required strings.
 */
package com.zalvovel.couponapp.model.request

data class MenuAddOnItemsRequest(
    val app_token:String,
    val language_id:String,
    val menu_id:String
)
