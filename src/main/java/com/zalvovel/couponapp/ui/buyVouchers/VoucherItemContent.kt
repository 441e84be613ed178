/*
 * Renders one voucher row of a lazy list, where the row is picked by index from a shared voucher
 * list. The class holds state that all rows share: the cart, totals, dialog flag, event title,
 * date formatter and calendar. Each call works out the row's quantity from the cart, splits the
 * expiry date into day, short month and year, and builds the price labels. It then passes these
 * values with the shared state to BuildVoucherConstraintContent, which draws the row.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

import java.util.Calendar
import java.util.Locale

class VoucherItemContent(
    private val items: List<Vouchers?>,
    private val cartList: androidx.compose.runtime.snapshots.SnapshotStateList<PurchasedVoucher>,
    private val formatter: java.text.SimpleDateFormat,
    private val calendar: java.util.Calendar,
    private val eventTitle: androidx.compose.runtime.MutableState<String>,
    private val vouchersAPIResponse: androidx.compose.runtime.State<com.zalvovel.couponapp.network.Resource<com.zalvovel.couponapp.model.response.GetVoucherResponse?>?>,
    private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    private val totalPrice: androidx.compose.runtime.MutableDoubleState,
    private val totalItems: androidx.compose.runtime.MutableIntState,
    private val showDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val openLogin: () -> Unit,
    private val filteredVouchersListData: androidx.compose.runtime.State<List<Vouchers?>?>,
    private val listState: androidx.compose.foundation.lazy.LazyListState
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val vouchers = items[index]
        // rememberSaveable keeps the quantity across recompositions, but it is overwritten from
        // the cart whenever the cart is non-empty. With an empty cart it keeps its last value.
        val itemQty = rememberSaveable { mutableIntStateOf(0) }

        // Take the quantity from the matching cart entry, or 0 when the voucher is not in the cart
        if (cartList.isNotEmpty()) {
            val cartVoucher = cartList.firstOrNull { voucher ->
                val id = vouchers?.id
                // The voucher id is converted with toInt() so it can be compared with the cart's
                // voucher_id.
                id != null && voucher.voucher_id == id.toInt()
            }
            itemQty.intValue = cartVoucher?.quantity ?: 0
        }

        // The calendar is shared by every row. When the expiry date is null it is left unchanged,
        // so the fields read below hold whatever it last contained. SimpleDateFormat.parse throws
        // on text it cannot parse.
        vouchers?.expiry_date?.let { formatter.parse(it) }?.let { calendar.time = it }
        val year = calendar[Calendar.YEAR]
        // Only the first three letters of the long month name are kept, so in an English locale
        // "September" becomes "Sep".
        val month =
            calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                ?.take(3)
        val date = calendar[Calendar.DATE]
        // Every row writes to the same eventTitle, so the last rendered voucher with a title sets
        // it.
        vouchers?.event_title?.let { eventTitle.value = it }
        // The price string gets the currency symbol as a prefix, so "$" and "10" give "$10". With
        // no symbol it is just "10". A null or empty price shows the complimentary label instead.
        var pricePerItem = if (vouchers?.price != null && vouchers.price!!.isNotEmpty()) {
            (SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: "") + vouchers.price
        } else {
            Constants.getStringFromMap(
                "complimentary", stringResource(id = R.string.complimentary)
            )
        }

        // An empty original price gives an empty string, not a bare currency symbol.
        var oldPricePerItem = if (vouchers?.original_price?.isNotEmpty() == true) {
            (SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: "") + vouchers.original_price
        } else {
            ""
        }

        Log.e("pricePerItem", "" + pricePerItem)
        Log.e("oldPricePerItem", "" + oldPricePerItem)

        // The builder is created and then invoked straight away inside the ConstraintLayout scope.
        // An empty lambda is passed as its second argument.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight(),
            content = { BuildVoucherConstraintContent(
                this, {}, vouchers,
                month,
                date,
                year,
                vouchersAPIResponse,
                pricePerItem,
                oldPricePerItem,
                interactionSource,
                itemQty,
                totalPrice,
                totalItems,
                cartList,
                showDialog,
                coroutineScope,
                openLogin,
                filteredVouchersListData,
                listState
            ).invoke() }
        )
    }
}
