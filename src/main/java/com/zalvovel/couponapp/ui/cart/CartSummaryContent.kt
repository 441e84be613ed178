/*
 * Renders the cart bill as a vertical list of label/amount rows split by dividers, reading every
 * figure from the cart state passed in and the currency symbol from the session's system options.
 * Item total, tax and the amount to pay always get a row; coupon discount, redeemed coins, service
 * fees, restaurant contribution and tip appear only when their flag or value allows, each with its
 * own divider. A row whose amount is null keeps its label and just omits the figure. Because each
 * value is read through State.value, the summary recomposes whenever the cart state changes.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.DashedUnderLineModifier
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.util.Constants
import java.util.Locale

/**
 * Declared on ColumnScope so callers can only place it inside their own Column, while the body
 * stacks its rows in a nested Column. Every figure is read through the same chain, value, then
 * data, then data, so a null at any step leaves that figure out.
 */
@Composable
internal fun ColumnScope.CartSummaryContent(
    currentCartList: State<Resource<GetCartDetailsResponse?>?>
) {
        // Holds all bill rows top-aligned and start-aligned, with vertical padding around the
        // whole block.
        Column(
            modifier = Modifier.padding(vertical = Dimens.largePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Bill detail
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.mediumPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // Labels come from Constants.getStringFromMap with a key and the string resource
                // passed as the second argument, the pattern most rows below follow.
                DisplayLGBold(
                    Constants.getStringFromMap(
                        "item_total",
                        stringResource(id = R.string.item_total)
                    ),
                    black,
                    Modifier,
                    fontWeight = FontWeight.Bold
                )
                (currentCartList.value?.data?.data?.subtotal)?.let {
                    // Falls back to an empty string when the system options or payment detail are
                    // missing, so the amount prints with no symbol.
                    val currencySymbol = SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""

                    // Formats the subtotal to two decimals in the default locale, so 12.5 becomes
                    // "12.50" and may use a comma separator in some locales, unlike the
                    // Canada-locale formatting used for service fees.
                    val amount = String.format("%.2f", it)
                    // Sits at the far end of the row because the Row uses SpaceBetween.
                    DisplayLGBold(
                        "$currencySymbol$amount",
                        black,
                        Modifier,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Drawn unconditionally, so the item total is always followed by a separator.
            Divider(
                modifier = Modifier.padding(
                    horizontal = Dimens.mediumPadding,
                    vertical = Dimens.smallMediumPadding
                ),
                color = textFieldBackgroundColor
            )

            // A null discount (cart not loaded yet) counts as 0.0, so this label and its divider
            // stay hidden until a discount is present.
            if ((currentCartList.value?.data?.data?.coupon_discount ?: 0.0) != 0.0) {
                //add coupon amount
               Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.mediumPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    //Coupon
                    TextMDSemiBold(
                        text = Constants.getStringFromMap(
                            "coupon_discount",
                            stringResource(id = R.string.coupon_discount)
                        ),
                        color = buttonColorGreen
                    )


                    (currentCartList.value?.data?.data?.coupon_discount)?.let {
                        // The discount is printed as its raw Double with a leading minus and no
                        // rounding, so 5.0 with symbol "$" shows "-$5.0".
                        val currencySymbol =
                            SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""
                        TextMDSemiBold(
                            text = "-${currencySymbol}${it}",
                            color = buttonColorGreen
                        )
                    }
                }
                // Inside the condition, so the divider disappears together with the discount row.
                Divider(
                    modifier = Modifier.padding(
                        horizontal = Dimens.mediumPadding,
                        vertical = Dimens.smallMediumPadding
                    ),
                    color = textFieldBackgroundColor
                )
            }

            // Compares the flag as a string, so only exactly "1" shows the coins row; null or any
            // other value hides it.
            if ((currentCartList.value?.data?.data?.flag_redeem_points) == "1") {
                //add coins
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.mediumPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    //Zalvovel coin
                    (currentCartList.value?.data?.data?.redeem_points)?.let {
                        // The point count is shown through toInt() inside parentheses after the
                        // label. If redeem_points is null this label is skipped, and the amount
                        // alone sits at the start of the row.
                        TextMDSemiBold(
                            text = Constants.getStringFromMap(
                                "zalvovel_coin",
                                stringResource(id = R.string.zalvovel_coin)
                            ) +" (${it.toInt() }) ",
                            color = buttonColorGreen
                        )
                    }

                    (currentCartList.value?.data?.data?.redeem_amount)?.let {
                        // The redeemed amount is printed as stored, prefixed with a minus and the
                        // currency symbol.
                        val currencySymbol =
                            SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""
                        TextMDSemiBold(
                            text = "-${currencySymbol}${it}",
                            color = buttonColorGreen
                        )
                    }
                }
                // Divider shown only with the coins row.
                Divider(
                    modifier = Modifier.padding(
                        horizontal = Dimens.mediumPadding,
                        vertical = Dimens.smallMediumPadding
                    ),
                    color = textFieldBackgroundColor
                )
            }

            //Service Fees
            (currentCartList.value?.data?.data?.convenience_fees)?.let { convenienceFees->
                if (convenienceFees.isNotEmpty()){
                    // The row and divider appear only when convenience_fees is a non-empty string;
                    // that string is shown as a percentage, so "2.5" gives "(2.5%)".
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.mediumPadding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        //Service fees
                        TextMDSemiBold(
                            text = stringResource(id = R.string.convenience_fees) + " (${convenienceFees}%)",
                            color = subTitleColor
                        )

                        (currentCartList.value?.data?.data?.convenience_amount)?.let {
                            // An empty amount string leaves the fee label without a figure.
                            if (it.isNotEmpty()) {
                                // Same empty-string fallback for the symbol as the other rows.
                                val currencySymbol =
                                    SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""

                                // Parses the string and formats with Locale.CANADA, so the
                                // separator is always a dot; "3.456" becomes "3.46".
                                val amount = java.lang.String.format(Locale.CANADA,"%.2f", it.toDouble())
                                TextMDSemiBold(
                                    text = "$currencySymbol$amount",
                                    color = subTitleColor
                                )
                            }
                        }
                    }
                    // Divider drawn only when the service fee row is.
                    Divider(
                        modifier = Modifier.padding(
                            horizontal = Dimens.mediumPadding,
                            vertical = Dimens.smallMediumPadding
                        ),
                        color = textFieldBackgroundColor
                    )
                }
            }
            //Tax
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.smallPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The label appends " <rate>%" only when tax_rate is non-null, so a rate of 13
                // gives the label followed by " 13%". The dashed underline marks the label.
                TextMDSemiBold(
                    text = "${Constants.getStringFromMap("tax",stringResource(R.string.tax))}${(currentCartList.value?.data?.data?.tax_rate)?.let { " $it%" } ?: ""}",
                    modifier = DashedUnderLineModifier(),
                    color = subTitleColor,
                )



                (currentCartList.value?.data?.data?.tax_amount)?.let {
                    // Unlike the subtotal, the tax amount is printed exactly as stored, with no
                    // rounding.
                    val currencySymbol =
                        SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""
                    TextMDSemiBold(
                        text = "$currencySymbol$it",
                        color = subTitleColor
                    )
                }
            }
            // Always drawn, because the tax row is never hidden.
            Divider(
                modifier = Modifier.padding(
                    horizontal = Dimens.mediumPadding,
                    vertical = Dimens.smallMediumPadding
                ),
                color = textFieldBackgroundColor
            )

            //check Contribution to restraunt enable/disable
            if ((currentCartList.value?.data?.data?.is_restaurant_contribution ) == "1") {
                // Shown only when is_restaurant_contribution is exactly "1"; the amount comes from
                // the session's system options rather than from the cart.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.smallPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    //Contribution
                    TextMDSemiBold(
                        text = Constants.getStringFromMap(
                            "contribute_to_rest",
                            stringResource(id = R.string.contribute_to_rest)
                        ),
                        color = subTitleColor
                    )

                    (SessionManager.getSystemOptionsData()?.restaurant_contribution_amount)?.let {
                        // Fetches the system options again for the symbol; the same fallback to an
                        // empty string applies.
                        val currencySymbol = SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""
                        TextMDSemiBold(
                            text = "$currencySymbol$it",
                            color = subTitleColor
                        )
                    }
                }
                // Divider hidden with the contribution row.
                Divider(
                    modifier = Modifier.padding(
                        horizontal = Dimens.mediumPadding,
                        vertical = Dimens.smallMediumPadding
                    ),
                    color = textFieldBackgroundColor
                )
            }

            // Two checks gate the tip: the string must be non-empty, then its numeric value must
            // exceed zero, so "0" or "0.00" hides the row.
            if (!(currentCartList.value?.data?.data?.tip_amount.isNullOrEmpty())) {

                (currentCartList.value?.data?.data?.tip_amount)?.let {
                    // Parses the tip string to a Double only for the comparison; the text shown
                    // below keeps the original string.
                    if (it.toString().toDouble() > 0) {
                        //tip
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.mediumPadding),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Any tip_type other than "0", including null when system options are
                            // missing, appends tip_value as a percentage, so tip_value 15 gives
                            // "(15%)"; "0" shows the label alone.
                            val TIP = if (SessionManager.getSystemOptionsData()?.tip_type != "0"){
                                Constants.getStringFromMap(
                                    "tip_to_restaurant",
                                    stringResource(id = R.string.tip_to_restaurant)
                                ) +" (${(currentCartList.value?.data?.data?.tip_value)}%)"
                            }else
                                Constants.getStringFromMap(
                                    "tip_to_restaurant",
                                    stringResource(id = R.string.tip_to_restaurant))

                            // Tip label on the start side of the row.
                            TextMDSemiBold(
                                text = TIP,
                                modifier = Modifier,
                                color = subTitleColor
                            )

                            // Builds the tip text by plain concatenation of symbol and stored
                            // string, with no formatting.
                            val amount = (SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: "") + it

                            TextMDSemiBold(
                                text = amount,
                                modifier = Modifier,
                                color = subTitleColor
                            )
                        }
                        // Divider drawn only when a positive tip is shown.
                        Divider(
                            modifier = Modifier.padding(
                                horizontal = Dimens.mediumPadding,
                                vertical = Dimens.smallMediumPadding
                            ),
                            color = textFieldBackgroundColor
                        )
                    }
                }

            }

            // The to-pay row is always shown, in bold, with no divider after it as the last entry.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.mediumPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                //To pay
                TextMdBold(
                    text = Constants.getStringFromMap("to_pay", stringResource(id = R.string.to_pay)),
                    color = black
                )
                (currentCartList.value?.data?.data?.total)?.let {
                    // The total is printed as stored, without rounding, after the currency symbol.
                    val currencySymbol =
                        SessionManager.getSystemOptionsData()?.payment_method_detail?.currency_symbol ?: ""
                    // Uses the bold text style and black colour of the label so the total stands
                    // out from the lines above.
                    TextMdBold(text = "$currencySymbol$it", color = black)
                }
            }
        }
}
