/*
 * Pins a composable to the parent's start edge and directly below the bottom of the given
 * searchBar. No end link is set, so it keeps its own width instead of stretching to the parent.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchBarConstraints(
    private val searchBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(searchBar.bottom)
        }
    }
}
