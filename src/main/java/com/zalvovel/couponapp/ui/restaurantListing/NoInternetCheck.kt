/*
 * Reloads the restaurant list with filters applied when the device reports a network connection.
 * Otherwise it sets the no-internet dialog flag for the UI to show. The filter map is only logged
 * here; the request itself uses isFilter = true and isLoadMore = false.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.CoroutineScope

class NoInternetCheck(
    private val context: Context,
    private val filteredMap: HashMap<String, Any>,
    private val viewModel: TableBookingHomeViewModel,
    private val noInternetDialog: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (Constants.isNetworkAvailable(context)) {
            if (filteredMap.isNotEmpty()) {
                for ((key, value) in filteredMap) {
                    Log.e("Table Filters ", "$key = $value")
                }
            }
            viewModel.getRestaurantList(isLoadMore = false, isFilter = true)
        } else {
            noInternetDialog.value = true
        }
    }
}
