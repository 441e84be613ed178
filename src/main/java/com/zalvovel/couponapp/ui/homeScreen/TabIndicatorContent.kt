/*
 * Draws the green top indicator at whichever tab bottomState selects, and moves it when the tab
 * changes.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.zalvovel.couponapp.ui.theme.buttonColorGreen

class TabIndicatorContent(
    private val bottomState: MutableIntState
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {

        TopIndicator(
            color = buttonColorGreen,
            modifier = Modifier.tabIndicatorOffset(
                tabPositions[bottomState.intValue]
            )
        )

    }

}
