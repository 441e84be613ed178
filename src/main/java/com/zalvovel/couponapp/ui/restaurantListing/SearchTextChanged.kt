/*
 * Text-change handler for the search field that stores each new value and debounces searches. Long
 * enough text starts a request delayed by 300 ms and cancels any request still waiting from the
 * previous keystroke, so only the last edit in a quick burst reaches the view model. Empty text
 * clears the results instead.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextChanged(
    private val viewModel: HomeScreenViewModel,
    private val isTableBooking: Int,
    private val searchString: MutableState<String>
):(String) -> Unit {
    /**
     * Pending delayed search from the last accepted keystroke, cancelled before a new one is
     * launched.
     */
    private var searchJob: Job? = null

    @Override
    override fun invoke(searchText:String) {
        searchString.value = searchText
        Log.e("onValueChange","searchText-> "+searchText)
       // The minimum trimmed length comes from the session options, or 3.0 when they are missing.
       // With the default, "ab" does nothing and "abc" schedules a search. Shorter non-empty text
       // neither searches nor cancels a pending job.
       if(searchText.trim().length>=SessionManager.getSystemOptionsData()?.search_start_length?:3.0) {
            val searchScope: CoroutineScope = MainScope()
            searchJob?.cancel()
            searchJob = searchScope.launch {
                delay(300)
                viewModel.getRestaurantList1(
                    false,
                    search_keyword = searchText.trim(),
                    isTableBooking = isTableBooking
                )
            }
        }
        // This checks the raw text, so only a fully empty field clears the results and a field of
        // spaces does not.
        if (searchText.isEmpty()) {
            viewModel.clearRestaurantSearchResult()
        }
    }
}
