/*
 * Renders the home screen's top-restaurant section: a header row with a title and an optional
 * "view all" link, above a horizontally scrolling row of restaurant cards. Card taps report the
 * restaurant id through onClick, and the caller may pass in the row's scroll state.
 */
package com.zalvovel.couponapp.ui.homeScreen.topRestaurant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.titleColor

import kotlinx.coroutines.launch

/**
 * Defaulting state to rememberLazyListState() lets callers hoist the row position or leave it
 * local, while viewAll defaults to a no-op.
 */
@Composable
fun TopRestaurantList(topRestaurantItem: List<RestaurantLists>, onClick: (String) -> Unit, state: LazyListState = rememberLazyListState(), viewAll: () -> Unit = {}) {
    val context = LocalContext.current

    // Each rememberLazyListState call keeps its own scroll position across recompositions, so
    // stateRowX and stateRowY are separate from state.
    val stateRowX = rememberLazyListState()
    val stateRowY = rememberLazyListState()

    val scope = rememberCoroutineScope()

    // Forwards each scroll delta to both row states
    val scrollableState = rememberScrollableState { delta ->
        scope.launch {
            stateRowX.scrollBy(-delta)
            stateRowY.scrollBy(-delta)
        }
        // Returning the full delta tells the scrollable that all of it was consumed, even though
        // the row scrolls happen later in the launched coroutine.
        delta
    }
    Column(
        modifier = Modifier.padding(end = Dimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Row(
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    top = Dimens.extraLargePadding
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            DisplayXLBold(
                stringResource(R.string.top_restaurant_title),
                color = black,
                modifier = Modifier
            )
            // The link needs at least ten items: with 9 items it is hidden, and with 10 it is
            // shown.
            if (topRestaurantItem.size > 9) {
                TextSMMedium(
                    text = stringResource(R.string.view_all),
                    modifier = Modifier.clickable { viewAll() },
                    color = titleColor
                )
            }
        }
        LazyRow(
            state = state,
        )
        {
            // A card whose id is null ignores taps, because the let block runs only for a non-null
            // id.
            items(topRestaurantItem) { item ->
                TopRestaurantRowCard(item, onClick = { item.id?.let { onClick(it) } })
            }
        }
    }
}
