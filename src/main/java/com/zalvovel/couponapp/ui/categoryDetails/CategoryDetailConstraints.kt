package com.zalvovel.couponapp.ui.categoryDetails

import androidx.constraintlayout.compose.ConstrainScope

// Pins the content to all four edges of the parent.
internal fun CategoryDetailConstraints(scope: ConstrainScope) {
    with(scope) {
        // start/end rather than left/right, so the layout mirrors in right-to-left locales.
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
