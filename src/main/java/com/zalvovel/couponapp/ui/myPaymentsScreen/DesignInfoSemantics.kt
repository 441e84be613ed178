/*
 * Supplies a semantics block that publishes a ConstraintLayout Measurer as the design-info
 * provider, reaching internal Compose members that the file-level suppression makes accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
        override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
            semanticsPropertyReceiver.designInfoProvider = measurer
        }
    }
