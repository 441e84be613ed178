/*
 * Fills the My Orders lazy list from the current order-list resource state. When invoked with a
 * list scope, it reads the latest orders and registers one item per order. Each item gets the
 * navigation callbacks, the shared mutable reorder and tab state, the view model and the click
 * handlers given at construction.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * Builds one order row per order as the content of a lazy list.
 */
@Suppress("LocalVariableName", "unused")
internal class MyOrdersItemsBuilder (
    private val myOrdersListResponseDelegate: State<Resource<MyFoodOrderListResponse?>?>,
    private val navigateToRestaurantDetail: (String) -> Unit,
    private val dirty: Int,
    private val reorderedRestaurantIdDelegate: MutableState<String>,
    private val navigateToFoodOrderRoute: (String, String) -> Unit,
    private val clickedTabDelegate: MutableIntState,
    private val viewModel: RestaurantViewModel,
    private val onOngoingItemClick: () -> Unit,
    private val onCompleteItemClick: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // If the resource, its data or its order list is null, the function returns before adding
        // anything, so the list shows no rows; an empty order list adds zero items.
        val my_orders =
            myOrdersListResponseDelegate.value?.data?.data?.my_orders ?: return
        val restaurantDetailNavigator = navigateToRestaurantDetail
        val reorderedRestaurantId = reorderedRestaurantIdDelegate
        val foodOrderRouteNavigator = navigateToFoodOrderRoute
        val clickedTab = clickedTabDelegate
        val restaurantViewModel = viewModel
        val ongoingItemClick = onOngoingItemClick
        val completeItemClick = onCompleteItemClick
        // Orders carry no content type of their own
        val orderContentType: (Any?) -> Any? = { null }

        // With null keys, the lazy list identifies items by position. Each index builds an
        // OrderListItemContent from the whole order list and invokes it with the item scope and
        // that index, so three orders yield indices 0, 1 and 2.
        lazyColumnScope.items(
            count = my_orders.size,
            key = null,
            contentType = { index: Int -> orderContentType(my_orders[index]) },
            itemContent = { index: Int ->
                OrderListItemContent(
                    my_orders,
                    restaurantDetailNavigator,
                    reorderedRestaurantId,
                    foodOrderRouteNavigator,
                    clickedTab,
                    restaurantViewModel,
                    ongoingItemClick,
                    completeItemClick
                )(this, index)
            }
        )

    }

}
