/*
 * Builds the bottom bar's row as a Material 3 TabRow whose selection comes from a MutableIntState
 * holding the tab index. The same state object goes to both the indicator and the tab builders. A
 * tab that writes a new index therefore moves both the selection and the indicator on the next
 * recomposition.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

internal class BottomAppBarRowContent(
    private val bottomState: MutableIntState,
    private val titles: List<String>,
    private val context: Context,
    private val animatedIcons: List<Int>,
    private val icons: List<Painter>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The empty divider lambda drops the line TabRow would otherwise draw under the tabs, and
        // the white modifier and container colour keep the whole row one colour.
        TabRow(
            selectedTabIndex = bottomState.intValue,
            modifier = Modifier.background(Color.White),
            containerColor = Color.White,
            indicator = BottomAppBarIndicator(bottomState),
            divider = {},
            tabs = BottomAppBarTabs(
                titles = titles,
                bottomState = bottomState,
                context = context,
                animatedIcons = animatedIcons,
                icons = icons
            )
        )
    }
}
