/*
 * Reloads the home screen's restaurant list using the filters currently applied in the filter view
 * model. When the device is offline it sets the no-internet dialog flag instead. Instances are
 * zero-argument functions, so one can be passed wherever a click callback is expected.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.util.Constants

class ApplyFilterAction(
    private val context: Context,
    private val filterViewModel: FilterViewModel,
    private val viewModel: HomeScreenViewModel,
    private val noInternetDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            // The cuisine, dietary, meal and rating ID lists stay null when no filter set is
            // applied and are passed on that way. Only sort, price and other filters fall back to
            // empty defaults.
            val cuisines = filterViewModel.selectedFiltersApplied.value?.cuisines?.selectedIDs
            val dietary = filterViewModel.selectedFiltersApplied.value?.dietary?.selectedIDs
            val meal = filterViewModel.selectedFiltersApplied.value?.meal?.selectedIDs
            val rating = filterViewModel.selectedFiltersApplied.value?.rating?.selectedIDs
            val sortFilter = filterViewModel.sortFilterApplied.value ?: ""
            val priceFilter = filterViewModel.priceFilterApplied.value ?: ""
            val otherFilters = filterViewModel.otherFilters.value ?: emptyList<OtherFilter>()
            Log.e("Inside ApplyFilter", "" + otherFilters.size)
            // The false first argument separates this call from ReachedBottomPagination, which
            // passes true to request a next page.
            viewModel.getRestaurantList(
                false,
                sortFilter,
                priceFilter,
                cuisines,
                dietary,
                meal,
                rating,
                otherFilters
            )
        } else {
            noInternetDialog.value = true
        }
    }
}
