/*
 * Draws one voucher: a coloured card with its expiry date, then a row with the price and either a
 * quantity stepper or the voucher's status. The count lives only in local remembered state. Each
 * tap on minus or plus changes it by one and then passes the new value to onCountChange, so
 * callers track quantities only through that callback. The expiry date, card colour and price text
 * each fall back to a default when their value is missing or malformed.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One voucher of the buy-vouchers list: its card, its price and a quantity stepper (its status
 * instead, when it is not available). Each change of the quantity reports the new quantity to
 * onCountChange. The plus stops at the voucher's max_allowed.
 */
@Composable
fun VoucherItem(
    voucher: Vouchers,
    modifier: Modifier = Modifier,
    onCountChange: (Int) -> Unit
) {
    // Keyed on the voucher, so a reloaded list starts every count again at 0.
    val count = remember(voucher) { mutableIntStateOf(0) }
    // Starts at the current time and stays there when expiry_date is null or does not parse.
    val calendar = remember(voucher) { Calendar.getInstance() }
    // The date is parsed again on each recomposition, and runCatching turns a parse failure into
    // null, so a malformed date leaves the calendar unchanged instead of throwing.
    voucher.expiry_date?.let { date ->
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date) }.getOrNull()?.let { calendar.time = it }
    }
    // The locale's long month name is cut to its first three characters. A null display name gives
    // an empty string.
    val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())?.take(3) ?: ""
    // Without system options in the session, prices show with no symbol.
    val currencySymbol = SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""
    // A null colour is passed as an empty string. That string, like any malformed colour text,
    // makes parseColor throw IllegalArgumentException, and the theme green is used instead.
    val cardColor = try {
        Color(android.graphics.Color.parseColor(voucher.voucher_color ?: ""))
    } catch (e: IllegalArgumentException) {
        buttonColorGreen
    }
    Column(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .background(cardColor, RoundedCornerShape(Dimens.mediumPadding))
        ) {
            // Day and year come from the same calendar, so they show today's date when no expiry
            // date was parsed.
            VoucherCardContent(voucher, month, calendar[Calendar.DATE], calendar[Calendar.YEAR])
        }
        // SpaceBetween puts the price group at the start and the stepper or status at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.smallPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A price is shown only when it parses to a number above zero, e.g. "12.50" shows
                // the symbol and "12.50". "0", "0.00" or unparseable text show the complimentary
                // label.
                TextMdBold(
                    text = if (!voucher.price.isNullOrEmpty() && (voucher.price.toDoubleOrNull() ?: 0.0) > 0.0) {
                        currencySymbol + voucher.price
                    } else {
                        Constants.getStringFromMap("complimentary", stringResource(R.string.complimentary))
                    },
                    modifier = Modifier.padding(end = Dimens.smallPadding),
                    color = black
                )
                // The prices are compared as text, so "10.0" and "10.00" count as different and
                // the original price is struck through.
                if (!voucher.original_price.isNullOrEmpty() && voucher.original_price != voucher.price) {
                    StrikethroughText(text = currencySymbol + voucher.original_price, color = subTitleColor)
                }
            }
            // The stepper appears only for the exact status "available". A null status leaves the
            // end of the row empty.
            if (voucher.voucher_status == "available") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_minus),
                        contentDescription = null,
                        modifier = Modifier
                            .background(dividerColor, RoundedCornerShape(6.dp))
                            .size(24.dp)
                            .semantics { contentDescription = "minus ${voucher.title}" }
                            .clickable(enabled = count.intValue > 0) {
                                // Minus is disabled at 0, so the count never goes below zero.
                                count.intValue--
                                onCountChange(count.intValue)
                            }
                    )
                    TextMdBold(
                        text = count.intValue.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = black
                    )
                    // A null max_allowed counts as 0 and disables plus. With a max of 3, plus
                    // works at counts 0, 1 and 2 and turns grey at 3.
                    val canAdd = count.intValue < (voucher.max_allowed ?: 0)
                    Image(
                        painter = painterResource(if (canAdd) R.drawable.ic_plus else R.drawable.ic_plus_gray),
                        contentDescription = null,
                        modifier = Modifier
                            .background(dividerColor, RoundedCornerShape(6.dp))
                            .size(24.dp)
                            .semantics { contentDescription = "plus ${voucher.title}" }
                            .clickable(enabled = canAdd) {
                                // The count is raised before the callback, so onCountChange gets
                                // the new value.
                                count.intValue++
                                onCountChange(count.intValue)
                            }
                    )
                }
            } else if (voucher.voucher_status != null) {
                // Any other status is shown in capitals, e.g. "expired" shows as "EXPIRED".
                TextMdBold(text = voucher.voucher_status.uppercase(), color = black)
            }
        }
    }
}
