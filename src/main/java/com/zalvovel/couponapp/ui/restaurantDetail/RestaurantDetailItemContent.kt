package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.ui.restaurantDetail.component.RestaurantExpandableList

/**
 * Builds the row content for one menu group. A group with a null group_name renders nothing. The
 * row is open only when expandedPosition equals its index. A null menu list is passed as an empty
 * list. The toggle, add-to-cart and pre-update callbacks are built anew on each recomposition.
 */
private fun RestaurantDetailItemContent(
    items: List<GroupItem>,
    restaurantId: String,
    restaurantViewModel: RestaurantViewModel,
    goToCustomisation: () -> Unit,
    openLogin: () -> Unit,
    menuItems: State<List<RestaurantMenuModel.MenuItem>?>,
    itemResId: MutableState<Int>,
    itemName: MutableState<String>,
    itemPrice: MutableState<Double>,
    itemId: MutableState<String>,
    quantity: MutableState<Int>,
    offerPrice: MutableState<String>,
    offerDiscount: MutableState<String>,
    offerStartDate: MutableState<String>,
    offerEndDate: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    item.group_name?.let { title ->
        RestaurantExpandableList(
            restaurantId = restaurantId,
            title = title,
            menuItemIds = item.menu_item_ids,
            restaurantMenuItems = menuItems.value ?: listOf(),
            isOpen = restaurantViewModel.expandedPosition.value == index,
            fetchCurrentIsOpen = RestaurantDetailGroupToggle(
                item,
                restaurantViewModel,
                index
            ),
            addToCart = RestaurantDetailAddToCart(
                restaurantViewModel,
                itemResId,
                itemName,
                itemPrice,
                itemId,
                quantity,
                offerPrice,
                offerDiscount,
                offerStartDate,
                offerEndDate
            ),
            preUpdateCart = RestaurantDetailPreUpdate(restaurantViewModel),
            goToCustomisation = remember(goToCustomisation) {
                // Keyed on goToCustomisation, the same wrapper is reused until that callback
                // changes.
                RestaurantDetailCustomisationAction(goToCustomisation)
            },
            openLogin = remember(openLogin) {
                // Keyed on openLogin, the same wrapper is reused until that callback changes.
                RestaurantDetailOpenLoginAction(openLogin)
            },
        )
    }
}
