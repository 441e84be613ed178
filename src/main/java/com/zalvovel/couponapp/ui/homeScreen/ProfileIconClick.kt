/*
 * Forwards a profile icon click straight to onProfileIconClick.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class ProfileIconClick(
    private val onProfileIconClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onProfileIconClick()
    }
}
