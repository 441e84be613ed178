/*
 * Emits the rows of a lazy voucher list into a LazyListScope. The class is a function object over
 * LazyListScope, so it can be passed where a LazyListScope.() -> Unit lambda is expected. Calling
 * it adds an event divider header and then one row per voucher. Each row is built by
 * VoucherItemContent from the whole voucher list plus the row index. Every row receives the same
 * cart list, totals, dialog flag, coroutine scope and list state objects given to the constructor.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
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
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

internal class BuyVouchersLazyListContent(
    private val vouchers: List<Vouchers>,
    private val eventTitle: MutableState<String>,
    private val cartList: SnapshotStateList<PurchasedVoucher>,
    private val formatter: SimpleDateFormat,
    private val calendar: Calendar,
    private val vouchersAPIResponse: State<Resource<GetVoucherResponse>>,
    private val interactionSource: MutableInteractionSource,
    private val totalPrice: MutableDoubleState,
    private val totalItems: MutableIntState,
    private val showDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val openLogin: () -> Unit,
    private val filteredVouchersListData: State<List<Vouchers>>,
    private val listState: LazyListState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The header is added only when there are vouchers, so an empty list adds no items at all.
        if (vouchers.isNotEmpty()) {
            lazyListScope.item {
                // EventDividerItem is built and then invoked at once, with the item scope as its
                // receiver.
                EventDividerItem(eventTitle = eventTitle)(this)
            }
        }

        // Each property is copied into a local before the item lambda is built, and the lambda
        // captures these locals.
        val list = vouchers
        val list1 = cartList
        val format = formatter
        val calendar = calendar
        val state = eventTitle
        val state1 = vouchersAPIResponse
        val source = interactionSource
        val state2 = totalPrice
        val state3 = totalItems
        val state4 = showDialog
        val scope = coroutineScope
        val function = openLogin
        val state5 = filteredVouchersListData
        val state6 = listState
        // With key null, rows are identified by position, and contentType null gives every row the
        // same type. For example, three vouchers yield indices 0, 1 and 2, each passed to
        // VoucherItemContent with the full list.
        lazyListScope.items(
            count = list.size,
            key = null,
            contentType = { null }
        ) { index ->
            VoucherItemContent(
                items = list,
                cartList = list1,
                formatter = format,
                calendar = calendar,
                eventTitle = state,
                vouchersAPIResponse = state1,
                interactionSource = source,
                totalPrice = state2,
                totalItems = state3,
                showDialog = state4,
                coroutineScope = scope,
                openLogin = function,
                filteredVouchersListData = state5,
                listState = state6
            )(this, index)
        }
    }
}
