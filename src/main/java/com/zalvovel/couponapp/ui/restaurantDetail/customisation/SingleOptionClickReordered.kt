/*
 * Handles a click on a single-choice option with the same toggle rules as the other single-option
 * click. On deselection, though, the view model is told before selectedOption is set to -1.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class SingleOptionClickReordered(
    private val isRequired: Boolean,
    private val index: Int,
    private val selectedOption : MutableState<Int>,
    private val option: Addon?,
    private val restaurantViewModel: RestaurantViewModel,
    private val addonListIndex: Int,
    private val onOptionSelected: () -> Unit
) : () -> Unit{
    override fun invoke() {
        // Required groups never clear. Tapping the already selected option again sends true again.
        if (!isRequired && index == selectedOption.value){
            option?.let { restaurantViewModel.updateAddOnsSelection(index, addonListIndex, false, it) }// Trigger ViewModel update
            // If the current option is already selected, deselect it
            selectedOption.value = -1
            onOptionSelected()
        }else{
            // The index is written before the view model call, so siblings reading selectedOption
            // already see the new choice.
            selectedOption.value = index
            option?.let { restaurantViewModel.updateAddOnsSelection(index, addonListIndex, true, it) }
            onOptionSelected()
        }
    }
}
