/*
 * Adds one lazy-list entry for the coming-soon events: a section header followed by
 * ScrollableBannerRowCard, which receives the whole list. When the list is empty the entry stays
 * in the list but draws nothing.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.ComingSoonEvent
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.eventVoucherScreen.components.ScrollableBannerRowCard
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

fun LazyListScope.ComingSoonItem(list: List<ComingSoonEvent>) {
    item {
        // The item is registered before this check, so an empty list still adds one entry to the
        // lazy list; that entry just has no content.
        if(list.isNotEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header text comes from Constants.getStringFromMap with the key "coming_soon"
                // and the string resource as its second argument, and is uppercased after the
                // lookup.
                DividerWithText(Constants.getStringFromMap("coming_soon",stringResource(R.string.coming_soon)).uppercase(), Modifier.padding(start = Dimens.mediumPadding, top = 13.dp, end = Dimens.mediumPadding))
                ScrollableBannerRowCard(Modifier, list)
            }
        }
    }
}
