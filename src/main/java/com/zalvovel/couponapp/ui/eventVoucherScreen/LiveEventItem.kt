/*
 * Renders one live event as a tappable card 200dp high and owns the flag that shows its details
 * popup. The card's form is picked from the banner and logo fields. Each form gets a click handler
 * built from the item, the flag, the analytics manager and the navigation callback. While the flag
 * is true, the popup is composed with dismiss and confirm handlers built from the same flag.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.LiveEvent
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * One live event row: its banner if there is one, otherwise the restaurant logo in an arc, otherwise
 * an empty arc. A tap opens the event when it has no details, otherwise the details popup, whose OK
 * opens it.
 */
@Composable
fun LiveEventItem(
    listItem: LiveEvent,
    interactionSource: MutableInteractionSource,
    mixpanelManager: MixpanelManager,
    onLiveEventsClicked: (Int, String) -> Unit
) {
    // Held with plain remember per row, so the flag resets whenever this row leaves composition.
    val shouldShowEventAlertDialog = remember { mutableStateOf(false) }
    // Only null or "" skip the banner. A whitespace-only value such as " " still counts as a
    // banner and goes to AsyncImage.
    if (!listItem.event_banner.isNullOrEmpty()) {
        // indication = null suppresses the ripple. The interactionSource is passed in from the
        // screen and shared by every row.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = 16.dp)
                .height(200.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = EventItemClickFirst(listItem, shouldShowEventAlertDialog, mixpanelManager, onLiveEventsClicked)
                )
        ) {
            // The placeholder drawable shows while the banner loads and again if loading fails.
            AsyncImage(
                model = listItem.event_banner,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(16.dp)),
                placeholder = painterResource(R.drawable.ic_zalvovel_placeholder),
                error = painterResource(R.drawable.ic_zalvovel_placeholder),
                contentScale = ContentScale.Crop
            )
        }
    } else if (!listItem.restaurant_logo.isNullOrEmpty()) {
        // The fixed green is non-empty, so ArcComposable parses it instead of using its grey
        // fallback. isPastEvent keeps its default of false, so no shade is drawn.
        ArcComposable(listItem.restaurant_logo, bannerColor = "#19A024", modifier = Modifier
            .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = 16.dp)
            .fillMaxWidth()
            .height(200.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = EventItemClickSecond(listItem, shouldShowEventAlertDialog, mixpanelManager, onLiveEventsClicked)
            )
        )
    } else {
        // Same green card with a null logo. This handler takes the manager before the flag, unlike
        // the other two.
        ArcComposable(null, bannerColor = "#19A024", modifier = Modifier
            .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = 16.dp)
            .fillMaxWidth()
            .height(200.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = EventItemClickFourth(listItem, mixpanelManager, shouldShowEventAlertDialog, onLiveEventsClicked)
            )
        )
    }

    if (shouldShowEventAlertDialog.value) {
        // A missing popup title or details is shown as an empty string.
        ScrollableAlert(
            onCancelClick = AlertDialogDismiss(shouldShowEventAlertDialog),
            onOKClick = AlertDialogConfirm(shouldShowEventAlertDialog, listItem, onLiveEventsClicked),
            title = listItem.event_popuptitle ?: "",
            message = listItem.event_details ?: ""
        )
    }
}
