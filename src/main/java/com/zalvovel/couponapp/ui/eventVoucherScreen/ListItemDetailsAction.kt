package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponseData

// Opens the event directly when it has no details, otherwise shows the alert dialog
internal fun ListItemDetailsAction(
    listItem: SearchEventVoucherResponseData,
    shouldShowEventAlertDialog: MutableState<Boolean>,
    onLiveEventsClicked: (Int, String) -> Unit
) {
    // Null details show the dialog, and only an empty list opens directly. A missing title is
    // passed as "".
    if (listItem.event_details?.isEmpty() == true) {
        listItem.id?.let {
            onLiveEventsClicked(it.toInt(), listItem.title ?: "")
        }
    } else {
        shouldShowEventAlertDialog.value = true
    }
}
