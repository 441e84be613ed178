/*
 * Pins an element to the parent's start edge, linking its top and bottom to the parent so it sits
 * vertically centred.
 */
package com.zalvovel.couponapp.ui.myAccount

import androidx.constraintlayout.compose.ConstrainScope

object RowStartConstraints  : (ConstrainScope)->Unit{
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
