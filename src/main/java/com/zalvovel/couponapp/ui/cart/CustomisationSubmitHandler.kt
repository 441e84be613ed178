/*
 * Callable that a customisation action invokes with an item's details. It copies them into the
 * restaurant view model and only then runs the navigation callback, so the customisation screen
 * opens with its data already set.
 */
package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class CustomisationSubmitHandler(
    private val restaurantViewModel: RestaurantViewModel,
    private val goToCustomisation: () -> Unit
) : Function12<List<AddonsItem>?, Int?, String?, String?, String?, String?, Double?, String?, String?, String?, String?, String?, Unit> {
    override operator fun invoke(
        addonsItem: List<AddonsItem>?,
        quantity: Int?,
        itemName: String?,
        itemCategoryId: String?,
        imageUrl: String?,
        hasVariation: String?,
        itemPrice: Double?,
        itemDescription: String?,
        offerPrice: String?,
        menuItemId: String?,
        extras: String?,
        variationName: String?,
    ) {
        // Null or empty category id, variation flag and price become "", and a price of 12.5 is
        // sent as "12.5". The other literal arguments are fixed for every call.
        restaurantViewModel.setCustomisationData(
            itemCategoryId?.takeIf { it.isNotEmpty() } ?: run {""},
            "",
            imageUrl,
            hasVariation?.takeIf { it.isNotEmpty() } ?: run {""},
            itemPrice?.toString()?.takeIf { it.isNotEmpty() } ?: run {""},
            quantity,
            addonsItem,
            itemName,
            0,
            "",
            offerPrice,
            menuItemId,
            extras,
            variationName
        )

        // Runs after setCustomisationData, so the target screen reads the values just stored.
        goToCustomisation()
    }
}
