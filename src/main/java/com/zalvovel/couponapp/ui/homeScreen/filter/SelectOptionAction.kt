/*
 * Handles a tap on a filter option: it marks the option as selected, stores its index, shows its
 * sub-filters and appends each sub-filter's selected state to the shared checked list.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlin.jvm.internal.Ref

class SelectOptionAction(
    private val onOptionSelected: (String) -> Unit,
    private val item: HomeScreenFilterItems,
    private val selectedFilterOption: Ref.IntRef,
    private val index: Int,
    private val subFilterOptions: MutableState<List<SubFilterItems>>,
    private val checkedList: Ref.ObjectRef<SnapshotStateList<Boolean>>
) {
    operator fun invoke() {
        onOptionSelected(item.text)
        Log.e("it.text", "" + item.text)
        Log.e("it.subFilterList", "" + item.subFilterList)
        // The index is held in a Ref, so the caller that created it sees the new value.
        selectedFilterOption.element = index
        subFilterOptions.value = item.subFilterList
        item.subFilterList.map { checkedList.element.add(it.isSelected) }
    }
}
