/*
 * Shows a modal bottom sheet where the user picks a day and a time slot for a scheduled order,
 * then reports the choice through updateShowSheetFlag. The chosen date, day name and time live in
 * saveable state inside the sheet. The view model holds the highlighted day and time indexes and
 * the time list, which it recomputes from scheduledDataList and restaurantTimeInterval. Day and
 * time items write back through callbacks. Closing, dismissing and confirming all call
 * updateShowSheetFlag with false and reset the day index to 0 and the time index to -1.
 */
package com.zalvovel.couponapp.ui.cart.component

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.ListHeaderTitle
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch

/**
 * The callback arguments are the visibility flag, then day name, date and time; an empty string
 * means nothing was chosen.
 */
@Composable
fun BottomSheetScheduleTime(viewModel: RestaurantViewModel, updateShowSheetFlag: (Boolean, String, String, String) -> Unit, restaurantTimeInterval: String, scheduledDataList: List<ScheduleTime>?, isSelectedDay: Boolean = false) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Date and day start from the first schedule entry, so with a non-empty list only a time is
    // missing before Confirm enables; a null or empty list leaves both null.
    var selectedDate = rememberSaveable { mutableStateOf(scheduledDataList?.firstOrNull()?.date) }
    var selectedDay = rememberSaveable { mutableStateOf(scheduledDataList?.firstOrNull()?.day_name) }
    // Time starts as an empty string rather than null, so Confirm starts disabled and the value
    // can be passed on without a null fallback.
    var selectedTime = rememberSaveable { mutableStateOf("") }
    Log.e("viewModel.selectedTimeIndex.value", "" + viewModel.selectedTimeIndex.value)
    val source = remember { MutableInteractionSource() }


    // The empty initial list keeps the time row hidden until the LiveData emits a non-empty list.
    val timeList = viewModel.timeList.observeAsState(listOf())
    // This call sits directly in the composable body rather than in an effect, so the time list is
    // recomputed on every recomposition of this sheet.
    viewModel.calculateScheduleTimeNew(scheduledDataList, restaurantTimeInterval)

    // A swipe or outside tap reports false with three empty strings, so the caller receives no
    // selection.
    ModalBottomSheet(
        onDismissRequest = {
            updateShowSheetFlag(false, "", "", "")
            viewModel.updateDayIndex(0)
            viewModel.updateTimeIndex(-1)
        },
        sheetState = sheetState, containerColor = Color.Transparent,
        dragHandle = { }
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(R.drawable.filter_close), contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = {
                            coroutineScope.launch {
                                // hide() suspends until the slide-out animation finishes, so the
                                // caller is told to remove the sheet only after it has left the
                                // screen.
                                sheetState.hide()
                                updateShowSheetFlag(false, "", "", "")
                                viewModel.updateDayIndex(0)
                                viewModel.updateTimeIndex(-1)
                            }
                        }
                    )
                    .align(Alignment.CenterHorizontally))

        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(topStartPercent = 5, topEndPercent = 5))
        ) {

            Row(modifier = Modifier
                .padding(Dimens.mediumPadding)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Image(painter = painterResource(id = R.drawable.cart_icon_schedule_time), contentDescription = "")
                DisplayXLBold(text = Constants.getStringFromMap("schedule_order", stringResource(R.string.schedule_order)), color = titleColor, modifier = Modifier.padding(start = 5.dp))
            }
            ListHeaderTitle(Constants.getStringFromMap("select_day", stringResource(R.string.select_day)), Color.Black, FontWeight.Bold, modifier = Modifier.padding(start = Dimens.mediumPadding, top = Dimens.mediumPadding, end = 0.dp, bottom = Dimens.mediumPadding))
            LazyRow {
                // The index counts every entry, including skipped ones, so day indexes stay
                // aligned with positions in scheduledDataList.
                scheduledDataList?.forEachIndexed { index, item ->
                    item {
                        // An entry missing either day_name or date still gets a LazyRow slot but
                        // draws nothing in it.
                        item.day_name?.let { item.date?.let { it1 ->
                            ShowDayItem(it, source, index, viewModel.selectedDayIndex.value, item.isEnable, viewModel,
                                it1, { selectedDate.value = it }, { selectedDay.value = it }, { selectedTime.value = it },
                            )
                        } }
                    }
                }
            }

            ListHeaderTitle(Constants.getStringFromMap("select_time", stringResource(R.string.select_time)), Color.Black, FontWeight.Bold, modifier = Modifier.padding(start = Dimens.mediumPadding, top = Dimens.mediumPadding, end = 0.dp, bottom = Dimens.mediumPadding))
            // Without this check an empty list would still draw an empty LazyRow under the header.
            if (!timeList.value.isNullOrEmpty()) {
                LazyRow {
                    timeList.value.forEachIndexed { index, item ->
                        item {
                            // Every time slot is passed true for its enabled flag, unlike day
                            // items, which use each entry's isEnable.
                            ShowTimeItem(item, source, index, viewModel.selectedTimeIndex.value, true, viewModel) {
                               selectedTime.value = it
                            }
                        }
                    }
                }
            }

            HorizontalDivider(modifier = Modifier.padding(top = Dimens.mediumPadding), thickness = 1.dp, color = dividerColor)

            val buttonText = Constants.getStringFromMap("confirm", stringResource(R.string.confirm))

            // Confirm is enabled only once a date, a day and a time are all chosen
            val buttonEnableState = (selectedDate.value.isNullOrEmpty() || selectedDay.value.isNullOrEmpty() || selectedTime.value.isNullOrEmpty()).not()

            // Green with white text when enabled, and the border colour with grey text when
            // disabled. The same colour is passed twice, apparently for both of ActionButton's
            // colour parameters.
            val buttonColor = if (buttonEnableState) buttonColorGreen else inputBorderColor
            val textColor = if (buttonEnableState) white else textGrayColor
            ActionButton(buttonText, modifier = Modifier.padding(start = 24.dp, top = Dimens.extraMediumPadding, end = 24.dp, bottom = Dimens.extraMediumPadding), buttonColor, buttonColor, buttonEnableState,
                {
                    // The click handler runs only when the button is enabled, so all three values
                    // are non-empty here. The null fallbacks only satisfy the nullable types.
                    coroutineScope.launch {
                        sheetState.hide()
                        // The order is day, date, time, matching the dismissal calls. For example,
                        // the first day with a chosen slot reports its day_name, its date and that
                        // slot's text.
                        updateShowSheetFlag(false, selectedDay.value ?: "", selectedDate.value ?: "", selectedTime.value)
                        // Resetting to the first day keeps the highlighted index in line with the
                        // saveable date and day, which also default to the first entry on the next
                        // opening.
                        viewModel.updateDayIndex(0)
                        // Like dismissal, confirming sets the time index to -1.
                        viewModel.updateTimeIndex(-1)
                    }
                }, textColor = textColor)
        }
    }
}
