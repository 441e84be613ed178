/*
 * Emits one Tab per title and uses the list index as that tab's value in the shared bottomState.
 * Clicking a tab writes its index there, and the header and indicator classes read that same
 * value.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.painter.Painter
import com.zalvovel.couponapp.ui.componets.TextAutoResize
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor

class TabRowContent(
    private val titles: List<String>,
    private val bottomState: MutableIntState,
    private val context: Context,
    private val animatedIcons: List<Int>,
    private val icons: List<Painter>
) {

    @Composable
    operator fun invoke() {
        // The order of titles fixes the tab indices. icons and animatedIcons are passed whole,
        // together with the index.
        titles.forEachIndexed { index, title ->

            val selected = bottomState.intValue == index
            // selected comes from the state read during composition, so a click recomposes every
            // tab with its new flag.
            Tab(
                selected = selected,
                onClick = {
                    bottomState.intValue = index
                },
                text = { TextAutoResize(title) },
                icon = {
                    newBottomSheetImageComponent(
                        selected = selected,
                        context = context,
                        animatedIcons = animatedIcons,
                        icons = icons,
                        index = index
                    )
                },
                selectedContentColor = buttonColorGreen,
                unselectedContentColor = textGrayColor
            )
        }
    }
}
