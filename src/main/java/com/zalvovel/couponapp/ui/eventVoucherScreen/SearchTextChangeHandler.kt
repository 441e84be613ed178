/*
 * Handles each edit of the search field by storing the text, marking the search unfinished and
 * scheduling a search 300 ms later, so a burst of keystrokes sends only the last.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextChangeHandler
    (private val viewModel: EventVoucherScreenViewModel,
     private var isSearchComplete: MutableState<Boolean>,
     private var searchString: MutableState<String>) : Function1<String, Unit> {

    private var searchJob: Job? = null

    override fun invoke(searchText: String) {
        isSearchComplete.value = false
        searchString.value = searchText

        Log.e("onValueChange", "searchText-> " + searchText)
        searchJob?.cancel()
        // The start length comes from session options, with a default of 3: 'ab' schedules
        // nothing, while 'abc' does; the previous job is already cancelled either way.
        if (searchText.trim().length >= (SessionManager.getSystemOptionsData()?.search_start_length
                ?: 3.0)) {

            searchJob = MainScope().launch {
                delay(300)
                viewModel.searchEventVoucherAPI(searchText.trim())
            }
        }
            // Whitespace-only text neither searches nor clears.
            if (searchText.isEmpty()) {
            viewModel.clearSearchResult()
        }

    }
}
