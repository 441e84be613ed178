/*
 * Confirm handler for the event dialog: hides it, then opens the event via onLiveEventsClicked.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.LiveEvent

internal class AlertDialogConfirm(
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val listItem: LiveEvent,
    private val onLiveEventsClicked: (Int, String) -> Unit,
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        shouldShowEventAlertDialog.value = false

        // With a null id the dialog just closes; a null title goes out as an empty string.
        listItem.id?.let {
            onLiveEventsClicked(it.toInt(), listItem.title ?: "")
        }
    }
}
