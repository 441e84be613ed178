/*
 * Click action for the item at index: it makes that item the single expanded row in
 * expandedPosition (-1 means none), flips isExpanded, then scrolls the list to the item after a
 * short delay.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExpandItemAction2(private val index: Int, private val coroutineScope: CoroutineScope, private val expandedPosition: MutableIntState, private val isExpanded: MutableState<Boolean>, private val listState: LazyListState) :  () -> Unit{
    override fun invoke() {
        // Tapping the expanded row again collapses it to -1; tapping another row moves the
        // expansion there, for example from 2 to 5.
        if (expandedPosition.intValue == index) {
            expandedPosition.intValue = -1

        } else {
            expandedPosition.intValue = -1
            expandedPosition.intValue = index


        }
        isExpanded.value = !isExpanded.value

        // short delay so the list is laid out before scrolling to the item
        coroutineScope.launch {
            delay(10)
            listState.animateScrollToItem(index)
        }

    }
}
