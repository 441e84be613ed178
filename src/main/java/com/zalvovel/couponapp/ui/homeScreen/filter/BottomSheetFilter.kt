/*
 * Shows a modal bottom sheet where the user picks filter values, grouped under horizontally
 * scrolling tabs, and then applies or clears them through FilterViewModel. The tabs are built from
 * the restaurant filter items in data, and tapping a tab loads its SubFilterItems into the lower
 * list. Each row toggles an id through viewModel.setAllFilterData. Tab badges and row checkmarks
 * read a local copy of viewModel.selectedFilters, and that copy is refreshed only when
 * viewModel.selectedFiltersFlag changes. On first composition the view model's filters are
 * restored and the first tab is made active. Apply hides the sheet, calls applyAllFilter, then
 * onUpdate and then updateShowSheetFlag(false), while closing or dismissing only reports false to
 * the caller.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.FilterData
import com.zalvovel.couponapp.model.response.FilterItem
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zLightGray
import com.zalvovel.couponapp.ui.theme.zWhite
import com.zalvovel.couponapp.util.Constants
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun BottomSheetFilter(
    updateShowSheetFlag: (Boolean) -> Unit, data: FilterData?, isFromCategory: Boolean = false,
    viewModel: FilterViewModel, onUpdate: () -> Unit
) {
    // The close icon and the clear-all label share this one interaction source, and both
    // clickables pass indication = null, so neither shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // With skipPartiallyExpanded the sheet opens straight to full height, and hide() goes straight
    // to hidden with no half-open stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true);
    val coroutineScope = rememberCoroutineScope()
    val scrollState1 = rememberScrollState()
    // This is the live value of the view model's selections, but the UI below never reads it
    // directly, only through selectedFiltersObserver.
    val selectedFiltersState by viewModel.selectedFilters.observeAsState()
    // Badges and checkmarks read this copy of the selections. It is null until the effect below
    // first runs, so until then every option counts as unselected.
    val selectedFiltersObserver = remember { mutableStateOf<SelectedAllFilters?>(null) }
    // Holds one flag per row of the active tab and is refilled from SubFilterItems.isSelected
    // whenever a tab becomes active.
    val checkedState = remember { mutableStateListOf<Boolean>() }
    // A change of this flag, not a change of selectedFilters alone, is what triggers the copy into
    // selectedFiltersObserver.
    val observeFilterSelectionComplete by viewModel.selectedFiltersFlag.observeAsState()

    /********************** Logic to call again and again when coming back on same filter  ******************************/
    LaunchedEffect(observeFilterSelectionComplete) {
        // The block belongs to the composition pass in which the flag changed, so it copies the
        // selectedFilters value seen by that same pass.
        selectedFiltersObserver.value = selectedFiltersState
        Log.e("LaunchedEffect ===== ", "====== " + selectedFiltersObserver.value)

    }
    //Restore Default selection
    LaunchedEffect(Unit) {
        // Runs once, when the sheet first enters composition; the key Unit never changes, so
        // recompositions do not repeat the restore.
        viewModel.restoreAllFilter()
    }
    /*****************************  Set All filter Options ************************/
    val filterOptions = mutableStateListOf<HomeScreenFilterItems>()
    // Holds the index of the tab last tapped and starts at 0; it is handed to ClearAllAction, and
    // a new IntRef is made on each run of this body.
    val selectedFilterOption = Ref.IntRef()
    // A null anywhere along this chain leaves filterOptions empty, which gives a sheet with no
    // tabs and no rows.
    data?.restaurant_filter?.filter?.filter_items?.let {
        for (item: FilterItem in it) {
            // When opened from a category the cuisines group is dropped, so for example items
            // typed cuisines, price and sort give only two tabs.
            if ("cuisines" == item.type && isFromCategory) continue
            val subFilterItems = ArrayList<SubFilterItems>()
            // Each value carries its parent item's type, which later lets getType find the
            // matching selection group for a row.
            item.filter_value.forEach { data ->
                subFilterItems.add(SubFilterItems(data.id, data.title, item.type))
            }
            // The tabs appear in the same order as filter_items.
            filterOptions.add(
                HomeScreenFilterItems(
                    text = item.name,
                    subFilterList = subFilterItems, type = item.type
                )
            )
        }
    }
    /*****************************  Update All filter Options ************************/

    val subFilterOptionsState = remember { mutableStateOf<List<SubFilterItems>>(ArrayList()) }
    // Holds the name of the active tab; highlighting compares tab names with it rather than
    // indexes.
    var selectedOption by remember { mutableStateOf("") }
    val onOptionSelected: (String) -> Unit = { selectedOption = it }

    /********************** Update First FilterType Data *********************/
    LaunchedEffect(Unit) {
        //Update selection as per selection added before
        val filter = filterOptions.firstOrNull() ?: return@LaunchedEffect
        // With no filter options, no tab is preselected.
        filter.subFilterList.map { checkedState.add(it.isSelected) }

        //UpdateName & Sublist
        subFilterOptionsState.value = filter.subFilterList
        // Marks the first tab as active so it renders highlighted on the first frame after this
        // effect.
        onOptionSelected(filter.text)
    }

    // Swiping down or tapping outside ends here, which reports false to the caller without
    // applying anything.
    ModalBottomSheet(onDismissRequest = {
        updateShowSheetFlag(false)
    },
        sheetState = state,
        containerColor = Color.Transparent,
        dragHandle = {},
    ) {

        // This column sits on the transparent container above the white panel, so the close icon
        // floats over the scrim.
        Column(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.filter_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            coroutineScope.launch {
                                // Waiting for the hide animation before the caller removes the
                                // sheet makes it slide out instead of vanishing.
                                state.hide()
                                updateShowSheetFlag(false)
                            }
                        })
                    .align(Alignment.CenterHorizontally)
            )

        }
        // The white rounded background of this column is the visible sheet body, because the
        // container color is transparent and the drag handle is empty.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = white, shape = RoundedCornerShape(
                        topStartPercent = 5,
                        topEndPercent = 5,
                    )
                )
        ) {
            /***************************  Top Header  ************************************/
            Row(
                modifier = Modifier
                    .padding(Dimens.mediumPadding)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title comes from Constants.getStringFromMap, called with the key filters and
                // the string resource as the second argument.
                DisplayXLBold(
                    Constants.getStringFromMap(
                        "filters",
                        stringResource(id = R.string.filters)
                    ), black, modifier = Modifier
                )

                TextMDSemiBold(
                    Constants.getStringFromMap(
                        "clear_all",
                        stringResource(id = R.string.clear_all)
                    ), modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        // Clears the selection, back on the first tab, and applies it once the
                        // sheet has hidden.
                        onClick = ClearAllAction(
                            viewModel, onOptionSelected,
                            Ref.ObjectRef<SnapshotStateList<HomeScreenFilterItems>>().apply { element = filterOptions },
                            coroutineScope, selectedFilterOption, subFilterOptionsState, state, onUpdate, updateShowSheetFlag
                        )::invoke), color = Color.Red
                )
            }
            HorizontalDivider(thickness = 1.dp, color = dividerColor)

            /**************************** Scroll bar ******************************************/
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.largePadding, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .background(color = Color.White)
                    .height(80.dp)
                    .horizontalScroll(scrollState1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Log.e("filterOptions", "" + filterOptions)
                // Draws one pill per tab; the green fill and border mark the tab whose text equals
                // selectedOption.
                filterOptions.forEachIndexed { index, filterOption ->

                    Card(
                        onClick = {
                            selectedFilterOption.element = index
                            onOptionSelected(filterOption.text)
                            subFilterOptionsState.value =
                                filterOption.subFilterList
                            checkedState.clear()
                            subFilterOptionsState.value.map {
                                // The flags are rebuilt from the tab's own isSelected values, not
                                // from the view model's selections.
                                checkedState.add(it.isSelected)
                            }
                        },
                        modifier = Modifier
                            .padding(
                                top = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            ),
                        shape = CircleShape,
                        colors = CardDefaults.cardColors(containerColor = if (selectedOption == filterOption.text) buttonColorLightGreen else zWhite),
                        border = BorderStroke(
                            0.5.dp,
                            if (selectedOption == filterOption.text) buttonColorLightGreenBorder else zLightGray
                        ),
                    ) {
                        // The tab named Cuisines reads the cuisines group directly, and every
                        // other tab looks up its group by type; a null copy or a null group counts
                        // as zero.
                        val isExist =
                            when (filterOption.text) {
                                "Cuisines" -> (selectedFiltersObserver.value?.cuisines?.rCount()
                                    ?: 0) > 0

                                else -> {
                                    (selectedFiltersObserver.value?.getType(filterOption.type)
                                        ?.rCount() ?: 0) > 0
                                }
                            }
                        // Any positive count adds the fixed marker (1) to the label, so Sort with
                        // three picks reads Sort (1); a count of zero adds nothing.
                        TextMDSemiBold(
                            text = "${filterOption.text} ${if (isExist) " (1) " else ""}",
                            modifier = Modifier.padding(
                                start = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                top = Dimens.smallPadding,
                                bottom = Dimens.smallPadding
                            ),
                            color = titleColor
                        )
                    }
                }
            }

            /******************************  Sub Filter Selection UI  Big ************************************/
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
            // weight(1f) gives this list the height left over after the header, tabs and button,
            // so the apply button stays on screen while the rows scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                Log.e("subFilterOptions", "" + subFilterOptionsState.value)
                // Lists the rows of the active tab; the list is empty until the first tab is set,
                // and stays empty when no data arrived.
                subFilterOptionsState.value.forEachIndexed { index, subFilterOption ->
                    val isSubFilterSelected =
                        selectedFiltersObserver.value?.getType(subFilterOption.type)?.selectedIDs?.contains(
                            subFilterOption.id
                        ) ?: false
                    // The whole 56 dp row is clickable, not just the check icon.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(horizontal = 16.dp)
                            .clickable {
                                Log.e("Click", "${subFilterOption.title}")
                                // Tapping a selected row sends false and tapping an unselected row
                                // sends true, so each tap flips that id; a row with a null id does
                                // nothing.
                                if (isSubFilterSelected) subFilterOption.id?.let {
                                    viewModel.setAllFilterData(
                                        subFilterOption.type, it, false
                                    )
                                }
                                else subFilterOption.id?.let {
                                    viewModel.setAllFilterData(
                                        subFilterOption.type, it, true
                                    )
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {


                        TextMDMedium(
                            subFilterOption.title,
                            Modifier.padding(start = 16.dp),
                            color = subTitleColor
                        )
                        // The icon follows isSubFilterSelected, which reads the copied selections,
                        // so a tap shows up only after selectedFiltersFlag changes and the copy is
                        // refreshed.
                        Image(
                            painter = painterResource(if (isSubFilterSelected) R.drawable.checked_fill else R.drawable.checked_unfill),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp)
                        )

                    }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = dividerColor)

            /************************************* Apply Button ********************************************/
            ActionButton(
                text = Constants.getStringFromMap(
                    "apply",
                    stringResource(id = R.string.apply)
                ), modifier = Modifier.padding(
                    start = 24.dp,
                    top = Dimens.extraMediumPadding,
                    end = 24.dp,
                    bottom = Dimens.extraMediumPadding
                ), onClick = {
                    coroutineScope.launch {
                        // The order is: hide the sheet, save, notify the caller, then drop the
                        // sheet. onUpdate therefore runs only after applyAllFilter has returned.
                        state.hide()
                        viewModel.applyAllFilter()
                        onUpdate()
                        updateShowSheetFlag(false)
                    }
                }
            )
        }
    }
}
