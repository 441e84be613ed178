/*
 * Handles each edit of the tip field, reporting the text as a custom tip (index -1, true) through
 * onClick and passing its digits to updateTip.
 */
package com.zalvovel.couponapp.ui.cart

import android.util.Log

import androidx.compose.ui.text.input.TextFieldValue

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class TipsTextChangeAction(
    private val onClick: (Int, Boolean, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val maxChar: Int
) : (TextFieldValue) -> Unit {



    override fun invoke(str: TextFieldValue) {


        // Fixed-amount mode applies only when tip_type is "0"; missing options fall to percentage
        // mode.
        if (SessionManager.systemOptionsData?.tip_type == "0") {
            // Empty text or text longer than maxChar is ignored, and no callback runs.
            if (str.text.isNotEmpty() && str.text.length <= maxChar) {
                Log.d(
                    "UPDATEDTEXT",
                    "UPDATEDTEXT inner -> ${str.text}"
                )
                // Non-digits, including a typed currency symbol, are stripped: "$25" becomes "25"
                // and is echoed back as symbol plus digits.
                val inputValue = str.text.filter { it.isDigit() }
                onClick.invoke(
                    -1,
                    true,
                    SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString() + inputValue
                )
                restaurantViewModel.updateTip(inputValue)
            }
        } else {
            // Allows up to four characters, such as "100%"; only the digits go to updateTip.
            if (str.text.isNotEmpty() && str.text.length in 1..4) {

                val inputValue = str.text.filter { it.isDigit() }
                onClick.invoke(-1, true, "%")
                restaurantViewModel.updateTip(inputValue)
            }

        }
    }
}
