/*
 * Handles each search-field edit by marking the search incomplete, storing the raw text, and
 * querying the view model with the trimmed text.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SearchValueChangeHandler(
    private val viewModel: BuyVouchersViewModel,
    private val isSearchComplete: MutableState<Boolean>,
    private val searchString: MutableState<String>
) : (String) -> Unit {
    override fun invoke(searchText: String) {
        isSearchComplete.value = false
        searchString.value = searchText
        Log.e("onValueChange", "searchText-> $searchText")
        if (searchText.trim().length >= 0) {

            MainScope().launch {
                delay(300)
            }

            viewModel.searchVouchers(searchText.trim())
        }
        // This runs after searchVouchers, so an empty entry first searches with an empty term and
        // then clears the result.
        if (searchText.isEmpty())
            viewModel.clearSearchResult()

    }
}
