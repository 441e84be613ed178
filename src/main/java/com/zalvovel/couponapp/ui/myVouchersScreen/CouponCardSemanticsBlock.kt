/*
 * Exposes the constraint layout measurer as design info through a semantics receiver extension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class CouponCardSemanticsBlock(private val measurer: Measurer) {
    operator fun SemanticsPropertyReceiver.invoke() {
        // Every invocation replaces any earlier provider with this measurer.
        designInfoProvider = measurer
    }
}
