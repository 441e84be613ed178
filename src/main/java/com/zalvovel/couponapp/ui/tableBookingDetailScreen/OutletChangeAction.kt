/*
 * Logs each selected outlet id and stores it in shared state, replacing the previous selection.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.util.Log
import androidx.compose.runtime.MutableState

class OutletChangeAction(
    private val selectedRestaurantId: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(restaurantId: String) {
        Log.e("onOutletChange","onOutletChange=="+restaurantId)
        selectedRestaurantId.value = restaurantId
    }
}
