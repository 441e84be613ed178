/*
 * Resets all filters and takes the sheet back to its first option, then closes the sheet. The view
 * model is cleared first, then the selection moves to the first filter option and its sub-filters,
 * and a coroutine hides the sheet. When that coroutine ends, ApplyFilterCallback applies the
 * cleared filters and, if the sheet is hidden, refreshes the caller and clears the show flag.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearAllAction(
    private val viewModel: FilterViewModel,
    private val onOptionSelected: (String) -> Unit,
    private val filterOptions: Ref.ObjectRef<SnapshotStateList<HomeScreenFilterItems>>,
    private val scope: CoroutineScope,
    private val selectedFilterOption: Ref.IntRef,
    private val subFilterOptions: MutableState<List<SubFilterItems>>,
    private val sheetState: SheetState,
    private val onUpdate: () -> Unit,
    private val updateShowSheetFlag: (Boolean) -> Unit
) {
    operator fun invoke() {
        Log.e("Clear All", "Clear all Pressed")
        viewModel.clearAllUpdate()
        // The selection is blanked first, so it stays empty when there are no filter options.
        onOptionSelected("")
        val item = filterOptions.element.firstOrNull()
        if (item != null) {
            onOptionSelected(item.text)
            Log.e("it.text", "" + item.text)
            Log.e("it.subFilterList", "" + item.subFilterList)
            selectedFilterOption.element = 0
            subFilterOptions.value = item.subFilterList
        }
        scope.launch { HideSheetAction(sheetState).invokeSuspend() }
            .invokeOnCompletion(ApplyFilterCallback(viewModel, sheetState, onUpdate, updateShowSheetFlag)::invoke)
    }
}
