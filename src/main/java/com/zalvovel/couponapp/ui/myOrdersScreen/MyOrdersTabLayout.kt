/*
 * Builds the My orders screen chrome: a title bar with a centred heading, and a tab row whose
 * selection lives with the caller. CustomTabLayout holds no selection state of its own. It draws
 * selectedTabIndex and reports taps through onTabSelected, so the highlight moves only when the
 * caller passes the new index back. The area below the tabs is the caller's listUi, hosted in a
 * box that exposes its constraints. requireContext hands back its argument unchanged.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * The context the orders request is made with.
 */
fun requireContext(context: Context): Context = context

/**
 * Top bar of the orders list: the centred "My orders" title on white.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar() {
    // The heading comes from Constants.getStringFromMap with the key "my_orders" and the
    // R.string.my_orders text as its second argument, drawn in black on a white container.
    CenterAlignedTopAppBar(
        title = {
            DisplayLGBold(
                text = Constants.getStringFromMap("my_orders", stringResource(R.string.my_orders)),
                color = black,
                modifier = Modifier
            )
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = white)
    )
}

/**
 * A row of tabs, one per label, with the selected one underlined in green; a tap reports the
 * tab's index. listUi fills the space below, sized by its constraints (maxWidth etc.).
 */
@Composable
fun CustomTabLayout(
    tabLabels: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    listUi: @Composable BoxWithConstraintsScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = white,
            indicator = { tabPositions ->
                if (selectedTabIndex < tabPositions.size) {
                    // The guard skips the underline when the index is at or past the tab count,
                    // for example index 3 with three labels, instead of reading past tabPositions.
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                        color = buttonColorGreen
                    )
                }
            }
        ) {
            // Tabs follow list order and each reports its list position, so two equal labels still
            // give distinct indices. The selected tab's text is green and the rest are grey.
            tabLabels.forEachIndexed { index, label ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = { onTabSelected(index) },
                    text = {
                        TextSMSemiBold(
                            text = label,
                            color = if (index == selectedTabIndex) buttonColorGreen else textGrayColor
                        )
                    }
                )
            }
        }
        // The box takes the full width but no fixed height, and listUi runs in its scope so it can
        // read maxWidth and maxHeight.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth(), content = listUi)
    }
}
