/*
 * Renders one order row per index. The item is cast to MyOrder and handed to OrderListItemNew
 * together with the selected tab and callbacks that lead to navigation, the reorder state or the
 * view model. Item clicks go through OngoingOrCompleteItemClick, which reads the same clickedTab
 * state, so the click action follows the tab that is selected when the click happens.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.MyOrder
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class OrderListItemContent(
    private val items: List<Any?>,
    private val navigateToRestaurantDetail: (String) -> Unit,
    private val reorderedRestaurantId: MutableState<String>,
    private val navigateToFoodOrderRoute: (String, String) -> Unit,
    private val clickedTab: MutableIntState,
    private val viewModel: RestaurantViewModel,
    private val onOngoingItemClick: () -> Unit,
    private val onCompleteItemClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the entry at this index is not a MyOrder.
        val item = items[index] as MyOrder
        OrderListItemNew(
            item,
            Modifier.padding(bottom = 14.dp),
            clickedTab.intValue,
            OngoingOrCompleteItemClick(
                viewModel,
                onOngoingItemClick,
                item,
                clickedTab,
                onCompleteItemClick
            ),
            {
                navigateToRestaurantDetail(it)
            },
            {
                Log.e(
                    "onReorderClick",
                    "onReorderClick - reorderedRestaurantId $it"
                )
                // Only records the restaurant id in shared state; whatever observes
                // reorderedRestaurantId acts on it.
                reorderedRestaurantId.value = it
            }
        ) { orderId, paymentId ->
            navigateToFoodOrderRoute(orderId, paymentId)
        }
    }
}
