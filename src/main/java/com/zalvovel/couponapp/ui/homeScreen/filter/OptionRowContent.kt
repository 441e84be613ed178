/*
 * Draws one row of the filter option list. The row shows the option's label, green when it is the
 * selected option and dark gray otherwise, and then a count badge when some of its sub-filters are
 * chosen. The count is read from the observed SelectedAllFilters state, so the row recomposes when
 * that state changes.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.zGreenColor

class OptionRowContent(
    private val item: HomeScreenFilterItems,
    private val selectedOption: String,
    private val selectedFiltersObserver: MutableState<SelectedAllFilters>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TextMDMedium(
                item.text,
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = if (selectedOption == item.text) zGreenColor else darkGray
            )
            // Reading the state value here subscribes this composition to its changes.
            val selectedAllFilters = selectedFiltersObserver.value
            val itemList = selectedAllFilters?.let { it.getType(item.type) }
            // The list for this option's type is counted with rCount, and a null lookup counts as
            // 0, which hides the badge; a count of 3, for example, shows "3" on the green circle.
            val itemCount = itemList?.let { it.rCount() } ?: 0
            // Badge with the number of selected sub-filters for this option
            if (itemCount > 0) TextXSSemiBold(
                itemCount.toString(),
                Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .drawBehind { DrawCircleBehind.invoke(this) }
            )
        }
    }
}
