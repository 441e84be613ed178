/*
 * Draws the tappable day and time cells of a schedule picker and routes each tap both to the
 * caller's callbacks and to RestaurantViewModel. A day tap first reports the date and day name,
 * then has the view model load that date's times, move its day index and reset its time index to
 * -1, and finally reports an empty time. A time tap only moves the view model's time index and
 * reports the time. Both cells are rounded, bordered boxes whose border, fill and text colours
 * switch to the green highlight when index equals selectedIndex.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * One day cell of the schedule sheet: the day name over its date. The cell whose index equals
 * selectedIndex is highlighted. Tapping it (unless isEnable is false) reports the date and day,
 * switches the view model's time list to that date and clears the time already chosen.
 */
@Composable
fun ShowDayItem(
    dayName: String,
    interactionSource: MutableInteractionSource,
    index: Int,
    selectedIndex: Int,
    isEnable: Boolean?,
    viewModel: RestaurantViewModel,
    date: String,
    onDateSelected: (String) -> Unit,
    onDaySelected: (String) -> Unit,
    onTimeSelected: (String) -> Unit,
) {
    // Passing indication = null shows no ripple on tap. The check isEnable != false lets a null
    // value count as enabled, so only an explicit false blocks the tap.
    Box(
        modifier = Modifier
            .padding(start = Dimens.smallMediumPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnable != false
            ) {
                onDateSelected(date)
                onDaySelected(dayName)
                viewModel.getTimeArray(date)
                viewModel.updateDayIndex(index)
                // A new day clears any earlier time choice.
                viewModel.updateTimeIndex(-1)
                // Reporting an empty string clears the caller's own time choice alongside the view
                // model's -1. Since -1 matches no non-negative index, no time cell stays
                // highlighted after the day changes.
                onTimeSelected("")
            },
        contentAlignment = Alignment.Center
    ) {
        // Border and background use the same RoundedCornerShape so the fill stays inside the
        // outline. The fixed 100 dp width keeps every day cell the same size, whatever the length
        // of its day name.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = if (selectedIndex == index) buttonColorLightGreenBorder else inputBorderColor,
                    shape = RoundedCornerShape(Dimens.smallPadding)
                )
                .background(
                    color = if (selectedIndex == index) buttonColorLightGreen else white,
                    shape = RoundedCornerShape(Dimens.smallPadding)
                )
                .width(100.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextSMSemiBold(
                dayName.capitalizeFirstLetter(),
                Modifier.padding(top = Dimens.mediumPadding, bottom = 2.dp),
                if (selectedIndex == index) activeIndicator else black
            )
            // When not selected, the date uses subTitleColor rather than black, so it reads
            // lighter than the day name above it.
            TextSMSemiBold(
                date,
                Modifier.padding(bottom = Dimens.mediumPadding),
                if (selectedIndex == index) activeIndicator else subTitleColor
            )
        }
    }
}

/**
 * One time cell of the schedule sheet, shown in upper case. The cell whose index equals
 * selectedIndex is highlighted. Tapping it (unless isEnable is false) stores its index in the view
 * model and reports its time.
 */
@Composable
fun ShowTimeItem(
    time: String,
    interactionSource: MutableInteractionSource,
    index: Int,
    selectedIndex: Int,
    isEnable: Boolean,
    viewModel: RestaurantViewModel,
    onTimeSelected: (String) -> Unit,
) {
    // Here isEnable is non-null and passed straight through, so there is no null case as there is
    // in ShowDayItem.
    Box(
        modifier = Modifier
            .padding(start = Dimens.smallMediumPadding)
            .clickable(interactionSource = interactionSource, indication = null, enabled = isEnable) {
                // Only the time index and the callback change here. The time list and day index
                // are left as they are.
                viewModel.updateTimeIndex(index)
                onTimeSelected(time)
            },
        contentAlignment = Alignment.Center
    ) {
        // Same highlight rules as the day cell, but with a narrower fixed 80 dp width.
        Column(
            modifier = Modifier
                .border(
                    1.dp,
                    color = if (selectedIndex == index) buttonColorLightGreenBorder else inputBorderColor,
                    shape = RoundedCornerShape(Dimens.smallPadding)
                )
                .background(
                    color = if (selectedIndex == index) buttonColorLightGreen else white,
                    RoundedCornerShape(Dimens.smallPadding)
                )
                .width(80.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uppercasing turns a time such as "10:30 am" into "10:30 AM" for display only. The
            // onTimeSelected callback still receives the original string.
            TextSMSemiBold(
                modifier = Modifier.padding(top = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
                text = time.uppercase(),
                color = if (selectedIndex == index) activeIndicator else black
            )
        }
    }
}
