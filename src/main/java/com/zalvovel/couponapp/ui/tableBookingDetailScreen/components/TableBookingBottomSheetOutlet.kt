/*
 * Shows a modal bottom sheet that lists a restaurant's outlets, lets the user highlight one row,
 * and on confirmation switches the screen to that outlet. The outlets come from the restaurant
 * detail result held in the view model. The highlighted row is local saveable state, first synced
 * to the view model's selected outlet id. Confirming passes the outlet id to the caller, updates
 * the view model and triggers its detail, review and image requests. Closing always goes through
 * the same hide-then-clear-flag sequence, so the caller's show flag turns false only after the
 * sheet has left the screen.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.TitleColor
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.ZCustomisationItemGradient
import com.zalvovel.couponapp.ui.theme.ZCustomisationUnselected
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingBottomSheetOutlet(
    onOutletChanged: (String) -> Unit,
    updateShowSheetFlag: (Boolean) -> Unit,
    viewModel: TableBookingDetailViewModel,
){
    // With partial expansion skipped, the sheet opens straight to full height and hides without
    // stopping halfway.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // This scope runs the suspending hide animation from click handlers, which cannot suspend
    // themselves.
    val scope = rememberCoroutineScope()
    // Index into outletsList of the highlighted row, starting at 0 and kept across configuration
    // changes.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }
    val mutableInteractionSource = remember{ MutableInteractionSource() }

    Log.e("inside: ", "BottomSheetOutlet")

    // Null while the restaurant detail has not loaded, in which case no rows are drawn and the
    // button only closes the sheet.
    val outletsList = viewModel.getRestaurantDetailResultData.value?.data?.data?.restaurant_outlets
    // Preselect the row of the currently selected outlet, if it is in the list
    outletsList?.let { outlets ->
        outlets.indexOfFirst { it.id == viewModel.selectedOutletId.value }.takeIf { it >= 0 }?.let { selectedIndex = it }
    }

    // A swipe down or a tap outside comes through onDismissRequest and clears the flag at once.
    // The transparent container and empty drag handle let the close icon float above the white
    // card below.
    ModalBottomSheet(
        onDismissRequest = { updateShowSheetFlag(false) },
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = {}
    ){
        Column(
            modifier = Modifier.fillMaxWidth()
        )
        {
            Image(
                painter = painterResource(id = R.drawable.filter_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = mutableInteractionSource,
                        indication = null,
                        onClick = {
                            scope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // hide() suspends until the animation ends, and the completion
                                    // handler also runs if the coroutine is cancelled. The
                                    // visibility check clears the caller's flag only once the
                                    // sheet is really gone.
                                    if (!sheetState.isVisible) {
                                        updateShowSheetFlag(false)
                                    }
                                }
                        }
                    )
                    .align(alignment = Alignment.CenterHorizontally)
            )
        }
        // White card with rounded top corners holding the title, the outlet rows and the action
        // button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = White,
                    shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5)
                )
        ){
            Row(
                modifier = Modifier
                    .padding(Dimens.mediumPadding)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ){
                Image(
                    painter = painterResource(id = R.drawable.home_icon_outlet),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(ButtonColorGreen),
                )
                DisplayXLBold(
                    text = Constants.getStringFromMap("outlet",stringResource(id = R.string.outlet)),
                    color = TitleColor,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
            Divider(thickness = 1.dp, color = Color.Black)

            // The first row gets 10dp of top padding and the last row 10dp of bottom padding, so a
            // single-row list gets both.
            outletsList?.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = if (index == 0) 10.dp else 0.dp,
                            bottom = if (index == outletsList.size - 1) 10.dp else 0.dp)
                        .height(42.dp)
                        .background(brush = if (index == selectedIndex) ZCustomisationItemGradient else ZCustomisationUnselected )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                Log.e("outletsList ","Row Clicked")
                                selectedIndex = index
                            }
                        )
                        .padding(horizontal = Dimens.mediumPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ){

                    val value = "${item?.city}, ${String.format(Locale.US, "%.3f", item.distance).toDouble()}km"
                    TextMDSemiBold(
                        text = value,
                        modifier = Modifier.padding(start = 16.dp),
                        color = SubTitleColor,
                        textAlign = TextAlign.Left,
                    )
                    // Only the highlighted row shows a checkbox. Its null onCheckedChange makes it
                    // display-only, so taps fall through to the row's clickable.
                    if(selectedIndex == index){
                        Checkbox(
                            checked = true,
                            onCheckedChange = null,
                            colors = CheckboxDefaults.colors( checkedColor = ButtonColorGreen)
                        )
                    }
                }
            }
            Divider(thickness = 1.dp, color = Color.Black)

            /// change outlet button works here
            ActionButton(
                text = Constants.getStringFromMap("change_outlet",stringResource(id = R.string.change_outlet)),
                modifier = Modifier.padding(start = 24.dp, top = Dimens.extraMediumPadding, end = 24.dp, bottom = Dimens.extraMediumPadding),
                onClick = {
                    outletsList?.let { list ->
                        val item = list.getOrNull(selectedIndex)
                        // getOrNull guards against selectedIndex pointing past the end of the
                        // list, for example when a restored index is larger than a shorter
                        // reloaded list.
                        if (item != null) {
                            // The caller learns the new outlet id before the view model state and
                            // requests are updated.
                            onOutletChanged(item.id!!)
                            // The view model's selected outlet is updated only when the outlet has
                            // a city. The detail request below is still made when it does not.
                            item.city?.let { viewModel.updateSelectedOutlet(it, item.id!!) } // Update selected outlet
                            viewModel.getRestaurantDetailAPI(item.id.toString()) // Fetch restaurant details
                            // The id is parsed as an integer and turned back into text, so a value
                            // such as "007" is sent as "7". The detail request above sends the id
                            // text unchanged.
                            viewModel.getTableReviewsAPI("${item.id.toString().toInt()}") // Fetch reviews
                            viewModel.getTableRestaurantImagesAPI("${item.id.toString().toInt()}") // Fetch images
                        }
                    }


                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // The sheet is hidden whether or not an outlet was applied, using the
                            // same hide-then-clear-flag order as the close icon.
                            if (!sheetState.isVisible) {
                                updateShowSheetFlag(false)
                            }
                        }
                }
            )
        }
    }
}
