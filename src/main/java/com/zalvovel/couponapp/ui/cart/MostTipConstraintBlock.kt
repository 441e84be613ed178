/*
 * Positions a tip item in a ConstraintLayout against the parent's start, end and bottom, and picks
 * its top anchor from the tip's is_most_tipped flag. Only when that flag is exactly "1" does the
 * item sit 10 dp below the mostTipIndicator reference; otherwise it attaches to the parent top
 * with no margin.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.zalvovel.couponapp.model.response.TipAmountList

internal class MostTipConstraintBlock(
    private val tip: TipAmountList,
    private val mostTipIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(block: ConstrainScope) {
        with(block) {

            // Horizontal center
            start.linkTo(parent.start)

            // IF no indicator → align directly below parent top
            top.linkTo(
                anchor = if (tip.is_most_tipped.isNullOrEmpty() || tip.is_most_tipped != "1") {
                    parent.top
                } else {
                    mostTipIndicator.bottom
                },
                margin = if (tip.is_most_tipped.isNullOrEmpty() || tip.is_most_tipped != "1") {
                    0.dp
                } else {
                    10.dp   // Gap from indicator bottom
                }
            )

            // Bottom of parent
            bottom.linkTo(parent.bottom)

            // Right side
            end.linkTo(parent.end)
        }
    }
}
