/*
 * Shows a modal bottom sheet listing a restaurant's weekly opening hours, read from the detail
 * result held by the view model. The caller owns visibility. The sheet reports closing only
 * through updateShowSheetFlag(false), either on a dismiss request or after the close icon's hide
 * animation settles. The sheet's own container is transparent, so a floating close icon sits above
 * a white card with rounded top corners. The card holds a header, a divider, one row per day entry
 * and bottom spacing.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zRedColor
import com.zalvovel.couponapp.util.Constants

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetOpeningHours(
    updateShowSheetFlag: (Boolean) -> Unit,
    viewModel: RestaurantViewModel
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded resting state.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope= rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // Safe-call chain: if any link is null, openingHours is null and no day rows are emitted,
    // while the header and divider still render.
    val openingHours = viewModel.getRestaurantDetailResult.value?.data?.data?.restarant_opening_hours?.opening_hours
    // Keyed on the callback so the same dismiss lambda is reused across recompositions until the
    // caller passes a different callback.
    val closeSheet = remember(updateShowSheetFlag) {
        {updateShowSheetFlag(false)}
    }
    // An empty dragHandle and a transparent containerColor leave only the two columns below
    // visible, so the gap around the close icon shows what lies behind the sheet.
    ModalBottomSheet(
        sheetState = modalSheetState,
        onDismissRequest = closeSheet,
        containerColor = Color.Transparent,
        dragHandle = {}){
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // close icons should be outside the box
            Image(
                painter = painterResource(R.drawable.filter_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 0.dp, end = 10.dp, bottom = 18.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // hide() suspends until the hide animation ends, so the flag is not
                        // cleared mid-animation.
                        scope.launch {
                            modalSheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion also runs when the launched job is cancelled, so
                            // the sheet's actual visibility is checked before telling the caller
                            // it closed.
                            if (!modalSheetState.isVisible)
                                updateShowSheetFlag(false)
                        }
                    }
                    .align(Alignment.CenterHorizontally)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = white,
                    shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5)
                ),
        ) {
            Row(
                modifier = Modifier.padding(Dimens.mediumPadding).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.home_icon_opening_hours),
                    contentDescription = ""
                )
                Text(
                    text = Constants.getStringFromMap("opening_hours", stringResource(R.string.opening_hours)),
                    color = titleColor,
                modifier = Modifier.padding(start = 5.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Divider(
                color = Color.Black,
                thickness = 1.dp
            )
            // Entries may be null. Such a row is still drawn, and because toString() is applied to
            // the nullable weekname, it shows the text "null" on the left.
            openingHours?.forEach {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.smallPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = it?.weekname.toString(),
                        color = subTitleColor,
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = 16.sp
                    )
                    // Both vals are assigned exactly once on each branch below, so the compiler
                    // accepts them without initializers.
                    val open:String
                    val colorKey:Color
                    // A day counts as open only when its open value is non-null and non-empty;
                    // close is not checked. For example, open "09:00" and close "22:00" give
                    // "09:00 - 22:00", while open "" falls to the closed branch.
                    if (it!= null && it.open!= null && !it.open.isEmpty()){
                        open = it.open + " - " + it.close
                        colorKey = subTitleColor
                    }
                    else {
                        // Closed days show this label in zRedColor, so they stand out from the
                        // open times, which use subTitleColor.
                        open = Constants.getStringFromMap("closed", stringResource(R.string.closed))
                    colorKey = zRedColor
                    }

                    // Right-hand text of the row. SpaceBetween on the row pushes it to the far
                    // end, opposite the day name.
                    Text(
                        text = open,
                        modifier = Modifier.padding(end = 16.dp),
                        color = colorKey,
                        fontSize = 16.sp
                    )
                }
            }
            //more bottom padding
            Spacer(Modifier.height(Dimens.mediumPadding))

        }
    }
}
