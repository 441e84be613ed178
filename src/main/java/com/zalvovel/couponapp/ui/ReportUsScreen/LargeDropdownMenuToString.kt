/*
 * Maps a string to itself, since toString on a String returns the same text.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

internal object LargeDropdownMenuToString : (String) -> String {
    override fun invoke(it: String): String = it.toString()
}
