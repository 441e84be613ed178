/*
 * Shows a horizontal row of filter chips and opens a bottom sheet when a chip needs more input. A
 * chip shows as selected only while the view model's filterItemsList contains it. Tapping a chip
 * marked isOtherFilter updates the view model and calls applyFilter at once. Any other chip sets
 * local state that shows the sort, filter or price sheet, picked by the chip's text. Each sheet's
 * onUpdate checks the view model's matching result to add the chip to filterItemsList or remove
 * it, then calls applyFilter.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.FilterData
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * The viewModel is shared with FilterRowCard and all three sheets. applyFilter is called after
 * every change so the caller can rerun its query.
 */
@Composable()
fun HomeScreenFilterItemRow(
    modifier: Modifier,
    categories: List<HomeScreenFilterItems>,
    filterData: FilterData? = null,
    isFromCategory: Boolean = false,
    applyFilter: () -> Unit,
    viewModel: FilterViewModel,
    isFromMenu: Boolean = false
){

    // Holds the text of the last tapped chip and survives recomposition. While it is empty, or
    // matches none of the three labels, no sheet is shown.
    var selectedItem by remember { mutableStateOf("") }
    // Keeps the tapped chip so the sheet callbacks can add or remove it. It is null until the
    // first tap, and the callbacks skip the update while it is null.
    var selectedFilterItem by remember { mutableStateOf<HomeScreenFilterItems?>(null) }
    var showBottomSheet by remember { mutableStateOf(false) }

    // Starts as an empty list, so no chip shows as selected before the LiveData first emits.
    val filterItemsList by viewModel.filterItemsList.observeAsState(listOf())


    Log.e("selectedItem state","item value ${selectedItem}")

    Surface(
        modifier = modifier
    ) {
        LazyRow(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 10.dp),
            state = rememberLazyListState()
        ) {
            // Only the first chip gets extraSmallPadding at the start; the others get
            // smallPadding. Only the last chip gets mediumPadding at the end. For example, with 3
            // chips, index 2 is the one with end padding.
            itemsIndexed(categories) { index, item ->
                FilterRowCard(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) Dimens.extraSmallPadding else Dimens.smallPadding,
                            end = if (index == categories.size - 1) Dimens.mediumPadding else 0.dp
                        ),
                    text = item.text,
                    leadingIcon = item.leadingIcon,
                    trailingIcon = item.trailingIcon,
                    selected = filterItemsList.contains(item),
                    onItemUpdate = {
                        selectedItem = it
                        selectedFilterItem = item
                        Log.e("selected Item",selectedItem)
                        Log.e("isOtherFilter",""+item.isOtherFilter)
                        if(item.isOtherFilter){
                            // The chip reaches the view model twice: once as the chip itself and
                            // once as an OtherFilter built from its iD, text and type. No sheet is
                            // involved.
                            viewModel.updateItemsFilter(item)
                            Log.e("updateOtherFilter",selectedItem)
                            viewModel.updateOtherFilter(OtherFilter(item.iD,item.text,item.type))
                            applyFilter()
                        }else{
                            // Only raises the flag. Which sheet then appears depends on the
                            // selectedItem set just above.
                            showBottomSheet = true
                        }
                    },
                    viewModel = viewModel
                )
            }
        }
    }

    if(showBottomSheet){
        Log.e("showBottomSheet","showBottomSheet: ${showBottomSheet}")
        Log.e("selectedItem","selectedItem: ${selectedItem}")
        if (selectedItem == "Sort By") {
            // updateShowSheetFlag lets the sheet set showBottomSheet to false and close itself.
            BottomSheetSortBy(
                updateShowSheetFlag = { showBottomSheet = it },
                data = filterData,
                onUpdate = {
                    if(selectedFilterItem != null){
                        // A null sort result counts as empty, so the chip is removed.
                        val isApplied = viewModel.sortFilterApplied.value ?: ""
                        if(isApplied.isNotEmpty()){
                            viewModel.addItemsFilter(selectedFilterItem!!)
                        }else{
                            viewModel.removeItemsFilter(selectedFilterItem!!)
                        }
                    }
                    applyFilter()
                },
                viewModel = viewModel,
                isFromMenu = isFromMenu
            )
        } else if (selectedItem == "Filter") {
            BottomSheetFilter(
                updateShowSheetFlag = { showBottomSheet = it },
                data = filterData,
                isFromCategory = isFromCategory,
                viewModel = viewModel,
                onUpdate = {
                    if(selectedFilterItem != null){
                        // The chip is marked only when selectedFilters is not null and rCount() is
                        // above zero. A null value or a count of 0 removes it.
                        val isApplied = viewModel.selectedFilters.value
                        if(isApplied != null){
                            if(isApplied.rCount() > 0){
                                viewModel.addItemsFilter(selectedFilterItem!!)
                            }else{
                                viewModel.removeItemsFilter(selectedFilterItem!!)
                            }
                        }else{
                            viewModel.removeItemsFilter(selectedFilterItem!!)
                        }
                    }
                    applyFilter()
                }
            )
        } else if(selectedItem == Constants.getStringFromMap("price", stringResource(id = R.string.price))) {
            // The chip text is compared with what Constants.getStringFromMap returns for "price",
            // given the R.string.price resource.
            BottomSheetPrice(
                updateShowSheetFlag = { showBottomSheet = it },
                data = filterData,
                onUpdate = {
                    if(selectedFilterItem != null){
                        // As with sorting, a null price result is treated as empty and removes the
                        // chip.
                        val isApplied = viewModel.priceFilterApplied.value ?: ""
                        if(isApplied.isNotEmpty()){
                            viewModel.addItemsFilter(selectedFilterItem!!)
                        }else{
                            viewModel.removeItemsFilter(selectedFilterItem!!)
                        }
                    }
                    applyFilter()
                },
                viewModel = viewModel,
                isFromMenu = isFromMenu
            )
        }
    }
}
