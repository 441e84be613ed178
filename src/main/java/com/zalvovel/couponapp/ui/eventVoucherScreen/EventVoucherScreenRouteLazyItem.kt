/*
 * Adds one list row per live event to a lazy list and handles taps on it. Each row shows the event
 * banner image if there is one, otherwise an arc with the restaurant logo, otherwise an arc with
 * no image. A tap logs an analytics event. It then either passes the event to onLiveEventsClicked
 * at once, or sets that row's wasClicked flag so a ScrollableAlert is composed under the card. The
 * alert's cancel action clears the flag, and its OK action clears it and then passes the event on.
 * Every row shares the given interactionSource, and no ripple indication is shown.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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

fun LazyListScope.EventVoucherScreenRouteLazyItem(
    items: List<LiveEvent>,
    interactionSource: MutableInteractionSource,
    mixpanelManager: MixpanelManager,
    onLiveEventsClicked: (LiveEvent, VoucherItem?) -> Unit
) {
    // One item is emitted per LiveEvent. wasClicked is remembered inside the item, so each row has
    // its own popup flag, and the flag resets once the row leaves composition.
    items(items) { vItem ->
        val wasClicked = remember { mutableStateOf(false) }
        // The branches are tried in order: banner, then logo, then neither. For example, an event
        // that has both a banner and a logo shows only the banner.
        if(!vItem.event_banner.isNullOrEmpty()){
            // The outer clip covers the whole padded bounds, so AsyncImage below clips its own
            // corners as well.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = 16.dp)
                    .height(200.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        vItem.let {
                            // A value of 0 means the event goes straight to onLiveEventsClicked.
                            // Any other value takes the popup path.
                            if (it.event_checkout_required == 0) {
                                // The final argument is the title of a voucher picked at random,
                                // or "" when eventVouchers is null or empty. Only the label string
                                // differs between the tracking calls of the three layouts.
                                mixpanelManager.trackEvent(
                                    AnalyticsFlowEnum.EVENT_BILL,
                                    AnalyticsButtonNameEnum.BTN_EVENT_BILL, AnalyticsScreenNameEnum.EVENT_BILL_SCREEN,
                                    "Bill Value", it.mobile_number_digest, it.title, it.eventVouchers?.randomOrNull()?.title ?: ""
                                )
                                // A voucher is never chosen from this list, so the second argument
                                // is always null.
                                onLiveEventsClicked.invoke(it, null)
                            }
                            else {
                                mixpanelManager.trackEvent(
                                    AnalyticsFlowEnum.EVENT_BILL,
                                    AnalyticsButtonNameEnum.BTN_EVENT_NO_BILL, AnalyticsScreenNameEnum.EVENT_NO_BILL_SCREEN,
                                    "No Bill Value", it.mobile_number_digest, it.title, it.eventVouchers?.randomOrNull()?.title ?: ""
                                )
                                // If the popup title or details is null, no popup can appear, so
                                // the tap navigates straight away instead.
                                if (it.event_popuptitle != null && it.event_details != null) wasClicked.value = true
                                else onLiveEventsClicked.invoke(it, null)
                            }
                        }
                    }
            ) {
                AsyncImage(
                    model = vItem.event_banner,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(16.dp)),
                    placeholder = painterResource(R.drawable.ic_zalvovel_placeholder),
                    error = painterResource(R.drawable.ic_zalvovel_placeholder),
                    contentScale = if (vItem.event_banner.isNotEmpty()) ContentScale.Crop else ContentScale.FillBounds
                )
            }
        } else if(!vItem.restaurant_logo.isNullOrEmpty()){
            // The logo layout has the same tap logic as the banner branch, with its own analytics
            // labels.
            ArcComposable(vItem.restaurant_logo, bannerColor = "#19A024", modifier = Modifier
                .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = 16.dp)
                .fillMaxWidth()
                .height(200.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    vItem.let {
                        if (it.event_checkout_required == 0) {
                            mixpanelManager.trackEvent(
                                AnalyticsFlowEnum.EVENT_BILL,
                                AnalyticsButtonNameEnum.BTN_EVENT_BILL, AnalyticsScreenNameEnum.EVENT_BILL_SCREEN,
                                "Bill", it.mobile_number_digest, it.title, it.eventVouchers?.randomOrNull()?.title ?: ""
                            )
                            onLiveEventsClicked.invoke(it, null)
                        }
                        else {
                            mixpanelManager.trackEvent(
                                AnalyticsFlowEnum.EVENT_BILL,
                                AnalyticsButtonNameEnum.BTN_EVENT_NO_BILL, AnalyticsScreenNameEnum.EVENT_NO_BILL_SCREEN,
                                "No Bill Restaurant", it.mobile_number_digest, it.title, it.eventVouchers?.randomOrNull()?.title ?: ""
                            )
                            if (it.event_popuptitle != null && it.event_details != null) wasClicked.value = true
                            else onLiveEventsClicked.invoke(it, null)
                        }
                    }
                }
            )
        } else {
            // Used when both event_banner and restaurant_logo are null or empty. The arc is drawn
            // without an image but is still clickable.
            ArcComposable(null, bannerColor = "#19A024", modifier = Modifier
                .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = 16.dp)
                .fillMaxWidth()
                .height(200.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    vItem.let {
                        if (it.event_checkout_required == 0) {
                            mixpanelManager.trackEvent(
                                AnalyticsFlowEnum.EVENT_BILL,
                                AnalyticsButtonNameEnum.BTN_EVENT_BILL, AnalyticsScreenNameEnum.EVENT_BILL_SCREEN,
                                "Bill", it.mobile_number_digest, it.title, it.eventVouchers?.randomOrNull()?.title ?: ""
                            )
                            onLiveEventsClicked.invoke(it, null)
                        }
                        else {
                            mixpanelManager.trackEvent(
                                AnalyticsFlowEnum.EVENT_BILL,
                                AnalyticsButtonNameEnum.BTN_EVENT_NO_BILL, AnalyticsScreenNameEnum.EVENT_NO_BILL_SCREEN,
                                "None", it.mobile_number_digest, it.title, it.eventVouchers?.randomOrNull()?.title ?: ""
                            )
                            if (it.event_popuptitle != null && it.event_details != null) wasClicked.value = true
                            else onLiveEventsClicked.invoke(it, null)
                        }
                    }
                }
            )
        }

        // The title and details are checked again here because the !! below depend on both being
        // non-null. If either becomes null, the alert is not composed even when the flag is still
        // set.
        if (
            wasClicked.value &&
            vItem.event_popuptitle != null && vItem.event_details != null
        ) {
            // Keyed on wasClicked so the same lambda is reused across recompositions. The Boolean
            // argument is ignored.
            val onCancelClick = remember(wasClicked) {
                { _: Boolean -> wasClicked.value = false }
            }

            // Also keyed on vItem and onLiveEventsClicked, so the lambda is rebuilt when the row's
            // event or the callback changes. The flag is cleared before the event is passed on.
            val onOkClick = remember(wasClicked, vItem, onLiveEventsClicked) {
                { _: Boolean ->
                    wasClicked.value = false
                    onLiveEventsClicked.invoke(vItem, null)
                }
            }

            // The alert is emitted inside the same lazy item, right after the card.
            ScrollableAlert(
                onCancelClick = onCancelClick,
                onOKClick = onOkClick,
                title = vItem.event_popuptitle!!,
                message = vItem.event_details!!
            )
        }
    }
}
