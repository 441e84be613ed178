/*
 * Decrements one voucher's quantity when invoked, keeping the shared quantity, total price and
 * total items states and the cart list in step. The price is subtracted before the counters
 * change. Then the cart entry whose voucher_id equals the voucher's id as an Int takes the new
 * quantity, and an entry that reaches zero is removed.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.Vouchers

internal class DecrementCartItem(
    private val listItem: Vouchers,
    private val cartList: SnapshotStateList<PurchasedVoucher>,
    private val quantityState: MutableIntState,
    private val totalPriceState: MutableDoubleState,
    private val totalItemsState: MutableIntState,
) : Function0<Unit> {
    override fun invoke() {
        // Update itemCount and totalAmount when removing an item
        if (readQuantity(quantityState) > 0) {
            val price = listItem.price
            if (!price.isNullOrEmpty()) {
                // For example, quantity 2, total 30.0 and a price that parses to 10.0 give a total
                // of 20.0; a null or empty price leaves the total unchanged.
                writeTotalPrice(totalPriceState, readTotalPrice(totalPriceState) - (trimPrice(price)).toDouble())
            }
        }

        // A zero quantity is never decremented; the quantity and the item count fall together by
        // one.
        if( readQuantity(quantityState) != 0 ) {
            writeQuantity(
                quantityState,
                readQuantity(quantityState) - 1
            )

            writeTotalItems(
                totalItemsState,
                readTotalItems(totalItemsState) - 1
            )
        }

        // Find the PurchasedVoucher in the cartState with matching voucher_id
        val existingCartItem = cartList.find { it.voucher_id == listItem.id?.toInt() }
        if (existingCartItem != null) {
            // Update the quantity of the existing item
            cartList.find { it.voucher_id == listItem.id?.toInt() }?.quantity = readQuantity(quantityState)
        }

        if( readQuantity(quantityState) == 0 ){
            val item = cartList.find { it.quantity == 0 }
            if( item != null ) {
                // Remove the cart entry equal to this voucher with zero quantity
                val removedItem = listItem.price?.let { price ->
                    listItem.id?.let { id ->
                        listItem.title?.let { title ->
                            PurchasedVoucher(
                                price = if (price.isNotEmpty()) (trimPrice(price)).toDouble() else 0.0,
                                quantity = readQuantity(quantityState),
                                voucher_id = id.toInt(),
                                voucher_name = title
                            )
                        }
                    }
                }
                // Removal depends on this rebuilt entry equalling a stored one; if the price, id
                // or title is null, no entry is built to remove.
                cartList.remove(removedItem)
            }
        }
    }
}
