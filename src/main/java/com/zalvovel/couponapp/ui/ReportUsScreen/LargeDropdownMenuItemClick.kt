/*
 * Wraps a no-argument callback as a function object; invoking it runs the callback.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

internal class LargeDropdownMenuItemClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onClick()
}
