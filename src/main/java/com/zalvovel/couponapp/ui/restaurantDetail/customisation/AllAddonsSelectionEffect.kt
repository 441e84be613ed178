/*
 * Marks as selected every addon option whose id matches an addons_id in the cart. It compares each
 * option with each cart item and sends each match to the view model's multi-addon list.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class AllAddonsSelectionEffect(
    private val addOnOptions: List<Addon?>?,
    private val addonsInCartList: List<AddonsItem?>,
    private val restaurantViewModel: RestaurantViewModel
){
    operator fun invoke(){

        addOnOptions?.forEach { option ->
            addonsInCartList.forEach { addonsItem ->
                if (option?.id == addonsItem?.addons_id) {
                    // Update the selected option in the RestaurantViewModel
                    option?.let { restaurantViewModel.updateMultipleAddonsList(it, true) }
                }
            }
        }
    }
}
