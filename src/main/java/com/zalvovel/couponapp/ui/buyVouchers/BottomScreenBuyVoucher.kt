/*
 * Draws the checkout footer for buying vouchers, with a total and count column on the left and a
 * pay button on the right. The caller passes in the cart, an already computed total, the quantity
 * text and two callbacks. This composable only formats and shows those values. It reads
 * SessionManager for the currency symbol and the logged-in user.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextAutoResizePayment
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import java.util.Locale

/**
 * Bottom bar of the buy-vouchers screen: the vouchers' total price and count, and the proceed to
 * pay button. The button is live while the cart holds a voucher; it sends a guest to login and
 * otherwise runs checkBtnEnable.
 */
@Composable
fun BottomScreenBuyVoucher(
    list: List<PurchasedVoucher>,
    total: Double,
    totalQuantity: String,
    checkBtnEnable: () -> Unit,
    openLogin: () -> Unit
) {
    // navigationBarsPadding comes before the inner padding, so the bar sits above the system
    // navigation bar and then gets its own spacing.
    Row(
        modifier = Modifier
            .background(white)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(Dimens.mediumPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.padding(end = Dimens.mediumPadding)) {
            // A total of 12.5 with symbol "$" shows as "$12.50", and Locale.CANADA keeps a dot as
            // the decimal separator. If the options data or its symbol is null, only the number
            // appears.
            TextAutoResizePayment(
                text = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${String.format(Locale.CANADA, "%.2f", total)}",
                color = black
            )
            // The label is looked up by the "total_voucher" key, with the string resource as
            // fallback; totalQuantity is shown exactly as given.
            TextSMSemiBold(
                text = Constants.getStringFromMap("total_voucher", stringResource(R.string.total_voucher)) + ": " + totalQuantity,
                color = subTitleColor
            )
        }
        // weight(1f) gives the button all the row width the text column leaves free.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(Dimens.buttonHeight)
                .background(buttonColorGreen, RoundedCornerShape(12.dp))
                .clickable(enabled = list.any { it.quantity > 0 }) {
                    // The login check runs at tap time, so a user who signs in later reaches
                    // checkBtnEnable without a rebuild.
                    if (SessionManager.user == null) openLogin() else checkBtnEnable()
                },
            contentAlignment = Alignment.Center
        ) {
            // The button text uses the same key lookup with a resource fallback as the count
            // label.
            DisplayLGBold(
                text = Constants.getStringFromMap("proceed_to_pay", stringResource(R.string.proceed_to_pay)),
                color = white,
                modifier = Modifier.padding(horizontal = 10.dp)
            )
        }
    }
}
