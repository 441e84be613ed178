/*
 * Constraint block pinning a view to its parent's start, top and bottom, reading a shared width
 * state.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BlueBgConstraints(private val blueBgWidth: MutableState<Dp>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // A width strictly greater than 180dp pulls the start 30dp past the parent edge. A
            // width of 180dp or less gives -20dp.
            start.linkTo(parent.start, margin = (if (blueBgWidth.value>180.dp) (-30)  else (-20)).dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
