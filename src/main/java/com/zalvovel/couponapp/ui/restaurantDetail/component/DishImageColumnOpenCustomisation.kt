/*
 * Acts as a () -> Unit handler that loads a dish's details into the restaurant view model and then
 * navigates to the customisation screen.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class DishImageColumnOpenCustomisation(
    private val dishItem: MenuItem,
    private val goToCustomisation: () -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Customisation data is only set when all required fields are present; navigation happens regardless.
        run {
            // Arguments are evaluated in order, and the first null among name, detail, id, price,
            // popular flag and food type leaves run, so a null price skips this call; image and
            // offer fields pass through even when null.
            restaurantViewModel.setCustomisationData(
                dishItem.item_name ?: return@run,
                dishItem.menu_detail ?: return@run,
                dishItem.image,
                dishItem.id ?: return@run,
                dishItem.price ?: return@run,
                null,
                null,
                null,
                isPopular = dishItem.popular_item ?: return@run,
                foodTypeTitle = dishItem.food_type_title ?: return@run,
                offer_price = dishItem.offer_price,
                offer_discount = dishItem.offer_discount,
                offer_start_date = dishItem.offer_start_date,
                offer_end_date = dishItem.offer_end_date
            )
        }
        goToCustomisation()
    }
}
