/*
 * Handles each edit in the search field: it stores the new text in searchText, then asks the view
 * model to run callSearchPlacesAPI with that text, the context and the places client.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.libraries.places.api.net.PlacesClient

internal class SearchTextChange(
    private val searchText: MutableState<String>,
    private val viewModel: SearchLocationScreenViewModel,
    private val context: Context,
    private val placesClient: PlacesClient?,
) : (String) -> Unit {

    override fun invoke(it: String) {
        searchText.value = it
        // placesClient is nullable but asserted with !!, so it must be non-null by the first text
        // change. Otherwise a NullPointerException is thrown before the search call is made.
        viewModel.callSearchPlacesAPI(
            searchText.value,
            context,
            placesClient!!
        )
    }
}
