/*
 * Invoked as a callback, logs the item's type and checked flag, then stores the opposite flag for
 * that item's type and id in the view model.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log

class SubFilterToggle(
    private val item: SubFilterItems,
    private val isChecked: Boolean,
    private val viewModel: FilterViewModel,
) : () -> Unit {
    override fun invoke() {
        Log.e("item.type",""+item.type)
        Log.e("isChecked",""+isChecked)
        viewModel.setAllFilterData(item.type, item.id, !isChecked)
    }
}
