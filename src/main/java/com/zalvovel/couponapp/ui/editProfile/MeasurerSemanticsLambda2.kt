/*
 * Semantics block identical to MeasurerSemanticsLambda: invoking it sets the receiver's
 * designInfoProvider to the held ConstraintLayout Measurer, exposing that measurer through the
 * semantics of the node using it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class MeasurerSemanticsLambda2(
    private val measurer: Measurer
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
