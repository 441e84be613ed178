/*
 * Click handler for an event row. An event with empty details is tracked and opened at once.
 * Otherwise the shared flag is set to show the confirmation dialog, and AlertDialogConfirm and
 * AlertDialogDismiss later clear that flag.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.LiveEvent
import com.zalvovel.couponapp.session.SessionManager

internal class EventItemClickFirst(
    private val listItem: LiveEvent,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val mixpanelManager: MixpanelManager,
    private val onLiveEventsClicked: (Int, String) -> Unit,
): () -> Unit {
    override fun invoke() {
        Log.e("listItem.event_details","event_details- "+listItem.event_details)
        // Null details fail this check (null == 0 is false), so they show the dialog just like
        // non-empty details.
        if(listItem.event_details?.length == 0) {
            // With a null id nothing happens here: no tracking, no navigation and no dialog.
            listItem.id?.let {
                Log.e("Event_clicked","1")
                val properties = mapOf(
                    "user_id" to SessionManager.user?.id,
                    "event_id" to it,
                    "event_name" to listItem.title
                )
                mixpanelManager.trackEvent("Event Clicked", properties)
                onLiveEventsClicked(it.toInt(), listItem.title ?: "")
            }
        }
        else
        {
            shouldShowEventAlertDialog.value = true
        }
    }
}
