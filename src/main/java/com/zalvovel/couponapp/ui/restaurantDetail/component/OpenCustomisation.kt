/*
 * Action that closes the sheet and then opens customisation for an existing cart item, passing its
 * addons, quantity and cart item id.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.model.response.CartDetail

internal class OpenCustomisation(
    private val setShowSheet: (Boolean) -> Unit,
    private val item: CartDetail,
    private val onGoToCustomisation: (List<AddonsItem?>?, Int?, String?) -> Unit
) : () -> Unit {

    override fun invoke() {
        setShowSheet(false)
        // Items without addons only close the sheet.
        item.addons?.let { addons ->
            onGoToCustomisation(
                addons,
                item.qty,
                item.cart_item_id
            )
        }
    }
}
