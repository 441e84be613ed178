/*
 * Hides the event alert dialog and then, only if the item has an id, opens that event with its
 * title, or an empty title when none is set.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponseData

internal fun DismissThenOpenAction(
    shouldShowEventAlertDialog: MutableState<Boolean>,
    listItem: SearchEventVoucherResponseData,
    onLiveEventsClicked: (Int, String) -> Unit,
    value: Boolean
) {
    shouldShowEventAlertDialog.value = false
    listItem.id?.let {
        onLiveEventsClicked(it.toInt(), listItem.title ?: "")
    }
}
