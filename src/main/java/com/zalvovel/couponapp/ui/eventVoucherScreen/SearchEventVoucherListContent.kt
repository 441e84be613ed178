/*
 * Fills a lazy list with event-voucher search results, showing a fixed header first and adding
 * rows only after the search is marked complete. Each result row picks one of three layouts from
 * its banner and logo fields. Every layout shares the same tap rule: it either reports a code plus
 * the row's string form to onLiveEventsClicked, or sets a per-row expand flag that shows a
 * ScrollableAlert. The alert's OK button clears the flag and, for a row with a single event,
 * reports code 4 with a CouponPopupDataModel string. When the result list is null or empty, an
 * empty-state item appears only for queries longer than two characters.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * Reads compose state on every invoke, so the list content follows isSearchComplete, the response
 * and the query text. Taps go only through onLiveEventsClicked, as a numeric code and a string.
 */
internal class SearchEventVoucherListContent(
    private val isSearchComplete: MutableState<Boolean>,
    private val eventListResponseData: State<Resource<SearchEventVoucherResponse>?>,
    private val interactionSource: MutableInteractionSource,
    private val onLiveEventsClicked: (code: Int, location: String) -> Unit,
    private val dirty: Int,
    private val searchString: MutableState<String>
) : Function1<LazyListScope, Unit> {
    /**
     * Meant to be passed as the content lambda of a lazy list, which calls it with its
     * LazyListScope.
     */
    override fun invoke(p1: LazyListScope) {
        // Fixed header shown above the search results
        p1.item(content = `ComposableSingletons$SearchEventVoucherScreenKt`.lambda_6)
        val searchEventListContent = p1
        // While the search is not complete, the list holds only the header.
        if (isSearchComplete.value) {
            // Takes the list nested inside the Resource payload. A missing Resource, payload or
            // list gives null, which goes to the empty-state branch.
            val value = eventListResponseData.value?.data?.data
            val source = interactionSource
            val function = onLiveEventsClicked
            
            // A null list and an empty list are handled alike and both fall through to the else
            // branch.
            if (!value.isNullOrEmpty()) {
                // Each row remembers its own expand flag in composition, so opening the popup on
                // one row does not affect the others.
                searchEventListContent.items(value) { orNull ->
                    val expand = remember { mutableStateOf(value = false) }
                    // Takes the no-banner path when the banner is null or empty. The length check
                    // only runs for a non-empty banner, where it is always false; for example, a
                    // banner of "" takes this path.
                    if (orNull?.event_banner.isNullOrEmpty() || orNull?.event_banner?.length!! <= 0) {
                        // With no banner, the logo decides which arc layout is used. A null or
                        // empty logo gives the logo-less arc.
                        if (orNull?.restaurant_logo.isNullOrEmpty() || orNull?.restaurant_logo?.length!! <= 0) {

                            // Arc row with no logo, 200dp tall, padded on the sides and below. The
                            // indication is null, so taps show no ripple.
                            ArcComposable(
                                logo = null,
                                bannerColor = "#19A024",
                                modifier = Modifier
                                    .padding(
                                        start = Dimens.mediumPadding,
                                        end = Dimens.mediumPadding,
                                        top =  0.dp,
                                        bottom = 16.dp
                                    )
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .clickable(
                                        interactionSource = source,
                                        indication = null,
                                        onClick = remember(orNull,function,expand) { {
                                        // Tap rule, shared by all three row layouts. An empty
                                        // event list sends code 2. Exactly one event opens the
                                        // popup, when it has a title and details, instead of
                                        // navigating. Any other case also sends code 2.
                                        if (orNull?.events?.isEmpty() == true){
                                            // The second argument is the row object's toString
                                            // output, not a location field.
                                            function(2,orNull.toString())
                                        }else if (orNull?.events?.size == 1 && orNull?.event_popuptitle != null && orNull?.event_details != null){
                                            // Shows the popup on the next recomposition instead of
                                            // calling onLiveEventsClicked.
                                            expand.value=true
                                        }
                                        else{
                                            function(2,orNull.toString())
                                        } } }
                                    ),
                                isPastEvent = false
                            )
                        } else {

                            // Same arc and same tap rule as above, but the row's logo is passed
                            // through.
                            ArcComposable(
                                logo = orNull?.restaurant_logo,
                                bannerColor = "#19A024",
                                modifier = Modifier
                                    .padding(
                                        start = Dimens.mediumPadding,
                                        end = Dimens.mediumPadding,
                                        top =  0.dp,
                                        bottom = 16.dp
                                    )
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .clickable(
                                        interactionSource = source,
                                        indication = null,
                                        onClick = remember(orNull,function,expand) {
                                            { if (orNull?.events?.isEmpty() == true){
                                                // Remembered with orNull, function and expand as
                                                // keys, so this handler is rebuilt only when one of
                                                // them changes.
                                                function(2,orNull.toString())
                                            }else if (orNull?.events?.size == 1 && orNull?.event_popuptitle != null && orNull?.event_details != null){
                                                expand.value=true
                                            }
                                            else{
                                                function(2,orNull.toString())
                                            } }
                                        }
                                    ),
                                isPastEvent = false
                            )
                        }
                    } else {
                        // Banner row. Clip comes before padding, so the Box's own corners are
                        // rounded at its outer edge. The image inside clips itself so its corners
                        // also look rounded within the padded area.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .fillMaxWidth()
                                .padding(
                                    start = Dimens.mediumPadding, top = 0.dp,
                                    end = Dimens.mediumPadding, bottom = 16.dp
                                )
                                .height(200.dp)
                                .clickable(
                                    interactionSource = source,
                                    indication = null,
                                    onClick = remember(orNull,function,expand) { {
                                        // Same three-way tap rule as the arc rows, so every layout
                                        // behaves the same way when tapped.
                                        if (orNull?.events?.isEmpty() == true){
                                            function(2,orNull.toString())
                                        }else if (orNull?.events?.size == 1 && orNull?.event_popuptitle != null && orNull?.event_details != null){
                                            expand.value=true
                                        }
                                        else{
                                            function(2,orNull.toString())
                                        } } }
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {

                            // Coil loads the banner model. The placeholder drawable is shown while
                            // loading and also on error. FillBounds stretches the image to the
                            // full 200dp box without keeping its aspect ratio.
                            AsyncImage(
                                model = orNull?.event_banner,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(16.dp)),
                                contentScale = ContentScale.FillBounds,
                                placeholder = painterResource(R.drawable.ic_zalvovel_placeholder),
                                error = painterResource(R.drawable.ic_zalvovel_placeholder)
                            )
                        }

                    }
                    // Placed after the row layout, so the alert is composed together with the row
                    // that opened it.
                    if (expand.value){
                        // The popup is only shown when both title and details are present
                        orNull?.event_popuptitle?.let { popText ->
                            orNull.event_details?.let { popDetails ->
                                val popupButtonText1 = remember (expand){ { _: Boolean -> expand.value=false } }
                                // The OK handler first clears expand, then checks the events list
                                // again at click time. An empty list, or more than one event,
                                // reports code 2. A single event reports code 4.
                                val popupButtonText2 = remember(expand,orNull,function){ { _: Boolean ->
                                    expand.value=false
                                    // The Boolean argument from the alert is ignored by both
                                    // handlers.
                                    if (orNull?.events?.isEmpty() == true){
                                        function(2,orNull.toString())
                                    }else if (orNull?.events?.size == 1){
                                        // Collects the booking and popup fields in this order: id,
                                        // total bookings, booking count, availability, vendor id,
                                        // popup title, details and terms list.
                                        val popupDataModel = CouponPopupDataModel(orNull?.id,orNull?.event_total_bookings,orNull?.event_bookingcount,orNull?.event_availability, orNull?.vendor_id,orNull?.event_popuptitle,orNull?.event_details,orNull?.tnc_list)
                                        // Code 4 carries the data model's string form, so the
                                        // receiver has to read the data from that string.
                                        function(4,popupDataModel.toString())
                                    }
                                    else{
                                        function(2,orNull.toString())
                                    }
                                } }
                                // Cancel only closes the popup, while OK closes it and may
                                // navigate. The title and details passed here are the non-null
                                // values unwrapped above.
                                ScrollableAlert(
                                    onCancelClick = popupButtonText1,
                                    onOKClick = popupButtonText2,
                                    title = popText,
                                    message = popDetails )
                            }
                        }
                    }

                }
            } else {
                // No results: show the empty-state text once the query is long enough
                if (eventListResponseData.value?.data?.data?.size == 0 || eventListResponseData.value?.data?.data?.size == null) {
                    // For example, a query of "ab" shows nothing below the header, while "abc"
                    // adds the empty-state item.
                    if (searchString.value.length > 2) {
                        // Builds the item content from the same response state and invokes it
                        // directly with this item's scope as its receiver.
                        searchEventListContent.item { SearchEventVoucherItemContent(eventListResponseData)(this) }
                    }
                }
            }
        }
    }

}
