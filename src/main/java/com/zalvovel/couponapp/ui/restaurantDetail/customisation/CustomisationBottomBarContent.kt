/*
 * Renders the bottom bar of the item customisation screen as a composable RowScope lambda, with a
 * quantity stepper on the left and an add-to-cart button on the right. The stepper changes the
 * shared quantity state through DecreaseQuantityAction and IncreaseQuantityAction. Because the
 * price text reads quantity.intValue and both addon states during composition, any change to them
 * recomposes the bar with a new total. That total is the quantity times the base price (the offer
 * price when one is given, otherwise the regular price) plus the prices of all selected addons.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.lightGreenButtonBackground
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Implements a composable function type taking the RowScope, so an instance can be invoked as the
 * content of a bottom bar's row.
 */
class CustomisationBottomBarContent(
    private val resPrice: String,
    private val offerPrice: String?,
    private val offerDiscount: String?,
    private val offerStartDate: String?,
    private val offerEndDate: String?,
    private val isAddToCartClicked: MutableState<Boolean>,
    private val openLogin: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val quantity: MutableIntState,
    private val addonMultiItem: State<List<Addon>?>,
    private val addonSingleItem: State<List<Addon>?>
) : @Composable (RowScope) -> Unit {

    /**
     * Takes the bar's RowScope but never uses it. The weight modifiers below use the scope of the
     * outer Row built here instead.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // An 80dp full-width white row gives 0.3 of its width to the stepper and 0.7 to the add
        // button.
        Row(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                .background(white),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = lightGreenButtonBackground(buttonColorLightGreen)
                    .weight(0.3f)
                    .height(Dimens.buttonHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Minus control. Passing indication = null suppresses the ripple, and the same
                // interactionSource is shared with the plus control.
                DisplayXLBold(
                    text = "-",
                    color = buttonColorGreen,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Each tap builds a new DecreaseQuantityAction over the shared
                            // quantity state and invokes it at once.
                            DecreaseQuantityAction(quantity)()
                        }
                )
                // Reading quantity.intValue here ties this composition to the state, so the count
                // and the totals refresh after each step.
                DisplayXLBold(
                    text = quantity.intValue.toString(),
                    color = buttonColorGreen,
                    modifier = Modifier.padding(6.dp)
                )
                DisplayXLBold(
                    text = "+",
                    color = buttonColorGreen,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Each tap builds a new IncreaseQuantityAction over the same state and
                            // invokes it at once.
                            IncreaseQuantityAction(quantity)()
                        }
                )
            }

            // The raw price strings are logged on every recomposition.
            Log.e("resPrice" ,"resPrice: "+resPrice)
            Log.e("offer_Price" ,"offer_Price: "+offerPrice)
            Log.e("offer_discount" ,"offer_discount: "+offerDiscount)
            Log.e("offer_start_date" ,"offer_start_date: "+offerStartDate)
            Log.e("offer_end_date" ,"offer_end_date: "+offerEndDate)

            // --- PRICE CALCULATIONS ---
            val parseDouble = if (!offerPrice.isNullOrEmpty()) {
                // This branch only runs when offerPrice is non-empty. Commas are stripped as
                // thousands separators, so "1,250.50" parses as 1250.5.
                if (offerPrice.length > 0) offerPrice.replace(",", "").toDouble() else 0.0
            } else {
                // An empty resPrice counts as 0.0 and is not parsed.
                if (resPrice.length > 0) resPrice.replace(",", "").toDouble() else 0.0
            }

            // Sums the multi-select addon prices after stripping commas; an empty list gives 0.0.
            // The list and every addons_price must be non-null, because the !! operators throw
            // otherwise.
            val addOnMultiTotal = addonMultiItem.value?.sumOf {
                it.addons_price!!.replace(",", "").toDouble()
            }!!
            Log.e("addOnMultiTotal" ,"addOnMultiTotal: "+addOnMultiTotal)

            // Same sum, for the single-choice addons.
            val addOnSingleTotal = addonSingleItem.value?.sumOf {
                it.addons_price!!.replace(",", "").toDouble()
            }!!
            Log.e("addOnSingleTotal" ,"addOnSingleTotal: "+addOnSingleTotal)

            // When the system options or the symbol are missing, the price is shown with no
            // prefix.
            val currencySymbol =
                SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""
            val finalTopText = buildString {
                // The label is looked up in Constants.getStringFromMap under the key "add_items",
                // with the string resource passed along as the second argument.
                append(Constants.getStringFromMap("add_items",stringResource(R.string.add_items)))
                append(" | ")
                // Example: an offer price of 1250.5, multi addons of 20 and 30, a single addon of
                // 10 and a quantity of 2 give 2 × 1310.5 = 2621.0.
                val priceValue = quantity.intValue * (parseDouble + addOnMultiTotal + addOnSingleTotal)
                append(currencySymbol)
                // Formats with two decimals using the device's default locale, so the example
                // reads "2621.00" in most locales.
                append(String.format("%.2f", priceValue))
            }

            // Regular price shown beside the offer price
            val bottomText = if (!offerPrice.isNullOrEmpty()) {
                // The same formula with resPrice as the base. For example, "1,500" with the addons
                // above and a quantity of 2 gives 2 × 1560 = 3120.00.
                buildString {
                    append(currencySymbol)
                    // An empty resPrice counts as 0.0 here as well, even when an offer price is
                    // present.
                    val priceValue = quantity.intValue * (
                            (if (resPrice.length > 0) resPrice.replace(",", "").toDouble() else 0.0) + addOnMultiTotal + addOnSingleTotal
                            )
                    append(String.format("%.2f", priceValue))
                }
            } else null

            // Shows the total, plus the regular price when an offer applies. Each click builds an
            // AddToCartClickAction from openLogin and isAddToCartClicked and invokes it.
            AddItemView(
                text = finalTopText,
                text2 = bottomText,
                modifier = Modifier
                    .padding(end = Dimens.mediumPadding)
                    .weight(0.7f),
                onClick = {
                    AddToCartClickAction(openLogin, isAddToCartClicked)()
                }
            )
        }
    }
}
