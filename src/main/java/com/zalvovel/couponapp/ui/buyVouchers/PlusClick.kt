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
 * The plus of a voucher's quantity stepper: a signed-out user is sent to login; past the event's
 * remaining allowance (max_allowed_qty less total_purchased_qty, when max_allowed_qty is positive)
 * the limit dialog shows; otherwise the quantity, the item count, the cart entry and the total
 * rise by one voucher.
 */
internal fun plusClick(
    showDialog: MutableState<Boolean>,
    cartList: SnapshotStateList<PurchasedVoucher>,
    listItem: Vouchers,
    coroutineScope: CoroutineScope,
    openLogin: () -> Unit,
    vouchersApiResponse: State<Resource<*>?>,
    totalItems: MutableIntState,
    quantity: MutableIntState,
    totalPrice: MutableDoubleState,
    filteredVouchersListData: State<List<Vouchers?>?>,
    listState: LazyListState
) {
    if (SessionManager.user == null) {
        openLogin()
        return
    }
    val voucherData = (vouchersApiResponse.value?.data as GetVoucherResponse?)?.data
    val maxAllowedQty = voucherData?.max_allowed_qty
    if (maxAllowedQty != null && maxAllowedQty > 0) {
        if (readTotalItems(totalItems) >= maxAllowedQty - (voucherData?.total_purchased_qty ?: 0)) {
            showDialog.value = true
            return
        }
    }

    writeQuantity(quantity, readQuantity(quantity) + 1)
    writeTotalItems(totalItems, readTotalItems(totalItems) + 1)

    val existingCartItem = cartList.find { it.voucher_id == listItem.id?.toInt() }
    if (existingCartItem != null) {
        existingCartItem.quantity = readQuantity(quantity)
    } else {
        listItem.price?.let { price ->
            listItem.id?.let { id ->
                listItem.title?.let { title ->
                    cartList.add(
                        PurchasedVoucher(
                            price = if (price.isNotEmpty()) trimPrice(price).toDouble() else 0.0,
                            quantity = readQuantity(quantity),
                            voucher_id = id.toInt(),
                            voucher_name = title
                        )
                    )
                }
            }
        }
    }

    writeTotalPrice(
        totalPrice,
        readTotalPrice(totalPrice) + (listItem.price?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0)
    )

    // The last voucher's plus scrolls the list so the row stays in view above the bottom bar.
    if (listItem.id == filteredVouchersListData.value?.lastOrNull()?.id) {
        coroutineScope.launch {
            listState.animateScrollToItem(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
        }
    } else {
        Log.e("Last Item Clicked:", "false")
    }
}
