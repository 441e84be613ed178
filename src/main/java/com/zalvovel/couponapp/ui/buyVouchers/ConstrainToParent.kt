/*
 * Links start and end to the parent's sides and its top to the parent's top, leaving the bottom
 * free.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParent : (ConstrainScope) -> Unit {
            override fun invoke(crefs: ConstrainScope) {
                crefs.start.linkTo(crefs.parent.start)
                crefs.end.linkTo(crefs.parent.end)
                crefs.top.linkTo(crefs.parent.top)
            }
        }
