/*
 * Constraint block that centres an element vertically in the parent and places its start after the
 * end of img.
 */
package com.zalvovel.couponapp.ui.myAccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zalvovel.couponapp.ui.theme.Dimens

class RowIconConstraints (
    private val img: ConstrainedLayoutReference
) :  (ConstrainScope)->Unit{
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Dimens.mediumPadding is the gap between img's end and this element's start.
            start.linkTo(img.end, Dimens.mediumPadding)
        }
    }
}
