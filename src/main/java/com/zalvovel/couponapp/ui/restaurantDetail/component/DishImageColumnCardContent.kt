/*
 * Renders the add-or-stepper control for one dish card and picks the branch from the count held in
 * itemQuantity. The class is built with every callback and state object it needs, then called like
 * a composable through invoke. Each clickable gets its own handler object built from the same
 * itemQuantity and isAddClicked, so all three handlers share that state. updateCart and
 * showBottomSheet reach only the two stepper handlers, currentCartListResult only the decrement
 * one, and the add handler gets the navigation, login and add-to-cart callbacks instead.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.zWhite
import com.zalvovel.couponapp.util.Constants

import kotlin.jvm.internal.Ref

/**
 * itemQuantity is a plain Ref.IntRef, not Compose state, so reading it in invoke does not
 * subscribe to changes; the shown count only updates when something else recomposes this content.
 */
internal class DishImageColumnCardContent(
    private val itemQuantity: Ref.IntRef,
    private val source: MutableInteractionSource,
    private val item: MenuItem,
    private val goToCustomisation: () -> Unit,
    private val openLogin: () -> Unit,
    private val model: RestaurantViewModel,
    private val addToCart: (Int, Int, String, Double, String, Int, String?, String?, String?, String?) -> Unit,
    private val restaurantId: String,
    private val isAddClicked: MutableState<Boolean>,
    private val updateCart: (String, Int) -> Unit,
    private val currentCartListResult: State<Resource<GetCartDetailsResponse?>?>,
    private val showBottomSheet: MutableState<Boolean>
) {
    // Shows an "add" button while the dish is not in the cart, otherwise a -/quantity/+ stepper.
    @Composable
    operator fun invoke() {
        // Exactly 0 picks the add button; any other value, even a negative one, shows the stepper,
        // so a count of 3 renders as "- 3 +".
        if (itemQuantity.element == 0) {
            Box(
                modifier = Modifier
                    .background(
                        buttonColorLightGreen,
                        shape = actionButtonShape
                    )
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) {
                // The click target is the full-width Row inside the padded Box, so taps on the
                // 10dp padding are not handled; indication = null suppresses the ripple, and
                // because source is shared, presses here and on both stepper labels all report to
                // one interaction source.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = AddToCartClick(
                            item,
                            goToCustomisation,
                            openLogin,
                            model,
                            addToCart,
                            restaurantId,
                            itemQuantity,
                            isAddClicked
                        )
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The label comes from Constants.getStringFromMap, called with the key "add"
                    // and the localized R.string.add text.
                    TextSMBold(
                        text = Constants.getStringFromMap("add", stringResource(R.string.add)),
                        modifier = Modifier,
                        color = buttonColorGreen
                    )
                }
            }
        } else {
            // Unlike the add button, this background has no shape argument, so the stepper is
            // drawn as a plain rectangle.
            Box(
                modifier = Modifier
                    .background(
                        buttonColorGreen
                    )
                    .padding(10.dp),
                contentAlignment = Alignment.TopEnd
            ) {

                // align(Alignment.Center) overrides the Box's TopEnd alignment for this Row, and
                // SpaceBetween puts "-" at the start, the count in the middle and "+" at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only the "-" glyph is clickable, so the tap area is just the text bounds; a
                    // new handler is built on every recomposition with the current arguments.
                    TextSMBold(
                        modifier = Modifier.clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = DecrementCartClick(
                                item,
                                isAddClicked,
                                updateCart,
                                itemQuantity,
                                currentCartListResult,
                                showBottomSheet,
                                model
                            )
                        ),
                        text = "-",
                        color = zWhite,
                        textAlign = TextAlign.Start
                    )
                    // Shows the integer that itemQuantity holds at composition time.
                    TextSMBold(
                        text = itemQuantity.element.toString(),
                        modifier = Modifier,
                        color = zWhite,
                        textAlign = TextAlign.Center
                    )

                    // Works like the minus control but with the increment handler, which receives
                    // neither the view model nor the cart result.
                    TextSMBold(
                        modifier = Modifier.clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = IncrementCartClick(
                                item,
                                showBottomSheet,
                                updateCart,
                                itemQuantity,
                                isAddClicked
                            )
                        ),
                        text = "+",
                        textAlign = TextAlign.End,
                        color = zWhite
                    )

                }
            }

        }
    }
}
