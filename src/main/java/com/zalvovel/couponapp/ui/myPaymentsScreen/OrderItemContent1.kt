/*
 * Renders one order row of a lazy list: invoke fetches the Order at the given index and hands it
 * to Receipt with bottom padding, an expanded flag, a status value and a click action. The list
 * and all state holders are kept by reference, so every row built from one instance reads and
 * writes the same expandedPosition, clickedItemIdx and isExpanded values.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.zalvovel.couponapp.model.response.Order
import com.zalvovel.couponapp.ui.theme.Dimens

import kotlinx.coroutines.CoroutineScope

internal class OrderItemContent1(
    private val items: List<Order>,
    private val clickedItemIdx: MutableIntState,
    private val expandedPosition: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val isExpanded: MutableState<Boolean>,
    private val listState: LazyListState
) {
    /**
     * Reads items[index] directly, so an index outside the list throws IndexOutOfBoundsException
     * rather than skipping the row.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Only the row whose index equals expandedPosition is expanded: with expandedPosition at
        // 3, row 3 gets true and rows 0 to 2 get false. Every row gets the same clickedItemIdx
        // value as paymentStatus, and a new ExpandItemAction1 carrying this row's index plus the
        // shared states.
        items[index]?.let { item ->
            Receipt(
                listItem = item,
                modifier = Modifier.padding(bottom = Dimens.mediumPadding),
                expanded = when(index) {expandedPosition.intValue->true else -> false},
                paymentStatus = clickedItemIdx.intValue,
                onExpandClick = ExpandItemAction1(index, coroutineScope, expandedPosition, isExpanded, listState)
            )
        }
    }
}
