/*
 * Accepts a selected string and discards it, so invoking it has no effect.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

internal object LargeDropdownMenuSelectIgnored : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
