/*
 * Sets the status bar to the theme's transparent colour and switches its icons to the dark
 * variant.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import com.zalvovel.couponapp.ui.theme.transparent
import com.google.accompanist.systemuicontroller.SystemUiController

internal fun StatusBarColorAction(systemUiController: SystemUiController) {
    systemUiController.setStatusBarColor(
        color = transparent,
        darkIcons = true
    )
}
