/*
 * Keyboard action for the search field. It hides the soft keyboard when one is present, then
 * searches only when the text is not blank, passing trimmed text so surrounding spaces never reach
 * the view model.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

private class SearchKeyboardAction(private val keyboardController: SoftwareKeyboardController?, private val viewModel: BuyVouchersViewModel, private val searchString: MutableState<String>) : Function1<KeyboardActionScope, kotlin.Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        if (searchString.value.trim().isNotEmpty()) {
            viewModel.searchVouchers(searchString.value.trim())
        }
    }
}
