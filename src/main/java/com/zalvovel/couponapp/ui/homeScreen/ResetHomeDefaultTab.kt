/*
 * Sets the shared Constants.HOME_DEFAULT_TAB back to -1.
 */
package com.zalvovel.couponapp.ui.homeScreen

import com.zalvovel.couponapp.util.Constants

object ResetHomeDefaultTab {

    operator fun invoke() {
        Constants.HOME_DEFAULT_TAB = -1
    }
}
