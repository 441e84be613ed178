/*
 * Adds one lazy-list cell per scheduled day to a horizontal day picker. A tap copies the day's
 * date and day name into the caller's states and passes the index and date to the
 * RestaurantViewModel. It then asks the view model for that date's time array and clears the
 * chosen time. The highlight reads viewModel.selectedDayIndex rather than the local states, so the
 * view model's index decides which cell looks selected.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white

// Row of selectable days; the selected one is highlighted
internal fun LazyListScope.ScheduleTimeRowContent(
    scheduledDataList: List<ScheduleTime>?,
    interactionSource: MutableInteractionSource,
    viewModel: RestaurantViewModel,
    selectedDate: MutableState<String>,
    selectedDay: MutableState<String>,
    selectedTime: MutableState<String>,
) {
    // A null list adds no cells at all; an empty list adds zero cells.
    if (scheduledDataList != null) {
        // With a null key, cells are identified by position. The content type lambda gives each
        // cell null, so they all share one type.
        items(
            count = scheduledDataList.size,
            key = null,
            contentType = ItemContentTypeLambda(scheduledDataList)
        ) { index ->
            val time = scheduledDataList[index]
            // Every cell gets start padding, which sets the gap between cells. Only the last cell
            // also gets end padding. For three days, index 2 gets end padding and indexes 0 and 1
            // get 0.dp, so the row is padded at both outer edges. The clickable uses the shared
            // interactionSource with no indication, so no ripple is drawn.
            val modifier = Modifier
                .padding(
                    start = Dimens.smallMediumPadding,
                    end = if (index == scheduledDataList.size - 1) Dimens.smallMediumPadding else 0.dp
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // The click does nothing if the list is empty or the index is outside its
                    // range.
                    if (!scheduledDataList.isNullOrEmpty() && index in scheduledDataList.indices) {
                        //Select Day
                        selectedDate.value = scheduledDataList[index].date.toString()
                        selectedDay.value = scheduledDataList[index].day_name.toString()

                        //UpdateViewModel
                        viewModel.updateDayIndex(index)
                        // The view model keeps the same date text as the local state above.
                        viewModel.updateDate(scheduledDataList.get(index).date.toString())
                        // The index is also written straight into the view model's backing state.
                        // The border, background and text colors below compare selectedDayIndex
                        // against each cell's index.
                        viewModel._selectedDayIndex.value = index
                        // Times are fetched for the newly chosen date, and the chosen time is then
                        // reset to an empty string. This keeps a slot picked for the previous day
                        // from staying selected.
                        viewModel.getTimeArray(scheduledDataList.get(index).date.toString())

                        //Update Time if date change
                        selectedTime.value = ""
                    }
                }
            // The Box centers the fixed 100.dp card inside the padded cell.
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // Border and background both switch to the green pair when this index is selected,
                // and to the plain border on white otherwise.
                Column(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = if (viewModel.selectedDayIndex.value == index) buttonColorLightGreenBorder else inputBorderColor,
                            shape = RoundedCornerShape(Dimens.smallPadding)
                        )
                        .background(
                            color = if (viewModel.selectedDayIndex.value == index) buttonColorLightGreen else white,
                            shape = RoundedCornerShape(Dimens.smallPadding)
                        )
                        .width(100.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The day name is shown only when it is non-null, with its first letter
                    // capitalized. It is drawn in activeIndicator when selected and black
                    // otherwise.
                    time?.day_name?.capitalizeFirstLetter()?.let {
                        TextSMSemiBold(
                            it,
                            Modifier.padding(top = Dimens.mediumPadding, bottom = 2.dp),
                            if (viewModel.selectedDayIndex.value == index) activeIndicator else black
                        )
                    }
                    // The date is formatted through convertDate before capitalizing, and the line
                    // is skipped when the date is null. Unselected dates use subTitleColor.
                    time?.date?.let {
                        TextSMSemiBold(
                            convertDate(it).capitalizeFirstLetter(),
                            Modifier.padding(bottom = Dimens.mediumPadding),
                            if (viewModel.selectedDayIndex.value == index) activeIndicator else subTitleColor
                        )
                    }
                }
            }
        }
    }
}
