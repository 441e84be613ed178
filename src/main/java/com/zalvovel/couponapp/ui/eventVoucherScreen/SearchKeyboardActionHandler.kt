/*
 * Handles the keyboard action key of the search field: it hides the soft keyboard, then searches
 * with the current text unless that text is blank.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class SearchKeyboardActionHandler (
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EventVoucherScreenViewModel,
    private var searchString: MutableState<String>
    ) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {

        keyboardController?.hide()
        // Only the check trims; the raw text, spaces included, is what gets sent.
        if (searchString.value.trim().length > 0) {
            viewModel.searchEventVoucherAPI(searchString.value)
        }
    }
}
