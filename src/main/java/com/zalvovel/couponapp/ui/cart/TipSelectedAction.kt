/*
 * Tip callback that passes the tip text, the chosen button index and whether the other button was
 * chosen to the view model, in that order.
 */
package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class TipSelectedAction(
    private val restaurantViewModel: RestaurantViewModel,
) : (Int, Boolean, String) -> Unit {
    override fun invoke(selectedIndex: Int, isOther: Boolean, tip: String) {
        restaurantViewModel.updateTipText(tip)
        restaurantViewModel.updateClickedIndex(selectedIndex)
        restaurantViewModel.updateOtherButtonClick(isOther)
    }
}
