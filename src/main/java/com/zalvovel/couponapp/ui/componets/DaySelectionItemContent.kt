/*
 * Renders one day cell of a lazy list. The item at the index goes to DaySelectionItem with a flag
 * saying whether it is the selected day. A tap writes the shared selectedDay state and then
 * reports the chosen day.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Dp

import com.zalvovel.couponapp.model.response.TableTimingsConfiguration

class DaySelectionItemContent (
    private val items: List<TableTimingsConfiguration>,
    private val screenWidth: Dp,
    private val timings: List<TableTimingsConfiguration>,
    private val selectedDay: MutableIntState,
    private val onDateSelected: (TableTimingsConfiguration) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int){
        val item = items[index]
        // Selection is found by rebuilding the item from its six fields and looking it up in
        // timings; indexOf compares with equals and gives -1 when there is no match.
        DaySelectionItem( item,screenWidth,
            selectedDay.intValue == timings.indexOf(TableTimingsConfiguration(item.date,item.day_name, item.dinner_close,
                item.dinner_open, item.lunch_close, item.lunch_open)  ),
            onSelect = {
                if(selectedDay.intValue != timings.indexOf(it)){
                    selectedDay.intValue = timings.indexOf(it)
                    onDateSelected(it)
                }
            }
        )
    }

}
