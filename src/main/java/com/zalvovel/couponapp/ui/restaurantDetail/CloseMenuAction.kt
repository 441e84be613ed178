/*
 * Closes the menu by setting its shared open flag to false.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState

private class CloseMenuAction(private val menuOpenFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpenFlag.value = false
    }
}
