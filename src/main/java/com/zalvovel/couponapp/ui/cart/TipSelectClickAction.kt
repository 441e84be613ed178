/*
 * Handles a click on the preset tip at index. Tapping the already selected index deselects it:
 * onClick gets -1, and the cart is reloaded without a tip amount. Tapping another index reports it
 * with a display label and reloads the cart with that tip's value.
 */
package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.model.response.TipAmountList
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class TipSelectClickAction (
    private val clickedIndex: Int,
    private val index: Int,
    private val onClick: (Int, Boolean, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val tip: TipAmountList
) : () -> Unit {
    override fun invoke() {
        if (clickedIndex == index) {
            onClick(-1, false, if (SessionManager.systemOptionsData?.tip_type == "0") SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString() else "%")
            restaurantViewModel.getCartDetailsAPI()
        } else {
            val amount = tip.value
            if (amount != null) {
                // With tip_type "0" the label is the currency symbol, or "" when missing, followed
                // by the amount; otherwise a value of "10" gives "10%".
                onClick(index, false, (if (SessionManager.systemOptionsData?.tip_type == "0") (SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: "") + amount else "$amount%").toString())
            }
            // A null or empty value skips the reload, though for "" onClick has already received a
            // label.
            if (!tip.value.isNullOrEmpty()) {
                if (SessionManager.systemOptionsData?.tip_type.toString() == "0") {
                    restaurantViewModel.getCartDetailsAPI(tipAmount = tip.value)
                }
                else{
                    restaurantViewModel.getCartDetailsAPI(tipAmount = tip.value)
                }
            }
        }
    }
}
