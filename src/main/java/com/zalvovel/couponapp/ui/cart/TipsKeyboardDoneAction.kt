/*
 * Handles the keyboard Done action on the tip field by checking the typed tip against the tip mode
 * in SessionManager options. A valid value goes to getCartDetailsAPI, and any matching preset
 * index is reported through onClick. Otherwise onClick gets -1 and the cart is refetched with an
 * empty tip. Every path ends by hiding the keyboard and clearing focus.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class TipsKeyboardDoneAction(
    private val tipText: String,
    private val onClick: (Int, Boolean, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val keyboardVisibiltyOnClick: (Boolean) -> Unit,

    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {

        // Any value other than "0", including missing options, is treated as percentage mode.
        if (SessionManager.systemOptionsData?.tip_type != "0") {
            // Percentage tip: the text ends with "%"
            if ((tipText.dropLast(1).toIntOrNull() ?: 0) in 1..100) {
                restaurantViewModel.getCartDetailsAPI(tipAmount = tipText.substring(0, tipText.length - 1))
                // A custom value that matches no preset still reaches the API but selects no
                // index.
                SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, tipAmountList ->
                    if (tipText.substring(
                            0,
                            tipText.length - 1
                        ) == tipAmountList.value
                    ) {
                        onClick.invoke(index, false, "%")
                    }
                }


            } else {

                onClick.invoke(-1, false, "%")
                restaurantViewModel.getCartDetailsAPI(tipAmount = "")
            }
        } else {
            // Fixed amount tip: the text starts with the currency symbol
            if ((tipText.drop(1).toIntOrNull() ?: 0) in 5..1000) {
                restaurantViewModel.getCartDetailsAPI(tipAmount = tipText.substring(1))

                SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, tipAmountList ->
                    if (tipText.substring(1) == tipAmountList.value)
                        onClick.invoke(
                            index,
                            false,
                            SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                        )
                }
                keyboardVisibiltyOnClick.invoke(false)

                focusManager.clearFocus()
                // Returns early because the keyboard and focus were already handled above.
                return
            }

            onClick.invoke(
                -1, false,
                SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
            )
            restaurantViewModel.getCartDetailsAPI(tipAmount = "")
        }
        keyboardVisibiltyOnClick.invoke(false)

        focusManager.clearFocus()

    }
}
