/*
 * Click action that does nothing when invoked, for time-selection callbacks that need no effect.
 */
package com.zalvovel.couponapp.ui.componets

object EmptyTimeSelectionAction: () -> Unit{

    override fun invoke() {
    }

}
