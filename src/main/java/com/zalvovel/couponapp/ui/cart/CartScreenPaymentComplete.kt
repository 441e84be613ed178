/*
 * Finishes a successful payment: notifies the caller first, records success, empties the cart and
 * resets the tip selection state.
 */
package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

fun cartScreenPaymentComplete(payButtonClicked: () -> Unit, restaurantViewModel: RestaurantViewModel) {
    payButtonClicked()
    restaurantViewModel.paymentSuccess()
    restaurantViewModel.clearCurrentCartList()
    restaurantViewModel.updateClickedIndex(-1)
    restaurantViewModel.updateOtherButtonClick(false)
    // A null options object or any tip_type other than "0" gives "%"; otherwise the label is the
    // currency symbol, which becomes "null" when absent.
    restaurantViewModel.updateTipText(if (SessionManager.systemOptionsData?.tip_type != "0") {
        "%"
    } else {
        SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
    })
}
