/*
 * Forwards a live-event click, with its position and title, unchanged to onLiveEventsClicked.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class LiveEventsClick(
    private val onLiveEventsClicked: (Int, String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(position: Int, eventTitle: String) {
        onLiveEventsClicked(position, eventTitle)
    }
}
