/*
 * Private constraint block linking start and end to the parent and top to the bottom of tabs, so
 * the element sits right under tabs spanning the parent width.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

private class TabsConstraints(
    private val tabs: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(tabs.bottom)
    }
}
