/*
 * Keyboard action for the search field that always hides the keyboard first, then asks the view
 * model for the restaurant list only when the text is not blank.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

class KeyboardSearchAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: HomeScreenViewModel,
    private val isTableBooking: Int,
    private val searchString: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    @Override
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        // The trimmed text is both checked and sent, so "  pizza " searches for "pizza" and "   "
        // sends nothing. Unlike typing, no minimum length or delay applies here.
        if (searchString.value.trim().isNotEmpty()) {
            viewModel.getRestaurantList1(
                false,
                search_keyword = searchString.value.trim(),
                isTableBooking = isTableBooking
            )
        }
    }
}
