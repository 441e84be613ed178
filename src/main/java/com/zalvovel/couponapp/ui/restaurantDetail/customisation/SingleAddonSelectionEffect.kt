/*
 * Restores a single-choice addon group from the cart. It finds the first option whose id appears
 * among the cart addons and reports that option to the view model as selected for the group at
 * addonListIndex.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class SingleAddonSelectionEffect(
    private val addOnOptions: List<Addon?>?,
    private val addonsInCartList: List<AddonsItem?>,
    private val shouldShowSingleSelection: MutableState<Boolean>,
    private val restaurantViewModel: RestaurantViewModel,
    private val addonListIndex: Int,
){
     operator  fun invoke(){
        if (addOnOptions != null) {
            // The flag is checked inside every comparison, so nothing is found while
            // shouldShowSingleSelection is false. Index 0 is passed whatever the option's
            // position.
            addOnOptions.find { option ->
                addonsInCartList.any { it?.addons_id == option?.id && shouldShowSingleSelection.value }
            }?.let { selectedOption ->
                // Update the selected option in the RestaurantViewModel
                restaurantViewModel.updateAddOnsSelection(0, addonListIndex, true, selectedOption)
            }
        }

    }

}
