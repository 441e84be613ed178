/*
 * Draws the voucher screen's three-tab header (available, used, cancelled) and then the caller's
 * content. MyVouchersTab keeps the selected tab index in remembered state. Each tab click writes
 * that index, which recomposes the row so the indicator and the title colours follow the
 * selection. TabOptions draws a single lowercased label inside a centred column.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants

@Composable
fun MyVouchersTab(
    contents: @Composable () -> Unit
) {
    // Holds the selected index, from 0 to 2, in the same order as titles; remember keeps it across
    // recompositions.
    val state = remember { mutableStateOf(0) }
    val titles = listOf(
        Constants.getStringFromMap("available", stringResource(id = R.string.available)),
        Constants.getStringFromMap("used", stringResource(id = R.string.used)),
        Constants.getStringFromMap("cancelled", stringResource(id = R.string.cancelled))
    )
    val context = LocalContext.current

    // With a 360dp-wide screen, the padding below is 40dp on each side, so the tabs share the
    // middle 280dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    Column(
        modifier
        = Modifier.padding(horizontal = (screenWidth.dp) / 9),        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty divider lambda removes the default line under the tabs, leaving only the 3dp
        // green indicator.
        TabRow(
            selectedTabIndex = state.value,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[state.value]) },
                    height = 3.dp,
                    color = buttonColorGreen
                )
            },
            divider = {},
            tabs = {
                titles.forEachIndexed { index, title ->
                    val selected = state.value == index
                    Tab(
                        selected = selected,
                        onClick = {
                            state.value = index
                            when (index) {
                                // The else branch below covers index 2, the third title.
                                0 -> Toast.makeText(context, "clicked first", Toast.LENGTH_SHORT).show()
                                1 -> Toast.makeText(context, "clicked second", Toast.LENGTH_SHORT).show()
                                else -> Toast.makeText(context, "clicked third", Toast.LENGTH_SHORT).show()
                            }
                        },
                        text = {
                            if (selected) {
                                // Selected and unselected titles differ only in colour (green or
                                // gray); weight and size are the same.
                                TextMdBold(title, color = buttonColorGreen, fontWeight = FontWeight.W900, fontSize = 15.sp)
                            } else {
                                TextMdBold(title, color = textGrayColor, fontWeight = FontWeight.W900, fontSize = 15.sp)
                            }
                        },
                        selectedContentColor = buttonColorGreen,
                        unselectedContentColor = textGrayColor
                    )
                }
            }
        )
    }
    // contents is emitted after the Column rather than inside it, so it does not get the
    // horizontal padding; the parent layout decides where it goes.
    contents()
}

@Composable
fun TabOptions(modifier: Modifier) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The label is lowercased after lookup and stretched to full width inside the centred
        // column.
        TextMdBold(
            text = Constants.getStringFromMap("available", stringResource(id = R.string.available)).lowercase(),
            modifier = Modifier.fillMaxWidth(),
            color = activeIndicator,
            fontWeight = FontWeight.Bold
        )
    }
}
