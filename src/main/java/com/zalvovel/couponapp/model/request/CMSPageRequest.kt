/*
 * Request for a CMS page; app_token and language_id have defaults, so cms_slug is the only
 * required argument.
 */
package com.zalvovel.couponapp.model.request

data class CMSPageRequest(
    val app_token :String="0_20240302_1_1",
    val language_id :String="1",
    val cms_slug:String,


)
