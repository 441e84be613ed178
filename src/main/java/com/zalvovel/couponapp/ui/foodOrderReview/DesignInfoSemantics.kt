/*
 * Attaches a constraint layout Measurer as the design-info provider in a semantics block. The
 * file-level suppressions let it reach that provider, which is not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

fun DesignInfoSemantics(semantics: SemanticsPropertyReceiver, measurer: Measurer) {
    semantics.designInfoProvider = measurer
}
