package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.zalvovel.couponapp.model.response.MenuItem

/**
 * Anchors start, end and bottom only. An item with check_add_ons of 1 sits 30dp below the parent's
 * bottom, and any other value gives 15dp.
 */
class BottomOffsetConstraints(
    private val dishItem: MenuItem
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Negative margin lets the content hang below the parent; further for items with add-ons
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom,
            margin = -(if (dishItem.check_add_ons == 1) 30.dp else 15.dp)
        )
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
