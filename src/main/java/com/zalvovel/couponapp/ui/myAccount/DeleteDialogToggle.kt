/*
 * Writes the given Boolean into the shared dialog MutableState, so composables reading that state
 * recompose to show or hide it.
 */
package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.runtime.MutableState

class DeleteDialogToggle(
    private  val deleteDialog: MutableState<Boolean>
):(Boolean)->Unit {
    override fun invoke(visible: Boolean) {
        deleteDialog.value = visible
    }

}
