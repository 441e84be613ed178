/*
 * Constraint block that bounds an element between parent start and end and sets its top directly
 * under the restaurantName reference. Its bottom is left unlinked, so its height is not
 * constrained.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class RestaurantNameConstraints(
    private val restaurantName: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(restaurantName.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
