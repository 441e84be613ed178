package com.zalvovel.couponapp.ui.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

private fun Measurer.designInfoSemantics(): SemanticsPropertyReceiver.() -> Unit {
    return {
        // The outer this is the Measurer; the plain this is the semantics receiver.
        this.setDesignInfoProvider(this@designInfoSemantics)
    }
}
