package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.constraintlayout.compose.ConstrainScope

//Set constraints for giving boundaries
object SearchEventVoucherConstraints : Function1<ConstrainScope, Unit> {

    //Constrain scope used for giving boundaries for layouts
    override fun invoke(p1: ConstrainScope) {
        // The item is pinned to the parent's start, end and top. The bottom stays free, so the
        // height follows the content.
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(p1.parent.top)
    }
}
