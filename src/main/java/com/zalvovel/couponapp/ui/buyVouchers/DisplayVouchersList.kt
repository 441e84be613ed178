/*
 * Turns one lazy-list row into a VoucherItemContent call for a single voucher. The title is kept
 * in remembered state, while the API response and the filtered list are wrapped in states that
 * follow each new argument. The cart list, totals, dialog flag, coroutine scope and list state
 * pass through unchanged, so every row works on the screen's shared cart and totals.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Resource
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar

/** An element of the untyped filtered list, as the voucher it holds. */
internal fun Any?.toVoucherListItem(): Vouchers = this as Vouchers

/**
 * One voucher row of the voucher list: [VoucherItemContent] for this voucher, with the screen's
 * shared cart, totals and dialog states.
 */
@Composable
internal fun LazyItemScope.DisplayVouchersList(
    vouchers: Vouchers,
    title: String,
    cartList: SnapshotStateList<PurchasedVoucher>,
    formatter: SimpleDateFormat,
    calendar: Calendar,
    voucherRes: Resource<GetVoucherResponse>?,
    interactionSource: MutableInteractionSource,
    totalPriceDelegate: MutableDoubleState,
    totalItemsDelegate: MutableIntState,
    showDialogFromLayout: MutableState<Boolean>,
    scope: CoroutineScope,
    filteredVouchersList: List<*>?,
    openLogin: () -> Unit,
    listState: LazyListState
) {
    // remember keeps the first title for the life of this row, so a later title argument does not
    // replace it.
    val eventTitle = remember { mutableStateOf(title) }
    // rememberUpdatedState returns the same State on each recomposition, with its value set to the
    // newest voucherRes.
    val vouchersAPIResponse = rememberUpdatedState(voucherRes)
    // Each element is cast to Vouchers, so an element of any other type, or a null element,
    // throws.
    val filteredVouchersListData = rememberUpdatedState(filteredVouchersList?.map { it.toVoucherListItem() })
    // The voucher goes in as a one-element list, so VoucherItemContent sees only this row's
    // voucher.
    VoucherItemContent(
        listOf(vouchers), cartList, formatter, calendar, eventTitle, vouchersAPIResponse, interactionSource,
        totalPriceDelegate, totalItemsDelegate, showDialogFromLayout, scope, openLogin, filteredVouchersListData, listState
    ).invoke(this, 0)
}
