/*
 * Groups events into three separate nullable lists: coming soon, live and past.
 */
package com.zalvovel.couponapp.model.response

data class EventsData(
    val coming_soon_event_list: List<ComingSoonEvent>?,
    val live_event_list: List<LiveEvent>?,
    val past_event_list: List<PastEvent>?
)
