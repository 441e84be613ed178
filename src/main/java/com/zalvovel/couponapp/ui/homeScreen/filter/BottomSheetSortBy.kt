/*
 * Shows a full-height modal bottom sheet where the user picks one sort option from a radio list
 * built from FilterData, then applies it or clears it. The current choice lives in
 * FilterViewModel's sortFilter LiveData, which this sheet observes; tapping a row writes to it
 * through setSortFilter, and restoreSortFilter runs once when the sheet enters composition. Apply
 * and Clear all both call applySortFilter, hide the sheet, and only once it is no longer visible
 * pass the selection to onUpdate and report the sheet closed. The close icon and an outside
 * dismiss only report closing, without applying anything.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.FilterData
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch

/**
 * The sheet never removes itself from composition: it reports closing through
 * updateShowSheetFlag(false) and leaves the caller to stop showing it. A null data gives an empty
 * option list, and isFromMenu chooses which filter group the options come from.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetSortBy(
    updateShowSheetFlag: (Boolean) -> Unit,
    data: FilterData?,
    onUpdate:(String)->Unit,
    viewModel: FilterViewModel,
    isFromMenu:Boolean
){
    // One interaction source is shared by the close icon and the Clear all text, and both use
    // indication = null, so neither shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // With skipPartiallyExpanded set, the sheet opens fully and hide() goes straight to hidden,
    // with no half-open stop.
    val showSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // This stays null until the LiveData has a value, and null matches no item id, so no radio
    // button is selected at first.
    val sortFilterSelected: String? by viewModel.sortFilter.observeAsState(null)
    // The Unit key runs restoreSortFilter once per entry into composition and not on every
    // recomposition, so row taps made inside the sheet are not overwritten.
    LaunchedEffect(Unit){
        viewModel.restoreSortFilter()
    }
    // The list is rebuilt on every recomposition, for example after each row tap changes
    // sortFilter. Every item gets the text "null" as its third field.
    val list = ArrayList<SubFilterItems>()
    data?.let {
        // Menu screens read menu_filter and all other callers read restaurant_filter; both map
        // each sort item to its id and title.
        if(isFromMenu){
            for (res in data.menu_filter.sort_by.sort_by_items) {
                list.add(SubFilterItems(res.id, res.title, "null"))
            }
        }else{
            for (res in data.restaurant_filter.sort_by.sort_by_items) {
                list.add(SubFilterItems(res.id, res.title, "null"))
            }
        }
    }
    // An outside tap or swipe-down only reports closing. Neither applySortFilter nor onUpdate
    // runs, so a row picked but not applied is not committed. The transparent container and empty
    // drag handle let the close icon sit above the white card.
    ModalBottomSheet(
        onDismissRequest = {
            updateShowSheetFlag(false)
        },
        sheetState = showSheet,
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {
        Column(Modifier.fillMaxWidth()) {
            Image(painter = painterResource(id = R.drawable.filter_close),
                contentDescription = null, modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            // Hide the sheet first, then report it closed
                            scope
                                .launch {
                                    // hide() suspends until the hide animation ends, so the
                                    // completion handler below runs afterwards.
                                    showSheet.hide()
                                }
                                .invokeOnCompletion {
                                    // invokeOnCompletion also fires if the coroutine is cancelled,
                                    // so closing is reported only when the sheet really ended up
                                    // hidden.
                                    if (!showSheet.isVisible) {
                                        updateShowSheetFlag(false)
                                    }
                                }
                        })
                    .align(alignment = Alignment.CenterHorizontally))
        }
        Column(
            Modifier
                .fillMaxWidth()
                .background(
                    color = white,
                    shape = RoundedCornerShape(5, 5)
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(Dimens.mediumPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DisplayXLBold(
                    text = Constants.getStringFromMap("sortBy",stringResource(R.string.sortBy)),
                    color = black,
                    modifier = Modifier
                )
                // Clear all sets the selection to an empty string and applies it. After the hide
                // it passes onUpdate whatever sortFilterSelected holds at that moment.
                TextMDSemiBold(
                    text = Constants.getStringFromMap("clear_all",stringResource(R.string.clear_all)),
                    color = Color.Red,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                viewModel.setSortFilter("")
                                viewModel.applySortFilter()
                                scope
                                    .launch {
                                        showSheet.hide()
                                    }
                                    .invokeOnCompletion {
                                        if (!showSheet.isVisible) {
                                            // A null selection reaches onUpdate as an empty
                                            // string, so callers always receive a non-null value.
                                            onUpdate(sortFilterSelected ?: "")
                                            updateShowSheetFlag(false)
                                        }
                                    }
                                Log.e("Clear All", "Clear all Pressed")
                            })
                )
            }
            Divider(thickness = 1.dp, color = dividerColor)
            // selectableGroup marks the rows as a single-choice set for accessibility services.
            Column(Modifier.selectableGroup()) {
                for (items in list) {
                    // The selection is matched by id, so after Clear all the empty string selects
                    // no row unless some item's id is itself empty.
                    val isSelected = items.id == sortFilterSelected
                    // The whole 56dp row is the click target with a radio-button role. Tapping it
                    // only changes sortFilter in the view model; nothing is applied until Apply is
                    // pressed.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .selectable(
                                selected = isSelected,
                                onClick = { viewModel.setSortFilter(items.id) },
                                role = Role.RadioButton
                            )
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        TextMDMedium(
                            text = items.title,
                            color = subTitleColor,
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        // With onClick set to null, the radio button takes no clicks of its own,
                        // so each tap is handled once, by the row.
                        RadioButton(
                            selected = (isSelected),
                            onClick = null,
                            colors = RadioButtonDefaults.colors(selectedColor = buttonColorGreen)
                        )
                    }
                }
            }
            Divider(thickness = 1.dp, color = dividerColor)

            // Apply commits the current selection through applySortFilter, then follows the same
            // hide-then-report order as Clear all.
            ActionButton(
                text = Constants.getStringFromMap("apply",stringResource(R.string.apply)),
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = Dimens.extraMediumPadding,
                        end = 24.dp,
                        bottom = Dimens.extraMediumPadding
                    ),
                onClick = {
                    viewModel.applySortFilter()
                    scope
                        .launch {
                            showSheet.hide()
                        }
                        .invokeOnCompletion {
                            // Same guard as the close icon: onUpdate and the close report run only
                            // if the hide actually left the sheet invisible.
                            if (!showSheet.isVisible) {
                                onUpdate(sortFilterSelected ?: "")
                                updateShowSheetFlag(false)
                            }
                        }
                }
            )
        }
    }
}
