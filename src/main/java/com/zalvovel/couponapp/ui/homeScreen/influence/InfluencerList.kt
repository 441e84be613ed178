/*
 * Shows influencer entries as a horizontal lazy row of InfluencerRowCard items, and each click
 * passes the item's video string to onClick. The caller may supply the row's LazyListState. A
 * horizontal scrollable on the surrounding Column forwards its deltas to two further list states
 * held here.
 */
package com.zalvovel.couponapp.ui.homeScreen.influence

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.InfluencerLists
import kotlinx.coroutines.launch

@Composable
fun InfluencerList(
    influencerItems: List<InfluencerLists>,
    state: LazyListState = rememberLazyListState(),
    onClick: (String) -> Unit,
) {
    val stateRowX = rememberLazyListState()
    val stateRowY = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Each delta is applied, negated, to both stateRowX and stateRowY inside a coroutine. The full
    // delta is returned, so the scrollable reports it as wholly consumed.
    val scrollState = rememberScrollableState { delta ->
        scope.launch {
            stateRowX.scrollBy(-delta)
            stateRowY.scrollBy(-delta)
        }
        delta
    }
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .scrollable(
                state = scrollState,
                orientation = Orientation.Horizontal,
                flingBehavior = ScrollableDefaults.flingBehavior()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        LazyRow(
            modifier = Modifier.fillMaxHeight(),
            state = state
        ) {
            itemsIndexed(influencerItems) { index, item ->
                val lastItem = index == influencerItems.size - 1
                // Keyed on item and onClick, so the same lambda is kept across recompositions
                // until either changes. A null video makes the click do nothing.
                val onClickLambda: () -> Unit = remember(item, onClick) {
                    {
                        item.video?.let { onClick(it) }
                    }
                }
                InfluencerRowCard(item, lastItem, onClickLambda)
            }
        }

    }

}
