package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.theme.ActiveIndicator
import com.zalvovel.couponapp.ui.theme.InActiveIndicator

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    indicatorCount: Int = 5,
    indicatorSize: Dp = 16.dp,
    indicatorShape: Shape = CircleShape,
    space: Dp = 8.dp,
    activeColor: Color = ActiveIndicator,
    inActiveColor: Color = InActiveIndicator,
    orientation: IndicatorOrientation = IndicatorOrientation.Horizontal,
    onClick: ((Int) -> Unit)? = null
) {
    val listState = rememberLazyListState()
    // The selected indicator is drawn three times as long as the others, so the window reserves
    // that extra length.
    val indicatorWidth = indicatorSize * 3
    // Window length is one slot per visible indicator plus a leading gap and room for the selected
    // pill, e.g. (16 + 8) * 5 + 8 + 48 = 176dp with the defaults.
    val infiniteMediaSize = (indicatorSize + space) * indicatorCount + space + indicatorWidth
    // Scroll offsets are in pixels, so the dot size is converted once here.
    val indicatorSizePx = with(LocalDensity.current) { indicatorSize.toPx() }
    val spacePx = with(LocalDensity.current) { space.toPx() }

    // Reading through derivedStateOf makes the effect below restart only when the page index
    // actually changes.
    val currentItem by remember { derivedStateOf { pagerState.currentPage } }

    // Automatically scroll to the current page
    LaunchedEffect(currentItem) {
        val viewport = listState.layoutInfo.viewportSize
        // A negative offset leaves the item that many pixels in from the start edge, so half a dot
        // minus half the viewport puts the dot near the middle, e.g. 24 - 528 / 2 = -240px.
        val scrollTo = if (orientation == IndicatorOrientation.Horizontal) {
            // Calculate the offset for horizontal orientation
            if (
                currentItem != 0 &&
                currentItem != pagerState.pageCount - 1 &&
                (currentItem > 0 || currentItem < pagerState.pageCount - 1)
            ) {
                (indicatorSizePx / 2 - viewport.width / 2).toInt() + (indicatorSizePx * 2).toInt() + spacePx.toInt()
            } else {
                (indicatorSizePx / 2 - viewport.width / 2).toInt()
            }
        } else (indicatorSizePx / 2 - viewport.height / 2).toInt() // Calculate the offset for vertical orientation

        listState.animateScrollToItem(currentItem, scrollTo) // Scroll to the calculated offset
    }

    val page = pagerState.pageCount // Total number of items in the pager
    if (orientation == IndicatorOrientation.Horizontal) {
        // User scrolling is off, so only the effect above moves the row, and the fixed width hides
        // the pages that fall outside it.
        LazyRow(
            modifier = modifier.width(infiniteMediaSize), // Set the width for the LazyRow
            state = listState, // Set the list state
            contentPadding = PaddingValues(vertical = space), // Add vertical padding
            horizontalArrangement = Arrangement.spacedBy(space), // Add space between items
            userScrollEnabled = false // Disable user scrolling
        ) {
            indicatorItems(
                page,
                currentItem,
                indicatorCount,
                indicatorShape,
                activeColor,
                inActiveColor,
                indicatorSize,
                onClick
            )
        }
    } else {
        LazyColumn(
            modifier = modifier.height(infiniteMediaSize), // Set the height for the LazyColumn
            state = listState, // Set the list state
            contentPadding = PaddingValues(horizontal = space), // Add horizontal padding
            verticalArrangement = Arrangement.spacedBy(space), // Add space between items
            userScrollEnabled = false
        ) {
            indicatorItems(
                page,
                currentItem,
                indicatorCount,
                indicatorShape,
                activeColor,
                inActiveColor,
                indicatorSize,
                onClick
            )
        }
    }
}

// Adds one indicator item per page to the list
private fun LazyListScope.indicatorItems(
    infiniteSize: Int,
    currentItem: Int,
    indicatorCount: Int,
    indicatorShape: Shape,
    activeColor: Color,
    inActiveColor: Color,
    indicatorSize: Dp,
    onClick: ((Int) -> Unit)?
) {
    // One indicator per page, so the callback gets the page index, not a position in the visible
    // window.
    items(infiniteSize) {
        val isSelected = it == currentItem // Check if the current item is selected
        // Integer division, so a count of 5 gives a center slot of 2.
        val centerItemIndex = indicatorCount / 2 // Calculate the index for the center item
        Log.e("centerItemIndex","$centerItemIndex")
        val isInLastTwoItemsLeft = currentItem < centerItemIndex && it >= indicatorCount - 1
        val isInLastTwoItemsRight =
            currentItem >= centerItemIndex && it >= currentItem + centerItemIndex && it < infiniteSize - centerItemIndex + 1

        val isInFirstTwoItems =
            it <= currentItem - centerItemIndex && currentItem > centerItemIndex && it < infiniteSize - indicatorCount + 1

        // Every unselected item ends up at 0.8 whatever the edge flags say.
        val scale = if (isSelected) 1f else if (isInFirstTwoItems || isInLastTwoItemsRight || isInLastTwoItemsLeft) 0.8f else 0.8f
        var modifier = Modifier
            .graphicsLayer {
                // Scale the item based on its selection state
                scaleX = scale
                // Scaling in the graphics layer leaves the measured size alone, so spacing between
                // items never changes.
                scaleY = scale
            }
            .clip(indicatorShape) // Clip the item to the specified shape
            .width(if (isSelected) indicatorSize * 3 else indicatorSize) // Set width based on selection
            .height(indicatorSize) // Set height
            .background(
                color = if (isSelected) activeColor else inActiveColor, // Set background color based on selection
                shape = indicatorShape // Set shape for the background
            )
        if (onClick != null) {
            modifier = modifier.clickable {
                onClick(it) // Trigger the click callback with the clicked index
            }
        }
        Box(
            modifier = modifier
        )
    }
}
