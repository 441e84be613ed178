package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponseData

// Opens the event directly when it has no details, otherwise shows the alert dialog
internal fun ListItemClickAction(
    listItem: SearchEventVoucherResponseData,
    shouldShowEventAlertDialog: MutableState<Boolean>,
    onLiveEventsClicked: (Int, String) -> Unit
) {
    // Only an empty list opens directly; null details fall through to the dialog. Without an id,
    // an empty list does nothing.
    if (listItem.event_details?.isEmpty() == true) {
        listItem.id?.let {
            onLiveEventsClicked(it.toInt(), listItem.title ?: "")
        }
    } else {
        shouldShowEventAlertDialog.value = true
    }
}
