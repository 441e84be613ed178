package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.painter.Painter

/**
 * The bottom tab row's indicator slot: draws TabIndicatorContent under the tab bottomState selects.
 */
internal fun BottomAppBarIndicator(
    bottomState: MutableIntState
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    TabIndicatorContent(bottomState)(tabPositions)
}

/**
 * The bottom tab row's tabs slot: one tab per title, drawn by TabRowContent.
 */
internal fun BottomAppBarTabs(
    titles: List<String>,
    bottomState: MutableIntState,
    context: Context,
    animatedIcons: List<Int>,
    icons: List<Painter>
): @Composable () -> Unit = {
    TabRowContent(titles, bottomState, context, animatedIcons, icons)()
}
