/*
 * Constraint block that links an element's start, end and bottom to the parent's edges, leaving
 * its top free so it sits along the parent's bottom.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object SpecialRequestBoundsLambda : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            bottom.linkTo(anchor = parent.bottom)
        }
    }
}
