/*
 * Handles a tap on a dish's plus button. A dish with check_add_ons equal to 1 opens the bottom
 * sheet without changing the cart. Any other dish sends its id and the count plus one to
 * updateCart, so 4 becomes 5.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.MenuItem
import kotlin.jvm.internal.Ref

internal class IncrementCartClick(
    private val dishItem: MenuItem,
    private val showBottomSheet: MutableState<Boolean>,
    private val updateCart: (itemId: String, amount: Int) -> Unit,
    private val itemQuantity: Ref.IntRef,
    private val isAddClicked: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        if (dishItem.check_add_ons == 1) {
            showBottomSheet.value = true
        } else {
            // A null id skips updateCart, but isAddClicked is still set to true.
            dishItem.id?.let {
                updateCart.invoke(it, itemQuantity.element + 1)
            }
            isAddClicked.value = true
        }

    }

}
