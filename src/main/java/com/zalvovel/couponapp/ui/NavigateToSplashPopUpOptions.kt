/*
 * Pop-up settings used by the splash options: entries removed from the back stack keep their saved
 * state for a later restore.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.PopUpToBuilder

internal object NavigateToSplashPopUpOptions:(PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }

}
