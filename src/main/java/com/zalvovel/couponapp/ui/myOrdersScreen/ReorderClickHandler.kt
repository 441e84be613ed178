/*
 * Logs a reorder click and stores the restaurant id in shared state, the same steps as the inline
 * reorder lambda in OrderListItemContent.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import android.util.Log
import androidx.compose.runtime.MutableState

private class ReorderClickHandler(private val reorderedRestaurantId: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(restaurantID: String) {
        Log.e(
            "onReorderClick",
            "onReorderClick - reorderedRestaurantId $restaurantID"
        )
        reorderedRestaurantId.value = restaurantID
    }
}
