/*
 * Builds a semantics block that registers a Measurer as the node's design-info provider, reaching
 * an internal constraintlayout property by suppressing visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private fun Measurer.designInfoSemantics(): SemanticsPropertyReceiver.() -> Unit {
    return {
        // The qualified this refers to the Measurer, not to the semantics receiver.
        this.designInfoProvider = this@designInfoSemantics
    }
}
