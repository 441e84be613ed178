/*
 * Shows a modal bottom sheet that lists a restaurant's weekly opening hours, taken from the view
 * model's current restaurant detail result. The caller owns the visibility flag, and the sheet
 * only reports closing by calling updateShowSheetFlag(false). That happens either when the sheet
 * is dismissed directly, or after the close icon has animated it out of view. Each opening-hours
 * entry becomes a row with the day name on the left and, on the right, either an "open - close"
 * range or a closed label. Labels go through Constants.getStringFromMap, with a string resource
 * passed as the second argument.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zRedColor
import com.zalvovel.couponapp.util.Constants

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingBottomSheetOpeningHours(
    updateShowSheetFlag: (flag: Boolean) -> Unit,
    viewModel: TableBookingDetailViewModel,
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height rather than
    // stopping halfway, so hide() goes directly from expanded to hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // The source is remembered so it stays the same across recompositions; together with
    // indication = null below, the close icon shows no press ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The chain yields null if any link is null, for example before a detail result is present;
    // the sheet then shows only the header and divider.
    val restaurantDetailResource = viewModel.getRestaurantDetailResultData.value
    val data = restaurantDetailResource?.data?.data?.restarant_opening_hours?.opening_hours




    // The transparent container and empty drag handle let the close icon sit above the white
    // rounded card built by the second Column, instead of on a sheet background.
    ModalBottomSheet(
        onDismissRequest = {
            updateShowSheetFlag(  false)
        },
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {

        // Sheet content
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.filter_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // hide() suspends, so it runs in the remembered scope. invokeOnCompletion
                        // also runs if that coroutine is cancelled, so the flag is cleared only
                        // when the sheet really ended up hidden. This keeps the caller from being
                        // told the sheet closed while it is still on screen.
                        coroutineScope
                            .launch {
                                modalBottomSheetState.hide()
                            }
                            .invokeOnCompletion {
                                if (!modalBottomSheetState.isVisible) {
                                    updateShowSheetFlag(  false)
                                }
                            }
                    }
                    .align(Alignment.CenterHorizontally)
            )

        }
        // Only the top corners are rounded, each by 5 percent of the card's shorter side, so the
        // card meets the bottom edge square.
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
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id =R.drawable.home_icon_opening_hours),
                    contentDescription = ""

                )


                DisplayXLBold(
                    text =  Constants.getStringFromMap("opening_hours",stringResource(R.string.opening_hours)),
                    color = titleColor,
                    modifier = Modifier.padding(start = 5.dp)
                )

            }

            Divider(
                thickness = 1.dp,
                color = textFieldBackgroundColor
            )
            // A null list draws no rows; an empty list does the same through the loop.
            if(data!=null){
                for (date in data ){
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.smallPadding, vertical = Dimens.smallPadding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextMDSemiBold(
                            text = date?.weekname.toString(),
                            modifier = Modifier.padding(start = 16.dp),
                            color = subTitleColor
                        )
                        // A day counts as open only when the entry is non-null and its open value
                        // is neither null nor empty; close is not checked. For example, open
                        // "10:00" and close "22:00" give "10:00 - 22:00", while an empty open
                        // gives the closed label.
                        val openingHours = if(date!=null && !date?.open.isNullOrEmpty() ){
                            date?.open + " - " + date.close
                        }else{
                            Constants.getStringFromMap("closed", stringResource(R.string.closed))
                        }
                        // This repeats the condition above so the text and its colour always
                        // agree: black for a time range, zRedColor for the closed label.
                        val color = if(date!=null && !date?.open.isNullOrEmpty() ){
                            black
                        }else{
                            zRedColor
                        }
                        TextMDSemiBold(
                            text = openingHours,
                            modifier = Modifier.padding(end = Dimens.mediumPadding),
                            color = color
                        )
                    }
                    Spacer(modifier = Modifier.height(2.dp))


                    // An inset divider follows every row, including the last, and is narrower than
                    // the full-width divider under the header.
                    Divider(
                        modifier = Modifier.padding(horizontal = Dimens.extraMediumPadding),
                        thickness = 1.dp,
                        color = textFieldBackgroundColor

                    )
                }

            }
            // Bottom spacing keeps the last row clear of the screen edge.
            Spacer(modifier = Modifier.height(Dimens.mediumPadding))
        }
    }
}
