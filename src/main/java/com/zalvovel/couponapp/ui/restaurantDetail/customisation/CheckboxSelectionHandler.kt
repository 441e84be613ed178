package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

// Custom handler class for checkbox selection logic
class CheckboxSelectionHandler(
    private val option: Addon?,
    private val minQty: String?,
    private val restaurantViewModel: RestaurantViewModel,
    private val isChecked: MutableState<Boolean>,
    private val onOptionSelected: () -> Unit,
    private val isRequired: Boolean,
    private val addonMultiItem: State<List<Addon?>?>
) : (Boolean) -> Unit {

    /**
     * Called with the box's new value; branches on whether option is already in the selection
     * list, and a null list counts as already selected.
     */
    override fun invoke(checked: Boolean) {
        // A missing selection list is handled like an already selected option
        if (CustomisationOptions1.selectedAddons(addonMultiItem)?.contains(this.option) != false) {
            // If trying to uncheck the last selected option and it's required, prevent unchecking
            if (CustomisationOptions1.selectedAddons(addonMultiItem)?.count { it?.groupId == option?.groupId } == 1 && isRequired) {
                // Keeps a required group non-empty: with one selected addon in the group, the tap is undone in
                // both the UI state and the model, and no callback runs.
                isChecked.value = true
                option?.isSelected = true
            } else {
                // Else, uncheck
                option?.let { restaurantViewModel.updateMultipleAddonsList(it, false) }
                // In this branch the option was selected, so checked normally arrives as false.
                isChecked.value = checked
                option?.isSelected = checked
                onOptionSelected()
            }
        } else {
            if (minQty == null) {
                // No quantity limit: select the option freely
                option?.let { restaurantViewModel.updateMultipleAddonsList(it, true) }
                isChecked.value = checked
                option?.isSelected = checked
                onOptionSelected()
            } else {
                // Count the number of selected addons in the group this option belongs to
                val selectedInSameGroup = CustomisationOptions1.selectedAddons(addonMultiItem)?.count { it?.groupId == option?.groupId } ?: 0

                // Allow checking only while fewer than minQty addons of this group are selected
                if (selectedInSameGroup < minQty.toDouble().toInt()) {
                    // The cap is minQty truncated: with minQty "2.5" and 2 selected in the group,
                    // the tap is ignored and nothing changes.
                    option?.let { restaurantViewModel.updateMultipleAddonsList(it, true) }
                    isChecked.value = true
                    option?.isSelected = true
                    onOptionSelected()
                }
            }
        }

        // Logged on every tap, including ones the cap ignored.
        Log.d("Selection", " -> ${option?.isSelected}")
    }
}
