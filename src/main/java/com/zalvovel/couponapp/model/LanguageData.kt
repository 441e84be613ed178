/*
 * Maps a key to English, Arabic and French text; all default to empty.
 */
package com.zalvovel.couponapp.model

data class LanguageData(
    val key: String? = "",
    val en: String? = "",
    val ar: String? = "",
    val fr: String? = ""
)
