/*
 * Handles a tap on a dish's minus button. For a dish with add-ons, it opens a bottom sheet when
 * the current cart holds more than one line for this item id, so a line can be chosen. Otherwise
 * it asks the view model's pre-update call for the count minus one. A dish without add-ons clears
 * isAddClicked and passes the count minus one to updateCart.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import kotlin.jvm.internal.Ref

internal class DecrementCartClick(
    private val dishItem: MenuItem,
    private val isAddClicked: MutableState<Boolean>,
    private val updateCart: (itemId: String, amount: Int) -> Unit,
    private val itemQuantity: Ref.IntRef,
    private val currentCartListResult: State<Resource<GetCartDetailsResponse?>?>,
    private val showBottomSheet: MutableState<Boolean>,
    private val restaurantViewModel: RestaurantViewModel
) : (() -> Unit){
    override fun invoke() {
        // The test here is != 0, while the add and increment handlers test == 1, so any value
        // other than 0 counts as having add-ons.
        if (dishItem.check_add_ons != 0) {
            // Several cart lines for the same item: let the user pick which one to change
            if((currentCartListResult.value?.data?.data?.cart_details?.count {
                    it?.item_id == dishItem.id
                } ?: 0) > 1) {
                showBottomSheet.value = true
            }
            else {
                dishItem.id?.let {
                    restaurantViewModel.preUpdateCartDetailsAPI(
                        itemId = it,
                        qty = itemQuantity.element - 1
                    )
                }
            }
        } else {
            // The flag is cleared on every decrement, even when the new count stays above zero, as
            // when 3 goes to 2.
            isAddClicked.value = false

            dishItem.id?.let { id ->
                updateCart.invoke(id, itemQuantity.element - 1)
            }
        }
    }
}
