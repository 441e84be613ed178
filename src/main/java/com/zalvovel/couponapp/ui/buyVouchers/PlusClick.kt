/*
 * Handles the plus button of a voucher's quantity stepper. A signed-out user is sent to login and
 * nothing changes. For a signed-in user who has reached the purchase limit, the limit dialog opens
 * instead. Otherwise the quantity and total-items states go up by one, the voucher's cart entry is
 * updated or added, and its price is added to the running total. When the voucher is the last one
 * in the filtered list, the list scrolls to its last visible row.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements Function0, so an instance can be passed wherever a () -> Unit click handler is
 * expected.
 */
internal class PlusClick(
    private val showDialog: MutableState<Boolean>,
    private val cartList: SnapshotStateList<PurchasedVoucher>,
    private val listItem: Vouchers,
    private val coroutineScope: CoroutineScope,
    private val openLogin: () -> Unit,
    private val vouchersApiResponseState: State<Resource<*>?>,
    private val totalItemsState: MutableIntState,
    private val quantityState: MutableIntState,
    private val totalPriceState: MutableDoubleState,
    private val filteredVouchersListDataState: State<List<Vouchers?>?>,
    private val listState: LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        if (SessionManager.user != null) {
            (vouchersApiResponseState.value?.data as GetVoucherResponse?)?.data?.max_allowed_qty?.let {
                // A null max_allowed_qty skips the limit check.
                val maxAllowedQty = (vouchersApiResponseState.value?.data as GetVoucherResponse?)?.data?.max_allowed_qty!!
                // A limit of 0 or less means there is no limit.
                if( maxAllowedQty > 0 ) {
                    // The remaining allowance is max_allowed_qty minus total_purchased_qty. For
                    // example, 5 and 3 leave 2, so with totalItems already at 2 the press opens
                    // the dialog. A null total_purchased_qty here throws.
                    if (readTotalItems(totalItemsState) >= (
                            vouchersApiResponseState.value?.data as GetVoucherResponse?
                        )?.data?.max_allowed_qty!! - (
                            vouchersApiResponseState.value?.data as GetVoucherResponse?
                        )?.data?.total_purchased_qty!!
                    ) {
                        showDialog.value = true
                        // Returns before any state changes, so the cart and totals keep their
                        // values.
                        return
                    }
                }
            }

            // Update quantity and itemCount when adding an item
            writeQuantity(quantityState, readQuantity(quantityState) + 1)
            // Both counters move before the cart lookup, so a found or new cart entry takes the
            // increased quantity.
            writeTotalItems(totalItemsState, readTotalItems(totalItemsState) + 1)

            // Check if the voucher is already in the cartState
            val existingCartItem = cartList.find { getCart ->
                listItem.id?.toInt()?.let { id -> getCart.voucher_id == id } ?: false
            }

            // Check if the voucher_id is already present in the cartState
            if (existingCartItem != null) {
                // Update the quantity of the existing item
                cartList.find { getCart ->
                    listItem.id?.toInt()?.let { id -> getCart.voucher_id == id } ?: false
                }?.quantity = readQuantity(quantityState)
            } else {
                // If the item is not in the cartState, add it as a new item
                listItem.price?.let { price ->
                    listItem.id?.let { id ->
                        listItem.title?.let { title ->
                            val cartItem = PurchasedVoucher(
                                price = if (price.isNotEmpty()) (trimPrice(price)).toDouble()
                                else 0.0,
                                quantity = readQuantity(quantityState),
                                voucher_id = id.toInt(),
                                voucher_name = title
                            )
                            // An entry is added only when price, id and title are all non-null; an
                            // empty price is stored as 0.0. The counters above and the total below
                            // change either way.
                            cartList.add(cartItem)
                        }
                    }
                }
            }


            // Logs the total as it was before this press's price is added; a price of " $12.50"
            // then adds 12.50.
            Log.d("totalAmount", "totalAmount->" + readTotalPrice(totalPriceState)+ "listItem.price->" + (listItem.price))
// Update the total amount with the price of the selected item
            writeTotalPrice(
                totalPriceState,
                readTotalPrice(totalPriceState) + (if (listItem.price != null && (listItem.price?.length ?: 0) > 0) {
                    // The running total uses the trimmed price string. An empty or null price
                    // adds 0.0.
                    listItem.price?.let { trimPrice(it).toDouble() } ?: 0.0
                } else {
                    0.0
                })
            )

            // Compares ids with the last entry of the filtered list; last() throws if that list is
            // empty.
            if (listItem.id == filteredVouchersListDataState.value?.last()?.id) {
                coroutineScope.launch {
                    Log.e("Last Item Clicked:", "true")

                    // animateScrollToItem suspends, so it runs in the launched coroutine. It
                    // targets the last row now visible, or row 0 when none is laid out.
                    listState.animateScrollToItem(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
                }
            } else {
                Log.e("Last Item Clicked:", "false")
            }
        } else {
            // Signed out: only the login callback runs, and no count, cart or total changes.
            openLogin.invoke()
        }
    }
}
