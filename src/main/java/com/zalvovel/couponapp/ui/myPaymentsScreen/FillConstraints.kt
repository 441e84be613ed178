/*
 * Links each of the four edges of a ConstraintLayout child to the matching parent edge,
 * constraining it against the whole parent area.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.constraintlayout.compose.ConstrainScope

object FillConstraints : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
