package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class MultiOptionClick(
    private val option: Addon?,
    private val minQty: String?,
    private val restaurantViewModel: RestaurantViewModel,
    private val isChecked: MutableState<Boolean>,
    private val onOptionSelected: () -> Unit,
    private val isRequired : Boolean,
    private val addonMultiItem: State<List<Addon?>?>,
): () -> Unit{

    override fun invoke() {
        val addonList = addonMultiItem.value
        // A null list is treated as if the option were already selected, so the click goes down
        // the removal path.
        if (addonList == null || addonList.contains(option)) {
            // If already selected, remove it
            // The list is read before any removal and counted per group. When this addon is the
            // only one in a required group, it is kept and the checkbox stays checked.
            if (addonList?.count { it?.groupId == option?.groupId } == 1 && isRequired) {
                isChecked.value = true
                option?.isSelected = true // Update Addon model
            } else {
                option?.let { restaurantViewModel.updateMultipleAddonsList(it, false) }
                isChecked.value = !isChecked.value
                option?.isSelected = !option?.isSelected!!// Update Addon model
                onOptionSelected()
            }


        } else {
            // A null minQty means no limit on picks in this group.
            if (minQty == null) {
                option?.let { restaurantViewModel.updateMultipleAddonsList(it, true) }
                isChecked.value = true
                option?.isSelected = true // Update Addon model
                onOptionSelected()
            } else {
                // minQty works as a cap per groupId: with "2.0" and two picks already in the
                // group, a third click changes nothing. A non-numeric minQty throws.
                val count = addonMultiItem.value?.count {it?.groupId == option?.groupId} ?: 0
                Log.d("miinQty",count.toString()+addonMultiItem.value.toString())
                if (count < minQty.toDouble().toInt()) {
                    option?.let { restaurantViewModel.updateMultipleAddonsList(it, true) }
                    isChecked.value = true
                    option?.isSelected = true // Update Addon model
                    onOptionSelected()
                }
            }

        }

        Log.d("Selection", " -> ${option?.isSelected}")

    }
}
