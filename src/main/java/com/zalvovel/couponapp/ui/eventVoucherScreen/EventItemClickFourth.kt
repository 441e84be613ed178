/*
 * Click handler for an event row that, unlike EventItemClickFirst and EventItemClickSecond,
 * records the "Event Clicked" analytics event on both paths. Empty details open the event
 * directly, and anything else raises the shared dialog flag.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.LiveEvent
import com.zalvovel.couponapp.session.SessionManager

internal class EventItemClickFourth(
    private val listItem: LiveEvent,
    private val mixpanelManager: MixpanelManager,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val onLiveEventsClicked: (Int, String) -> Unit,

    ): () -> Unit {
    override fun invoke() {
        // A null event_details fails this check and takes the dialog path.
        if(listItem.event_details?.length == 0){
            // Skipped entirely when id is null, so neither tracking nor navigation happens on this
            // branch.
            listItem.id?.let {
                Log.e("Event_clicked","3")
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
            Log.e("Event_clicked","4")

            // Here event_id may be null, since id is not checked on this path before tracking.
            val properties = mapOf(
                "user_id" to SessionManager.user?.id,
                "event_id" to listItem.id,
                "event_name" to listItem.title
            )

            mixpanelManager.trackEvent("Event Clicked", properties)
            shouldShowEventAlertDialog.value = true
        }
    }
}
