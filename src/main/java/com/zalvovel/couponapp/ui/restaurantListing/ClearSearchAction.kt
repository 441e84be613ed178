/*
 * Click handler that empties the search text, clears the view model's search results and shows the
 * keyboard again.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

class ClearSearchAction(
    private val viewModel: HomeScreenViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val searchString: MutableState<String>
): () -> Unit {
    @Override
    override fun invoke() {
        // Emptying the shared text state also hides SearchClearButton, which is drawn only while
        // the text is non-empty.
        searchString.value = ""
        viewModel.clearRestaurantSearchResult()
        keyboardController?.show()
    }
}
