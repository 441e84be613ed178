/*
 * Wraps the tab row in a white Material 3 BottomAppBar and forwards every constructor value
 * unchanged to BottomAppBarRowContent. The selected-tab state is owned by the caller, so the bar
 * shows and updates whatever index the screen holds.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.zalvovel.couponapp.ui.theme.white

internal class BottomAppBarSection(
    private val bottomState: MutableIntState,
    private val titles: List<String>,
    private val context: Context,
    private val animatedIcons: List<Int>,
    private val icons: List<Painter>,
) {
    @Composable
    operator fun invoke() {
        // The content lambda builds a fresh BottomAppBarRowContent each time it composes and
        // invokes it with the bar's RowScope receiver.
        BottomAppBar(
            modifier = Modifier.background(white),
            containerColor = white,
            content = {
                BottomAppBarRowContent(
                    bottomState = bottomState,
                    titles = titles,
                    context = context,
                    animatedIcons = animatedIcons,
                    icons = icons
                ).invoke(this)
            }
        )
    }
}
