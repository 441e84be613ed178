/*
 * Renders the price breakdown of an order receipt as a vertical list of label and amount rows on a
 * tinted box, taking every value from one OrderAmountDetail. Rows appear in a fixed order: item
 * total, coupon discount, coin redemption, convenience fee, tax, contribution, tip and amount to
 * pay. Each row has its own visibility test on its field. Every amount is prefixed with the
 * currency symbol from SessionManager's system options, or with nothing when any link in that
 * chain is null. Labels come from Constants.getStringFromMap, given a key and the localized
 * resource string.
 */
package com.zalvovel.couponapp.ui.orderReceipt.components

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OrderAmountDetail
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.util.Constants
import java.util.Locale

/**
 * The lint suppression covers the String.format call in the convenience row, which passes
 * Locale.CANADA explicitly, so the decimal separator does not follow the device locale.
 */
@SuppressLint("DefaultLocale")
@Composable
fun OrderReceiptPriceBreakDown(modifier: Modifier, orderAmountDetail: OrderAmountDetail) {
Box(
    modifier = modifier
        .background(color = textFieldBackgroundColor),
    contentAlignment = Alignment.TopStart,
) {
    // The first row has no top padding; each later row adds Dimens.largePadding above itself, so
    // spacing stays even whichever optional rows are hidden.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.largePadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The item total row is shown whenever sub_total is non-null, even if it is an empty
        // string. For example, symbol "$" and sub_total "20.00" give "$20.00".
        orderAmountDetail?.sub_total?.let { item_total->
            Row(
                modifier =  Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextMdBold(
                    text = com.zalvovel.couponapp.util.Constants.getStringFromMap(
                        "item_total",
                        stringResource(id = R.string.item_total)
                    ),
                    color = titleColor
                )

                TextMdBold(
                    text = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") +""+ item_total,
                    color = titleColor
                )
            }
        }

        // This logs the raw coupon discount, or an empty string when it is null, at error level on
        // every recomposition of this composable.
        Log.e("orderAmountDetail.coupon_discount", orderAmountDetail.coupon_discount ?: "")
        // The coupon row needs a non-null, non-empty coupon_discount; its content is not checked,
        // so "0.00" still shows a row.
        orderAmountDetail?.coupon_discount?.let { coupon_discount->

            if (coupon_discount?.isNotEmpty() == true) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextSMSemiBold(
                        text = com.zalvovel.couponapp.util.Constants.getStringFromMap(
                            "coupon_discount",
                            stringResource(id = R.string.coupon_discount)
                        ),
                        color = buttonColorGreen
                    )

                    // The minus sign comes before the currency symbol, so "5.00" with symbol "$"
                    // renders as "-$5.00".
                    TextSMSemiBold(
                        text = "-${SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""}${coupon_discount}",
                        color = buttonColorGreen
                    )
                }
            }
        }

        // Unlike the coupon row, the coin row uses a numeric test. "150" parses to 150.0 and
        // compares above 0.0, so the row shows, while "0" or "0.0" compare equal and hide it.
        orderAmountDetail?.redeem_points?.let { redeem_points->

            if (redeem_points?.let { it.toDoubleOrNull()?.compareTo(0.0) ?: it.compareTo("0") }?:0 >0) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The point count is appended to the label in parentheses with a trailing
                    // space, e.g. " (150) " after the coin label.
                    TextSMSemiBold(
                        text = com.zalvovel.couponapp.util.Constants.getStringFromMap(
                            "zalvovel_coin",
                            stringResource(id = R.string.zalvovel_coin)
                        ) + " ($redeem_points) ",
                        color = buttonColorGreen
                    )

                    // The deducted amount is drawn only when redeem_amount is non-null. Without it
                    // the row still appears, holding only the label.
                    orderAmountDetail?.redeem_amount?.let {

                        TextSMSemiBold(
                            text = "-${SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""}${it}",
                            color = buttonColorGreen
                        )

                    }
                }
            }
        }

        // let runs on the possibly null value here, so the null check happens inside via
        // isNullOrEmpty. A null or empty convenience_amount hides the row.
        orderAmountDetail?.convenience_amount.let {
            if (!it.isNullOrEmpty()) {


                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The layout result stored here is written on each text layout but never read
                    // in this row.
                    val str = remember { mutableStateOf<TextLayoutResult?>(null) }
                    Log.e(
                        "orderAmountDetail.convenience_amount",
                        "convenience_amount: "+orderAmountDetail.convenience_amount
                    )

                    Text(
                        text = "${stringResource(id = R.string.convenience_fees)}" +
                                "${
                            String.format(
                                Locale.CANADA, " (%.2f", orderAmountDetail?.convenience_fees?.toDouble()
                            )
                        }" + "%)",
                        onTextLayout = { obj: TextLayoutResult? ->
                            str.value = obj
                        },
                        style = TextStyle(
                            color = subTitleColor,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(R.font.proxima_nova_regular)
                            ),
                            lineHeight =  20.sp
                        ),
                    )
                    TextSMMedium(
                        text = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") +""+ it,
                        color = textColor
                    )
                }
            }
        }

        // The tax row needs only a non-null tax_amount; an empty string still shows the row, with
        // just the currency symbol as the amount.
        orderAmountDetail?.tax_amount.let {
            if (it != null){
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tax label's layout is kept in state so drawBehind can place a line under
                    // each rendered line of the label, including wrapped ones.
                    val str = remember { mutableStateOf<TextLayoutResult?>(null) }
                    Log.e("orderAmountDetail.tax_rate", "tax_rate: ${orderAmountDetail.tax_rate}")

                    // The rate suffix is added only for a non-empty tax_rate, e.g. "13" gives "
                    // 13%"; otherwise the label has no suffix.
                    Text(
                        text = Constants.getStringFromMap(
                            "tax",
                            stringResource(id = R.string.tax)
                        ) + (if (orderAmountDetail.tax_rate?.isNotEmpty() == true) {
                            " ${orderAmountDetail.tax_rate}" + "%"
                        } else {
                            ""
                        }),
                        onTextLayout = { obj: TextLayoutResult? ->
                            str.value = obj
                        },
                        style = TextStyle(
                            color = subTitleColor,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(R.font.proxima_nova_regular)
                            ),
                            lineHeight =  20.sp
                        ),
                        // dashed gray underline below each laid-out line of the label
                        modifier = Modifier.drawBehind {
                            // Nothing is drawn until onTextLayout has stored a layout. Writing the
                            // state afterwards invalidates the draw, and the underline then
                            // appears on the next frame.
                            str.value?.let {
                                val count = it.lineCount
                                for (i in 0 until count) {
                                    // Top and bottom are equal, so each segment is horizontal, 12
                                    // pixels below the line's bottom. A line ending at y=20 gets
                                    // its stroke at y=32.
                                    val top=it.getLineBottom(i) - 1f+13
                                    val bottom=it.getLineBottom(i) - 1f+13
                                    // The segment spans from the line's left edge to its right
                                    // edge, so it matches the width of the text on that line, not
                                    // the width of the Text.
                                    val path = Path().apply {
                                        moveTo(it.getLineLeft(i), top)
                                        lineTo(it.getLineRight(i), bottom)
                                    }

                                    // The stroke is 5 pixels wide, with 9-pixel dashes and 9-pixel
                                    // gaps starting at phase 0.
                                    drawPath(
                                        path = path,
                                        color = Color.Gray,
                                        style = Stroke(
                                            width = 5f,
                                            pathEffect = PathEffect.dashPathEffect(
                                                floatArrayOf(9f, 9f), 0f
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    )
                    TextSMMedium(
                        text = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") +""+ it ,
                        color = textColor
                    )
                }
            }


        }
        // The contribution row needs a non-null, non-empty contribution_amount. Its label is fixed
        // text and carries no rate.
        orderAmountDetail?.contribution_amount.let {
            if (it?.isNotEmpty() == true) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As in the convenience row, this layout result is captured but not used for
                    // drawing.
                    val str = remember { mutableStateOf<TextLayoutResult?>(null) }
                    Log.e(
                        "contribution_amount",
                        "contribution_amount: ${orderAmountDetail.contribution_amount}"
                    )

                    Text(
                        text = Constants.getStringFromMap(
                            "contribute_to_rest",
                            stringResource(id = R.string.contribute_to_rest)
                        ),
                        onTextLayout = { obj: TextLayoutResult? ->
                            str.value = obj
                        },
                        style = TextStyle(
                            color = subTitleColor,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(R.font.proxima_nova_regular)
                            ),
                            lineHeight =  20.sp,

                            ),

                        )
                    TextSMMedium(
                        text = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") +""+ it,
                        color = textColor
                    )
                }
            }
        }
        // A numeric tip_amount is compared as a number; other text falls back to string ordering.
        // A zero amount, an empty string or null hides the row.
        if ((orderAmountDetail.tip_amount?.let { it.toDoubleOrNull()?.compareTo(0.0) ?: it.compareTo("0") } ?: 0) > 0) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tip_type of "0" shows the plain tip label. Any other value, including null,
                // appends tip_value as a percentage, so tip_value "15" adds " (15%)".
                Text(
                    text = if (orderAmountDetail.tip_type == "0") {
                        com.zalvovel.couponapp.util.Constants.getStringFromMap(
                            "tip_to_restaurant",
                            stringResource(
                                id = R.string.tip_to_restaurant
                            )
                        )
                    } else {
                        com.zalvovel.couponapp.util.Constants.getStringFromMap(
                            "tip_to_restaurant",
                            stringResource(
                                id = R.string.tip_to_restaurant
                            )
                        ) + " (" + orderAmountDetail.tip_value + "%)"
                    },
                    style = TextStyle(
                        color = subTitleColor,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(
                            Font(R.font.proxima_nova_regular)
                        ),
                        lineHeight =  20.sp

                    ),
                )
                // The tip amount is joined straight after the symbol; a null symbol chain leaves
                // only the amount, since the tip row is only reached when tip_amount is non-null.
                TextSMMedium(
                    text = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") +orderAmountDetail.tip_amount,
                    color = textColor
                )
            }
        }

        // The amount-to-pay row closes the list and is shown whenever total_amount is non-null. It
        // uses the same bold style as the item total, which sets the two totals apart from the
        // smaller adjustment rows between them.
        orderAmountDetail?.total_amount?.let { total_amount ->

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.largePadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                TextMdBold(
                    text = com.zalvovel.couponapp.util.Constants.getStringFromMap(
                        "to_pay",
                        stringResource(id = R.string.to_pay)
                    ),
                    color = titleColor
                )

                TextMdBold(
                    text = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") +""+ total_amount,
                    color = titleColor
                )
            }
        }
    }
}
}
