package com.zalvovel.couponapp.ui.login.components

import androidx.compose.runtime.MutableState

/**
 * Updates the search text state when the user types in the search field.
 */
internal class SearchTextUpdater(private val searchText: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        // The typed text is stored unchanged, with no trimming or filtering.
        searchText.value = p1
    }

}
