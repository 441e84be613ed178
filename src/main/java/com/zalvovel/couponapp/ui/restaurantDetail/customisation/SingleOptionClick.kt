/*
 * Click handler for one option in a single-choice addon group. All options in the group share
 * selectedOption, which holds the chosen index, with -1 meaning none.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class SingleOptionClick(
    private val isRequired: Boolean,
    private val index: Int,
    private val selectedOption : MutableState<Int>,
    private val option: Addon?,
    private val restaurantViewModel: RestaurantViewModel,
    private val addonListIndex: Int,
    private val onOptionSelected: () -> Unit
) : () -> Unit {
    override fun invoke() {

        // Only an optional group can be cleared. For example, index 2 with selectedOption 2 and
        // isRequired false sets -1. A required group, or any other option, selects this index
        // instead.
        if (!isRequired && index == selectedOption.value){
            // If the current option is already selected, deselect it
            selectedOption.value = -1
            // Local state is reset before the view model hears of the deselection.
            option?.let { restaurantViewModel.updateAddOnsSelection(index, addonListIndex, false, it) }// Trigger ViewModel update
            onOptionSelected()
        }else{
            selectedOption.value = index
            option?.let { restaurantViewModel.updateAddOnsSelection(index, addonListIndex, true, it) }
            // onOptionSelected runs last in both branches, once state and view model agree.
            onOptionSelected()
        }
    }
}
