/*
 * Makes a popUpTo inclusive, so the named destination is popped as well.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.PopUpToBuilder

internal object LoginPopUpToOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
