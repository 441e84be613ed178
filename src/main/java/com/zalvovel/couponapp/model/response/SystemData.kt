/*
 * Holds system-wide settings such as colours, languages, payment and tip options, app version
 * strings, listing limits and tax values, mostly as nullable fields.
 */
package com.zalvovel.couponapp.model.response

/**
 * tax_type is the only non-null field without a default; is_event_live and tax_rate default to 0,
 * and app_icon defaults to the string "0".
 */
data class SystemData(
    val global_color: String?,
    val language_file: String?,
    val language_list: List<Language>?,
    val login_background_image: String?,
    val payment_method_detail: PaymentMethodDetail?,
    val issues_list: List<IssuesList>?,
    val dietary_preferences: List<DietaryPreferences?>?,
    val top_listing_limit: Double?,
    val pagination_length: Double?,
    val search_start_length: Double?,
    val customer_app_android_live_version: String?,
    val customer_app_android_force_version: String?,
    val customer_app_ios_live_version: String?,
    val customer_app_ios_force_version: String?,
    val chat_gpt_api_key: String?,
    val chat_gpt_api_url: String?,
    val restaurant_contribution_amount: Double?,
    val reward_points_rules: List<RewardPointsRule?>?,
    val tip_amount:List<TipAmountList>? ,
    val tip_type: String?,
    val is_event_live: Int=0,
    val tax_rate: Int=0,
    val tax_type: String,
    val app_icon: String="0"
)
