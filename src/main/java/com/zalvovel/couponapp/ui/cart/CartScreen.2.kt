package com.zalvovel.couponapp.ui.cart

import android.util.Log
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

// tip_type "0" means the tip is a currency amount (symbol first, e.g. "$5");
// any other type means a percentage (suffix "%", e.g. "10%").
private fun updateTipData(
    tipText: String?,
    currTipVal: String?,
    restaurantViewModel: RestaurantViewModel
) {
    Log.d("CHECK", "tiptextSize->${tipText}" + " currentText ->${currTipVal}")
    // Entered only when tipText holds more than its first character; a bare symbol or suffix goes
    // to the reset branch below.
    if (!tipText?.substring(1).isNullOrEmpty()) {
        if (SessionManager.systemOptionsData?.tip_type != "0") {
            tipText?.let {
                // The percentage is everything before the trailing "%", e.g. "15%" gives 15.0, and
                // must lie in (0, 100]; blank or out-of-range input resets the field to "%".
                if (it
                        .substring(
                            0,
                            it
                                .length - 1
                        )
                        .isEmpty() || tipText.substring(0, tipText.length - 1)
                        .toDouble() <= 0 || tipText.substring(
                            0,
                            tipText.length - 1
                        ).toDouble() > 100.00
                ) {
                    restaurantViewModel.updateOtherButtonClick(false)
                    restaurantViewModel.updateTipText("%")
                    if (currTipVal != tipText.substring(1)) {
                        restaurantViewModel.getCartDetailsAPI(null, null, "")
                    }
                } else {
                    // The cart is fetched again only when the value differs from the current tip.
                    // Preset highlighting is synced in both cases.
                    if (currTipVal != tipText.substring(0, tipText.length - 1)) {
                        restaurantViewModel.getCartDetailsAPI(
                            null, null, tipText.substring(0, tipText.length - 1)
                        )
                        // Presets are matched by exact text, so "10" selects a preset of "10" but
                        // "10.0" does not; with no match the selection is left unchanged.
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(0, tipText.length - 1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText("%")
                            }
                        }
                    } else {
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(0, tipText.length - 1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText("%")
                            }
                        }
                    }
                }
            }
        } else {
            tipText?.let {
                // The amount follows the currency symbol, e.g. "$20" gives 20, and must be a whole
                // number from 5 to 1000 inclusive.
                if (it.substring(1).isEmpty() ||
                    tipText.substring(1).toInt() < 5 ||
                    tipText.substring(1).toInt() > 1000
                ) {
                    restaurantViewModel.updateOtherButtonClick(false)
                    restaurantViewModel.updateTipText(
                        SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                    )
                    if (currTipVal != tipText.substring(1)) {
                        restaurantViewModel.getCartDetailsAPI(null, null, "")
                    }
                } else {
                    if (currTipVal != tipText.substring(1)) {
                        restaurantViewModel.getCartDetailsAPI(
                            null, null, "${tipText.substring(1)}"
                        )
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText(
                                    SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                                )
                            }
                        }
                    } else {
                        // Every preset sets the state in turn, so the last entry in tip_amount
                        // decides whether this ends as a selected preset or as "other" with index
                        // -1.
                        SessionManager.systemOptionsData?.tip_amount?.forEachIndexed { index, str ->
                            if (tipText.substring(1) == str.value) {
                                restaurantViewModel.updateOtherButtonClick(false)
                                restaurantViewModel.updateClickedIndex(index)
                                restaurantViewModel.updateTipText(
                                    SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
                                )
                            } else {
                                restaurantViewModel.updateOtherButtonClick(true)
                                restaurantViewModel.updateClickedIndex(-1)
                                restaurantViewModel.updateTipText("${tipText}")
                            }
                        }
                    }
                }
            }
        }
    } else {
        // With no value, the fetch uses an empty tip and the selection is cleared to -1.
        if (SessionManager.systemOptionsData?.tip_type != "0") {
            if (currTipVal != tipText?.substring(0, tipText.length - 1)) {
                restaurantViewModel.getCartDetailsAPI(null, null, "")
            }
            restaurantViewModel.updateOtherButtonClick(false)
            restaurantViewModel.updateClickedIndex(-1)
            restaurantViewModel.updateTipText("%")
        } else {
            if (currTipVal != tipText?.substring(1)) {
                restaurantViewModel.getCartDetailsAPI(null, null, "")
            }
            restaurantViewModel.updateOtherButtonClick(false)
            restaurantViewModel.updateClickedIndex(-1)
            restaurantViewModel.updateTipText(
                SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
            )
        }
    }
}
