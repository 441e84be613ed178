/*
 * Pins a layout reference across the parent's full width and places its top directly under the
 * filters reference.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowFiltersConstraints(
    private val filters: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The top follows filters, so this item moves when the filters row changes height.
        scope.top.linkTo(filters.bottom)
    }
}
