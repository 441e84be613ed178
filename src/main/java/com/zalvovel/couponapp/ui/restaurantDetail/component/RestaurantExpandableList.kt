/*
 * Renders one collapsible menu category on the restaurant detail screen. It shows a clickable
 * header with the category name and a rotating arrow, and shows the category's DropDownList only
 * while open. The caller owns the open state: a header click reports the current isOpen through
 * updateIsOpen, and the caller sets the new value. The cart, customisation and login callbacks
 * pass unchanged to DropDownList. A divider follows the card only while it is collapsed.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.ui.componets.DisplayLGBoldEllipsis
import com.zalvovel.couponapp.ui.theme.dividerColor

@Composable
fun RestaurantExpandableList(
    restaurantId: String,
    categoryName: String,
    menuItemIds: List<String>?,
    itemsInList: List<MenuItem>,
    isOpen: Boolean = false,
    updateIsOpen: (isOpen: Boolean) -> Unit,
    addToCart:(quantity: Int, stock: Int, itemName: String, price: Double, itemId: String, notificationId: Int, optionId1:String?, optionId2:String?, optionId3:String?, optionId4:String?) -> Unit,
    updateCart:(itemId: String, quantity: Int) -> Unit,
    goToCustomisation :()-> Unit,
    openLogin : () -> Unit
) {
    // Rotation of the drop-down arrow
    val alpha by animateFloatAsState(targetValue = if (isOpen) 180f else 0f)
    // The 300 ms animateContentSize tween animates the card's height when the item list appears or
    // disappears, instead of letting it jump.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 10.dp)
            .animateContentSize(
                animationSpec = tween(
                    300,
                    easing = LinearOutSlowInEasing
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This passes the current isOpen, not its negation, so the caller must invert it to
            // toggle the category; if it stores the value as given, clicks change nothing.
            Surface(onClick = {updateIsOpen(isOpen)}, color = Color.White) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the name all the width left after the icon, so a long
                    // category name is ellipsized while the arrow keeps its 32 dp.
                    DisplayLGBoldEllipsis(
                        text = categoryName,
                        color = Color.Black,
                        modifier = Modifier
                            .weight(1f),
                        textAlign = TextAlign.Left
                    )
                    // alpha animates from 0 to 180 degrees when isOpen turns true, which flips the
                    // arrow to point up while the list is shown.
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = "Drop-Down Arrow",
                        modifier = Modifier
                            .size(32.dp)
                            .rotate(alpha),
                        tint = Color.Black,
                    )
                }
            }

            Log.e("isOpen", "" + isOpen)
            // The list is composed only while open, so closing removes DropDownList from
            // composition and drops any state it holds with remember.
            if (isOpen) {
                Log.e("inside isOpen", "" + categoryName)
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Each lambda forwards its arguments unchanged in the same order, so
                    // DropDownList's calls reach the caller's addToCart and updateCart as they
                    // are.
                    DropDownList(restaurantId = restaurantId, menuItemIds, itemsInList, addToCart = {quantity, stock, itemName, price, itemId, notificationId, optionId1, optionId2, optionId3, optionId4 ->
                        addToCart(quantity, stock, itemName, price, itemId, notificationId, optionId1, optionId2, optionId3, optionId4)
                    }, updateCart = {itemId, quantity ->
                        updateCart(itemId, quantity)
                    }, goToCustomisation = goToCustomisation, openLogin = openLogin)
                }
            }
        }
    }
    // The Divider is emitted after the Card in the caller's layout, not inside it, as an 8 dp band
    // in dividerColor. It is present only while the category is collapsed.
    if (!isOpen) {
        Divider(
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth(), color = dividerColor
        )
    }
}
