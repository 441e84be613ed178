/*
 * Renders each purchased voucher in the cart as one row of a lazy list, with its name and quantity
 * at the start and a line total at the end. It is passed as a LazyListScope content block, so
 * invoking it only registers items, and rows are composed as they scroll into view. The currency
 * symbol is read from shared session data each time a row is composed.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMDMediumMultiColor
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import java.util.Locale

class CartItemsBlock(
    private val cartList: List<PurchasedVoucher>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Registers one item per cart entry with no key, so rows are identified only by their
        // position.
        lazyColumn.items(
            count = cartList.size,
        ) { index ->
            val voucher = cartList[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // A weight of 1f lets the name take the remaining width, which pushes the price to
                // the row's end.
                TextMDMediumMultiColor(
                    voucher.voucher_name,
                    " x" + voucher.quantity,
                    modifier = Modifier
                        .padding(start = Dimens.largePadding, end = 2.dp)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    color = subTitleColor,
                    color2 = buttonColorGreen
                )

                // The line total is price times quantity, formatted to two decimals with Canadian
                // locale rules, so 2.5 x 3 gives "7.50". A missing symbol leaves just the number.
                TextSMSemiBold(
                    (SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: "") + "%.2f".format(
                        Locale.CANADA,
                        voucher.price * voucher.quantity
                    ),
                    modifier = Modifier
                        .padding(end = Dimens.largePadding),
                    color = black
                )
            }
        }
    }
}
