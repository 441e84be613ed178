/*
 * Shows, in a white column aligned to the top and start, one dish card followed by a dashed
 * divider for every menu item whose id appears in the given id list. The cart, customisation and
 * login callbacks are passed through to each card unchanged. The order on screen follows
 * itemsInList, not the id list.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.DashedDivider

/**
 * A null id list draws an empty column. An id listed twice draws its dish twice. For example,
 * items [A, B] with ids ["B", "A"] show A and then B.
 */
@Composable
fun DropDownList(
    restaurantId: String,
    list: List<String>?, itemsInList: List<MenuItem>,
    addToCart: (
        menuId: Int, quantity: Int, itemName: String, price: Double,
        itemId: String, quantityId: Int, buyOneGetOneId: String?,
        closeCart: String?, isOfferApplied: String?, extraInfo: String?
    ) -> Unit,
    updateCart: (String, Int) -> Unit, goToCustomisation: () -> Unit, openLogin: () -> Unit
) {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each menu item is checked against every id, so the work grows with the number of items
        // times the number of ids.
        itemsInList.forEach { menuItem ->
            list?.forEach { menuItemId ->
                if (menuItem.id == menuItemId) {
                    // Each card gets lambdas that pass their arguments on, in the same order, to
                    // the callbacks given to this list.
                    DishCardItem(
                        restaurantId = restaurantId,
                        addToCart = { menuId, quantity, itemName, price, itemId, quantityId, buyOneGetOneId, closeCart, isOfferApplied, extraInfo ->
                            addToCart(menuId, quantity, itemName, price, itemId, quantityId, buyOneGetOneId, closeCart, isOfferApplied, extraInfo)
                        },
                        updateCart = { itemId, count -> updateCart(itemId, count) },
                        goToCustomisation = goToCustomisation,
                        dishItem = menuItem,
                        openLogin = { openLogin() }
                    )
                    // A divider follows every matched card, including the last one.
                    DashedDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 16.dp)
                    )
                }
            }

        }
    }
}
