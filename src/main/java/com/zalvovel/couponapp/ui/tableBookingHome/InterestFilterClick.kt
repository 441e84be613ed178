/*
 * Applies a single interest filter from a tapped item and then triggers a restaurant refresh.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.util.Log
import com.zalvovel.couponapp.model.response.InterestFilterLists

class InterestFilterClick(
    private val item: InterestFilterLists,
    private val viewModel: TableBookingHomeViewModel,
    private val filterRestaurant: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Log.e(
            "Looking for (Interest)Item clicked",
            "${item.title}\n ID: ${item.id}"
        )
        // A fresh map holds only the "interest" key, and a null id is sent as an empty string.
        val filter = hashMapOf<String, Any>()
        filter["interest"] = item.id ?: ""
        viewModel.setFilterMap(filterMap = filter)
        // Runs after setFilterMap, so the refresh sees the new filter.
        filterRestaurant()
    }
}
