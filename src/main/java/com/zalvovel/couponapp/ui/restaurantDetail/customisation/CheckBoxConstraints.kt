/*
 * Constraint block for a Compose ConstraintLayout child. It pins the child's end to the given
 * checkbox's start and centres it vertically in the parent.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CheckBoxConstraints(
    private val checkBox: ConstrainedLayoutReference

) : (ConstrainScope) -> Unit {
    override fun invoke(pf: ConstrainScope) {
        pf.end.linkTo(checkBox.start)
        pf.top.linkTo(pf.parent.top)
        pf.bottom.linkTo(pf.parent.bottom)
    }
}
