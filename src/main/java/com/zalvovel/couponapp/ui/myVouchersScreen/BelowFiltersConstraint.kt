/*
 * Constraint block that stretches a layout child between the parent's start and end edges and pins
 * its top to the bottom of the filters reference, placing it below them.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowFiltersConstraint(
    private val filters: ConstrainedLayoutReference
): Function1<ConstrainScope, kotlin.Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(filters.bottom)
    }
}
