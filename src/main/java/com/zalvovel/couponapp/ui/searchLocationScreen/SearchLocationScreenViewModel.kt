/*
 * Runs Places autocomplete searches and publishes the results as LiveData for the screen to
 * observe. Each callSearchPlacesAPI call cancels the previous request, limits the query to the
 * network country when one is known, and maps the predictions into Address objects posted to
 * searchList. Failures are only logged, so searchList keeps its last value.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.zalvovel.couponapp.data.source.Repository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SearchLocationScreenViewModel @Inject constructor(
    private val repository: Repository,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * Null until the first search. After that it holds the source for the most recent request
     * only.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null

    /**
     * Only this ViewModel writes the list. Observers read it through searchList.
     */
    private val _searchedList = MutableLiveData<List<Address>>()
    val searchList: LiveData<List<Address>> = _searchedList

    fun callSearchPlacesAPI(searchQuery: String, context: Context, placesClient: PlacesClient) {
        // Cancel any request still running before starting a new one
        cancellationTokenSource?.cancel()
        cancellationTokenSource = CancellationTokenSource()

        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest.
        val token = AutocompleteSessionToken.newInstance()

        val tm =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // This value may be null or empty. The request then omits the country filter.
        val countryCodeValue: String? = tm.networkCountryIso

        // The two branches differ only in setCountries, which restricts predictions to the given
        // code, for example "us".
        val request =
            if (!countryCodeValue.isNullOrEmpty()) FindAutocompletePredictionsRequest.builder()
                .setCountries(countryCodeValue)
                .setSessionToken(token)
                .setQuery(searchQuery)
                .setCancellationToken(cancellationTokenSource?.token)
                .build()
            else FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(searchQuery)
                .setCancellationToken(cancellationTokenSource?.token)
                .build()

        val placesTask = placesClient.findAutocompletePredictions(request)
        placesTask.addOnSuccessListener { response ->
            val searchedList = ArrayList<Address>()
            // Each prediction becomes one Address holding its full, primary and secondary text and
            // its placeId. Passing null to the getters applies no span styling.
            for (prediction in response.autocompletePredictions) {
                searchedList.add(
                    Address(
                        prediction.getFullText(null).toString(), null,
                        prediction.getPrimaryText(null).toString(), prediction.getSecondaryText(null).toString(),
                        null, null, null, null, null, null, null, null, null, null,
                        prediction.placeId))
            }
            Log.e("Search API Result searchedList", "$searchedList")
            // postValue can be called from any thread. If several posts land before the main
            // thread runs, observers see only the last list.
            _searchedList.postValue(searchedList)
        }.addOnFailureListener { exception ->
            if (exception is ApiException) {
                // Other exception types give no log. No failure path updates searchList.
                Log.e("Search API ", "Place not found: " + exception.localizedMessage)
            }
        }
    }
}
