/*
 * On every text change, updates the shared search text state and asks the view model to search the
 * menu with that new value.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import androidx.compose.runtime.MutableState

internal class SearchTextChangedAction(
    private val restaurantViewModel: RestaurantViewModel,
    private val txt: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        Log.e("Search Value:", "Not empty- $it")
        txt.value = it
        restaurantViewModel.searchMenu(txt.value)
    }


}
