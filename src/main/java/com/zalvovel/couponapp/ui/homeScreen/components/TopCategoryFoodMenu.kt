/*
 * Lays out a list of top categories as a horizontally scrolling grid of food cards, using one row
 * for five or fewer items and two rows otherwise. The list is split so that the first row gets the
 * extra item on odd counts. In two-row mode the rows have their own scrolling turned off, and a
 * single horizontal scrollable on the surrounding column moves both list states by the same
 * amount. Clicking any card hands its item to the caller's onItemClick.
 */
package com.zalvovel.couponapp.ui.homeScreen.components

import android.util.Log
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvovel.couponapp.model.response.TopCateogyLists
import com.zalvovel.couponapp.ui.theme.Dimens
import kotlinx.coroutines.launch

@Composable
fun TopCategoryFoodMenu(element: List<TopCateogyLists>?, onItemClick: (item: TopCateogyLists) -> Unit) {
    val stateRowX = rememberLazyListState()
    val stateRowY = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // One horizontal gesture scrolls both rows together
    val scrollState = rememberScrollableState { delta ->
        coroutineScope.launch {
            stateRowX.scrollBy(-delta)
            stateRowY.scrollBy(-delta)
        }
        // Reporting the whole delta as consumed keeps the gesture from going elsewhere, even
        // though the rows actually move later inside the launched coroutine.
        delta
    }
    // The first row takes the rounded-up half of the list, so 7 items give 7/2 = 3, then +1 = 4 in
    // the first row and 3 plus the placeholder in the second.
    var sizeOfRowOne = element?.size?.div(2) ?: 0
    if (element != null && element.size % 2 != 0) {
        sizeOfRowOne += 1
    }
    var firstRow = element?.subList(0, sizeOfRowOne)
    // An odd count gets a blank placeholder so both rows have the same length
    var secondRow = if(element != null && element.size % 2 != 0){
        element?.subList(sizeOfRowOne, element.size)?.plus(TopCateogyLists("","",-1,-1,-1,"",""))
    }
    else{
        element?.subList(sizeOfRowOne,element.size)
    }
    // On null nothing is drawn, and the safe calls above leave both rows null without failing.
    if (element == null) return
    // Five or fewer items all go in the first row, and the second row is never shown.
    if(element.size <= 5){
        firstRow=element
    }

    Column(
        modifier = Modifier
            .scrollable(
                state = scrollState,
                orientation = Orientation.Horizontal,
                flingBehavior = ScrollableDefaults.flingBehavior(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A lone row scrolls by itself. With two rows the shared column gesture moves them
        // together, so they stay aligned.
        val scrollableRow = element.size <= 5
        LazyRow(
            modifier = Modifier.padding(end = Dimens.smallPadding),
            state = stateRowY,
            userScrollEnabled = scrollableRow,
        ) {
            firstRow?.let { rowItems ->
                items(rowItems) { item ->
                    item?.let {
                        FoodRowCard(foodItem = it, {
                            onItemClick(it)
                        })
                    }
                }
            }
        }
        if (element.size > 5) {
            LazyRow(
                modifier = Modifier.padding(end = Dimens.smallPadding),
                state = stateRowX,
                userScrollEnabled = false,
            ) {
                secondRow?.let { rowItems ->
                    items(rowItems) { item ->
                        item?.let {
                            FoodRowCard(it, {
                                Log.e("categoryClicked","categoryClicked ${it.title}")
                                onItemClick(it)
                            })
                        }
                    }
                }
            }
        }
    }
}
