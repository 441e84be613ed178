package com.zalvovel.couponapp.ui.buyVouchers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Used as a constrainAs block. It pins all four edges to vouchersView and fills between them, so
 * the element matches that reference's bounds.
 */
class VouchersViewConstraints(
    private val vouchersView: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // Ensure the ConstrainedLayout takes up the vouchersView horizontally
            start.linkTo(vouchersView.start)
            end.linkTo(vouchersView.end)

            // Ensure the ConstrainedLayout takes up the vouchersView vertically
            top.linkTo(vouchersView.top)
            bottom.linkTo(vouchersView.bottom)

            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
