package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponseData

// Opens the event directly when it has no details, otherwise shows the alert dialog
internal fun ListItemNullableClickAction(
    listItem: SearchEventVoucherResponseData?,
    shouldShowEventAlertDialog: MutableState<Boolean>,
    onLiveEventsClicked: (Int, String) -> Unit
) {
    // A null item shows the dialog, as do null details. The null check also lets listItem.id be
    // read below without a safe call.
    if (listItem != null && listItem.event_details?.isEmpty() == true) {
        listItem.id?.let {
            onLiveEventsClicked(it.toInt(), listItem.title ?: "")
        }
    } else {
        shouldShowEventAlertDialog.value = true
    }
}
