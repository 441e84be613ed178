/*
 * Holds only a token and a language id, both defaulted, for home-screen food details.
 */
package com.zalvovel.couponapp.model.request

data class HomeScreenFoodDetailsRequest(
    val app_token: String = "YOUR_APP_TOKEN",
    val language_id: String = "1"
)
