/*
 * Places receipt text after the bill image, vertically centered in the parent; the image reference
 * must belong to the same ConstraintLayout.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.zalvovel.couponapp.ui.theme.Dimens

internal class ReceiptTextConstraints(
    private val billImage: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // Dimens.ten separates the text's start from the image's end.
            start.linkTo(
                anchor = billImage.end,
                margin = Dimens.ten
            )
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
