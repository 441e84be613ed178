/*
 * Click handler for an event row, matching EventItemClickFirst without its details log. Empty
 * details track and open the event, and other details show the dialog through the shared flag.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.LiveEvent
import com.zalvovel.couponapp.session.SessionManager

internal class EventItemClickSecond(
    private val listItem: LiveEvent,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val mixpanelManager: MixpanelManager,
    private val onLiveEventsClicked: (Int, String) -> Unit,
): () -> Unit {
    override fun invoke() {
        // Null details count as non-empty here and show the dialog.
        if(listItem.event_details?.length == 0) {
            listItem.id?.let {
                Log.e("Event_clicked","2")
                val properties = mapOf(
                    "user_id" to SessionManager.user?.id,
                    "event_id" to it,
                    "event_name" to listItem.title
                )

                mixpanelManager.trackEvent("Event Clicked", properties)
                // The title falls back to an empty string, and the id is converted with toInt
                // before navigation.
                onLiveEventsClicked(it.toInt(), listItem.title ?: "")
            }
        }
        else
        {
            shouldShowEventAlertDialog.value = true
        }
    }
}
