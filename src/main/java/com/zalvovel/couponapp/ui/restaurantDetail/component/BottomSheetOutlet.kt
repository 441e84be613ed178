/*
 * Shows a full-height modal sheet that lists a restaurant's outlets, read from the view model's
 * detail result, and lets the user pick one. A saveable index marks the highlighted row. The body
 * syncs that index to the view model's selectedOutletId, while row taps change only the index. The
 * action button applies the highlighted outlet to the view model and the onClick callback, then
 * hides the sheet. Every way of closing (swipe or outside tap, close icon, action button) ends by
 * calling updateShowSheetFlag(false), so the caller can stop composing the sheet.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zCustomisationItemGradient
import com.zalvovel.couponapp.ui.theme.zCustomisationUnselected
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch

@Composable
fun BottomSheetOutlet(
    updateShowSheetFlag: (flag: Boolean) -> Unit,
    viewModel: RestaurantViewModel,
    onClick : (String) -> Unit,

    ) {
    // With skipPartiallyExpanded set to true, the sheet has no half-open state, so it opens fully
    // and hide() animates straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the highlighted row across configuration changes. Starting at 0 means
    // the first outlet is highlighted when no outlet id matches.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    var interactionSource = remember { MutableInteractionSource() }
    Log.e("inside: ", "BottomSheetOutlet")
    // If any link in this chain is null, outletsList is null. The sheet then shows only the
    // header, the dividers and the button, and the button just closes the sheet.
    val outletsList =
        viewModel.getRestaurantDetailResult.value?.data?.data?.restaurant_outlets
    // This search runs each time this body composes, so the highlight follows the view model's
    // selectedOutletId. For example, ids [a, b, c] with b selected give index 1. If nothing
    // matches, the previous index is left as it was.
    if (outletsList != null) {
        for (i in outletsList.indices) {
            val value = outletsList[i]
            if (value.id == viewModel.selectedOutletId.value) {
                selectedIndex.value = i
                break // Exit the loop once the value is found
            }
        }
    }
    // onDismissRequest covers swipe-down and outside taps. The transparent container and empty
    // drag handle leave only the two columns below visible: a close icon floating above a white
    // panel.
    ModalBottomSheet(
        onDismissRequest = {
            updateShowSheetFlag(false)
        },
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = { }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()

        ) {
            Image(
                painter = painterResource(id = R.drawable.filter_close),
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {
                        scope.launch {
                            // hide() suspends until the hide animation finishes.
                            // invokeOnCompletion then runs whether the job completed or was
                            // cancelled, so the isVisible check clears the flag only when the
                            // sheet is really hidden.
                            sheetState
                                .hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                // The sheet has been dismissed
                                updateShowSheetFlag(false)

                            }
                        }

                    })
                    .align(Alignment.CenterHorizontally),
                contentDescription = null,
            )
        }

        // The panel's top corners are rounded by 5 percent of its size. The bottom stays square
        // against the screen edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = white, shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5))
        ) {
            Row(
                modifier = Modifier
                    .padding(Dimens.mediumPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Image(
                    painter = painterResource(id = R.drawable.home_icon_outlet),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(buttonColorGreen),
                )
                Text(
                    text = Constants.getStringFromMap("outlets",stringResource(R.string.outlets)),
                    modifier = Modifier.padding(start = 5.dp),
                    color = titleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Divider(thickness = 1.dp, color = Color.Black)
            // remember inside the loop is keyed by call position, so each row keeps its own
            // interaction source as long as the list order and size stay the same.
            outletsList?.forEachIndexed { index, s ->
                var interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = if (index == 0) 10.dp else 0.dp,
                            bottom = if (index == outletsList.size - 1) 10.dp else 0.dp
                        )
                        .height(42.dp)
                        .background(
                            brush = if (index == selectedIndex.value) zCustomisationItemGradient else zCustomisationUnselected
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                Log.e("outletsList ", "Row Clicked")
                                selectedIndex.value = index
                            })
                        .padding(horizontal = Dimens.mediumPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The label joins the city, a comma, the distance, and the km and away
                        // labels looked up through Constants.getStringFromMap, all separated by
                        // spaces. It turns green when this row is highlighted.
                        TextMDSemiBold(
                            text = s.city + ", " + s.distance + " " + Constants.getStringFromMap("km",stringResource(R.string.km)) + " " + Constants.getStringFromMap("away",stringResource(R.string.away)),
                            modifier = Modifier.padding(start = 16.dp),
                            if (selectedIndex.value == index) buttonColorGreen else subTitleColor,
                            textAlign = TextAlign.Left
                        )
                    }
                    // The checkmark is drawn only on the highlighted row. Other rows show no
                    // checkbox, so at most one check is visible.
                    if (selectedIndex.value == index) {
                        Checkbox(
                            checked = true, // Set to true to ensure the checkbox is selected
                            onCheckedChange = null, // Set to null to disable user interaction with the checkbox
                            colors = CheckboxDefaults.colors(checkedColor = buttonColorGreen) // Sets the custom color
                        )

                    }

                }
            }
            Divider(thickness = 1.dp, color = Color.Black)
            // This button is the only path that commits a choice. Closing the sheet any other way
            // discards an uncommitted row tap.
            ActionButton(
                text = Constants.getStringFromMap("change_outlet",stringResource(R.string.change_outlet)),
                modifier = Modifier.padding(

                    start = 24.dp,
                    top = Dimens.extraMediumPadding,
                    end = 24.dp,
                    bottom = Dimens.extraMediumPadding
                ),
                onClick = {


                outletsList?.getOrNull(selectedIndex.value)?.let {
                    // The view model is updated only when the outlet has a city, and the callback
                    // only when it has an id. The two calls are checked separately, so either can
                    // happen without the other.
                    it.city?.let { it1 -> viewModel.updateSelectedOutlet(it1,  it.id!!) }
                    it.id?.let {   it1 -> onClick(it1) }
                }
                scope.launch {
                    // The selection is applied before the hide animation starts, so the view model
                    // and the caller already have the new outlet even if the animation is
                    // interrupted.
                    sheetState
                        .hide()
                }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        // Close the bottom sheet
                        updateShowSheetFlag(false)
                    }
                }

            })


        }


    }
}
