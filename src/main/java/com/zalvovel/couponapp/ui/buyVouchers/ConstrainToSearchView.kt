/*
 * Centers a layout reference across its parent's width and places its top directly under the given
 * search view's bottom, with the bottom left unconstrained.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToSearchView
    (private val searchView: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(searchView.bottom)
    }
}
