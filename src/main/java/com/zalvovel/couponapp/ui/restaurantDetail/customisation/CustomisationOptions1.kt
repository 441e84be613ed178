package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.Addon

/**
 * Reads for the multiple-choice rows of CustomisationOptions: the add-ons the user has picked so
 * far, as the view model's addonMultiItem list currently holds them.
 */
internal object CustomisationOptions1 {
    /** The picked add-ons, or null while the list has no value yet. */
    fun selectedAddons(addonMultiItem: State<List<Addon?>?>): List<Addon?>? = addonMultiItem.value
}
