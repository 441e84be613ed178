/*
 * Describes one language; id and is_default are Ints rather than strings or a Boolean.
 */
package com.zalvovel.couponapp.model.response

data class Language(
    val id: Int?,
    val is_default: Int?,
    val language_code: String?,
    val language_directory: String?,
    val language_name: String?,
    val language_slug: String?
)
