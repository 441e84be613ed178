/*
 * Shows a modal bottom sheet where the user picks one price option, with the pending choice held
 * in the view model's priceFilter LiveData. Each composition builds the chip list from either the
 * menu or the restaurant price list in the filter data, chosen by isFromMenu. The view model's
 * restore runs once when the sheet enters composition. Chips only set the pending value. Apply and
 * Clear All call applyPriceFilter, hide the sheet, and only once it is hidden report the value
 * through onUpdate and clear the show flag. The close icon and the sheet's own dismiss request
 * only clear the flag.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.FilterData
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zGreenColor
import com.zalvovel.couponapp.ui.theme.zLightGray
import com.zalvovel.couponapp.ui.theme.zWhite
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch

/**
 * The only value this code passes to updateShowSheetFlag is false, so the caller opens the sheet
 * and this code only closes it. A null data, or a missing filter section, leaves the chip row
 * empty.
 */
@Composable
fun BottomSheetPrice(
    updateShowSheetFlag: (Boolean) -> Unit,
    data: FilterData?,
    onUpdate: (String) -> Unit,
    viewModel: FilterViewModel,
    isFromMenu: Boolean
) {

    // Shared by the close icon and Clear All; with indication set to null on both, neither shows a
    // ripple when tapped.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }

    // With skipPartiallyExpanded false the sheet may rest half-expanded; hide() still animates it
    // fully out before any close callback runs.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    val coroutineScope = rememberCoroutineScope()

    val scrollState = rememberScrollState()

    // Holds null until the LiveData emits, so until then no chip compares equal and none is drawn
    // as selected.
    val priceFilter by viewModel.priceFilter.observeAsState(initial = null)


    // Not remembered, so it is rebuilt from data on every recomposition and always mirrors the
    // current data, at the cost of redoing the loop.
    val listItems: ArrayList<SubFilterItems> = ArrayList()

    Log.e("priceFilter State:",""+priceFilter);
    // The safe calls make any null level (data, the filter section, price or price_value) skip
    // adding items instead of throwing; each price entry keeps its id and title in source order.
    data.let {
        if (isFromMenu) {
            it?.menu_filter?.price?.price_value?.forEach {
                listItems.add(SubFilterItems(it.id, it.title, "null"))
            }
        } else  {
            it?.restaurant_filter?.price?.price_value?.forEach {
                listItems.add(SubFilterItems(it.id, it.title, "null"))
            }
        }
    }

    // Keyed on Unit, so restorePriceFilter runs once per entry into composition, not on each
    // recomposition caused by chip taps.
    LaunchedEffect(key1 = Unit) {
        viewModel.restorePriceFilter()
    }


    // With a transparent container and an empty drag handle, the close icon column appears to
    // float above the white panel below it.
    ModalBottomSheet(onDismissRequest = { updateShowSheetFlag(false) },
        modifier = Modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {


            Image(painter = painterResource(id = R.drawable.filter_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 18.dp)
                    .clickable(interactionSource = mutableInteractionSource,
                        indication = null

                    ) {
                        // Hiding first and checking isVisible in the completion handler means the
                        // flag is cleared only after the animation ends with the sheet actually
                        // hidden; if hide is cancelled, the sheet stays shown and the flag is
                        // untouched.
                        coroutineScope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    updateShowSheetFlag(false)
                                }
                            }
                    }
                    .align(
                        Alignment.CenterHorizontally
                    )
            )

        }


        // Integer arguments are corner percentages, so only the top-start and top-end corners are
        // rounded, at 5 percent each; the bottom corners stay square.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = white,
                    shape = RoundedCornerShape(5, 5)
                )
        ) {

            Row(
                modifier = Modifier
                    .padding(
                        all = Dimens.mediumPadding
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                DisplayXLBold(
                    text = Constants.getStringFromMap("price", (stringResource(id = R.string.price))),
                    color = black,
                    modifier = Modifier
                )





                TextMDSemiBold(
                    text = Constants.getStringFromMap("clear_all", (stringResource(id = R.string.clear_all))),

                    color = Color.Red,
                    modifier = Modifier
                        .clickable(interactionSource = mutableInteractionSource,
                            indication = null
                        ) {
                            // Resets the pending choice to an empty string and applies it at once,
                            // so Clear All commits the cleared state without needing Apply.
                            viewModel.setPriceFilter("")
                            Log.e("Clear All", "Clear all Pressed")

                            viewModel.applyPriceFilter()

                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        // priceFilter is read from the observed state when this
                                        // handler runs, after the hide animation, not at click
                                        // time; a null state is reported as an empty string.
                                        onUpdate(priceFilter ?: "")
                                        updateShowSheetFlag(false)
                                    }
                                }
                        }
                )


            }

            Divider(
                color = dividerColor,
                thickness = 1.dp,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.largePadding
                    )
                    .background(color = Color.White)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {


                // One chip per list item, in data order; selection is decided by comparing the
                // item id with priceFilter, so at most the chips sharing that id are highlighted.
                for (item in listItems) {

                    // Border, container colour and text colour all use the same test. If
                    // priceFilter equals the second item's id, only that chip gets the light green
                    // fill, green border and green text; the rest stay white with a light gray
                    // border and dark gray text.
                    val border = if (priceFilter == item.id) {
                        BorderStroke(
                            0.5.dp,
                            buttonColorLightGreenBorder
                        )
                    } else {
                        BorderStroke(0.5.dp, zLightGray)
                    }

                    val borderColor =
                        if (priceFilter == item.id) {
                            buttonColorLightGreen // Selected color
                        } else {
                            zWhite // Default color
                        }


                    // Tapping only calls setPriceFilter; the sheet stays open, and neither
                    // applyPriceFilter nor onUpdate runs until Apply or Clear All is pressed.
                    Card (
                        onClick = {
                            viewModel.setPriceFilter(item.id)
                        },
                        modifier = Modifier
                            .padding(
                                top = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            ),
                        shape = CircleShape,
                        colors = CardDefaults.cardColors(containerColor = borderColor),
                        border = border,
                    ) {
                        TextMDMedium(
                            text = item.title,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            ),
                            color = if (priceFilter == item.id) {
                                zGreenColor // Selected color
                            } else {
                                darkGray // Default color
                            }
                        )
                    }

                }
            }

            Divider(
                color = dividerColor,
                thickness = 1.dp,
            )

            // Commits whatever chip is currently pending, then follows the same hide-then-report
            // sequence as Clear All but without resetting the value first.
            ActionButton(
                text = Constants.getStringFromMap("apply", (stringResource(id = R.string.apply))),
                modifier = Modifier.padding(
                    start = Dimens.largePadding,
                    top = Dimens.extraMediumPadding,
                    end = Dimens.largePadding,
                    bottom = Dimens.extraMediumPadding
                ),
                onClick = {

                    viewModel.applyPriceFilter(
                    )
                    coroutineScope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // onUpdate and the flag change run only when hiding really finished,
                            // so the caller sees the applied value just as the sheet leaves the
                            // screen.
                            if (!sheetState.isVisible) {
                                onUpdate(priceFilter ?: "")
                                updateShowSheetFlag(false)
                            }
                        }
                },
                )
            }

        }
    }
