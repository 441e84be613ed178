/*
 * Handles a custom-tip click: it reports index -1, flag true and a unit label to onClick, then
 * requests that the keyboard be shown.
 */
package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.session.SessionManager

internal class TipKeyboardClickAction(
    private val onClick: (Int, Boolean, String) -> Unit,
    private val keyboardVisibiltyOnClick: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A tip_type of "0" selects the session currency symbol; any other tip_type, or missing
        // options, selects "%".
        onClick(
            -1,
            true,
            if (SessionManager.systemOptionsData?.tip_type == "0") SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString() else "%"
        )
        keyboardVisibiltyOnClick(true)
    }
}
