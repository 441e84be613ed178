/*
 * Bundles login fields where only email lacks a default, so every caller must supply it.
 */
package com.zalvovel.couponapp.model.request

data class LoginRequest(
    val app_token:String="APP_TOKEN_PLACEHOLDER",
    val phone_code:String?="+91",
    val phone:String="5550100000",
    val user_iso_code :String?="",
    val email :String,
    val platform: String = "android",

    )
