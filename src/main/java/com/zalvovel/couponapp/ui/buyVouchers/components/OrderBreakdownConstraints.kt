package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.calculateVoucherTax
import com.zalvovel.couponapp.util.calculateVoucherTaxNew
import java.util.Locale

/*
 * The rows of the order breakdown sheet, each the content of its own ConstraintLayout: a label at
 * the start and a value at the end.
 */

/** The number of vouchers in the cart. */
internal fun orderBreakdownConstraint1(noOfItems: Int): @Composable ConstraintLayoutScope.() -> Unit = {
    VoucherCountContent(this, 0, {}, noOfItems).invoke(currentComposer, 0)
}

/** The vouchers' total before tax; price is the two-decimal amount. */
internal fun orderBreakdownConstraint2(price: String): @Composable ConstraintLayoutScope.() -> Unit = {
    VoucherTotalContent(this, 0, {}, price).invoke(currentComposer, 0)
}

/** The event's tax: its rate and the tax on price. */
internal fun orderBreakdownConstraint3(tax: String, price: String): @Composable ConstraintLayoutScope.() -> Unit = {
    TextMdBold(
        text = Constants.getStringFromMap("tax", stringResource(R.string.tax)) + " ($tax%)",
        modifier = Modifier.constrainAs(createRef(), SecondStartTopBottom),
        color = titleColor
    )
    TextMdBold(
        text = currencySymbol() + String.format(Locale.CANADA, "%.2f", (price.toDoubleOrNull() ?: 0.0).calculateVoucherTax(tax)),
        modifier = Modifier.constrainAs(createRef(), SecondEndTopBottom),
        color = titleColor
    )
}

/** The amount to pay: price with the event's tax added. */
internal fun orderBreakdownConstraint4(price: String, tax: String): @Composable ConstraintLayoutScope.() -> Unit = {
    TextMdBold(
        text = Constants.getStringFromMap("to_pay", stringResource(R.string.to_pay)),
        modifier = Modifier.constrainAs(createRef(), ThirdStartTopBottom),
        color = titleColor
    )
    TextMdBold(
        text = currencySymbol() + String.format(Locale.CANADA, "%.2f", (price.toDoubleOrNull() ?: 0.0).calculateVoucherTaxNew(tax)),
        modifier = Modifier.constrainAs(createRef(), ThirdEndTopBottom),
        color = titleColor
    )
}

private fun currencySymbol(): String =
    SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""
