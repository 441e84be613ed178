/*
 * Shows a full-height modal bottom sheet with a round close icon above a white panel holding a
 * heading row, a divider and two buttons. Whether the sheet is shown is decided by the caller:
 * every path that closes it ends by calling showBottomSheet(false). The close icon and both
 * buttons first animate the sheet out through sheetState.hide() in a coroutine. Only once that
 * animation leaves the sheet hidden is the caller told, and for the two buttons the status bar is
 * shown again. The edit button also calls onManageBookingBtnClick before the animation starts.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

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
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.errorColorRed
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectOptionBottomSheet(onManageBookingBtnClick:()->Unit,
                            showBottomSheet: (Boolean) -> Unit) {
    val systemUiController = rememberSystemUiController()
    // With skipPartiallyExpanded set to true, the sheet opens straight to fully expanded. A hide
    // then goes directly to hidden, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    // hide() is a suspend function, so click handlers launch it in this scope. The scope is tied
    // to this composition and is cancelled when the sheet leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The source is remembered so the same instance survives recomposition. It is paired with
    // indication = null below, so tapping the close icon shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }


    // onDismissRequest runs when the sheet is dismissed by the user, for example by a scrim tap,
    // back press or swipe down. The container is transparent and the drag handle is empty, so only
    // the inner white column looks like a sheet, and the close icon appears to float above it.
    ModalBottomSheet(
        onDismissRequest = {
            showBottomSheet(false)
        },
        sheetState = sheetState,
        containerColor = transparent,
        dragHandle = {},
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.ic_circular_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // invokeOnCompletion runs whether hide() finished or was
                                    // cancelled, for instance when the user grabs the sheet
                                    // mid-animation. Checking isVisible means the caller only
                                    // drops the sheet when it really ended hidden.
                                    if (!sheetState.isVisible) {
                                        showBottomSheet(false)
                                    }
                                }
                        },
                    )
                    .align(Alignment.CenterHorizontally)
            )

            // RoundedCornerShape percentages are taken of the smaller side of the panel. On a
            // panel 300dp tall, 5 percent rounds the top corners by 15dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_location_pref),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 10.dp)
                    )

                    // The heading text comes from Constants.getStringFromMap, called with the
                    // "seating_preference" key and the localized resource string.
                    DisplayXLBold(
                        text = Constants.getStringFromMap(
                            "seating_preference",
                            stringResource(id = R.string.seating_preference)
                        ),
                        color = black,
                        modifier = Modifier
                    )
                }

                Divider(
                    modifier = Modifier, thickness = DividerDefaults.Thickness,
                    color = dividerColor
                )

                // onManageBookingBtnClick runs before the hide coroutine is launched, so the
                // caller acts even if the hide animation is interrupted and the sheet stays open.
                ActionButton(
                    text = Constants.getStringFromMap(
                        "edit_booking",
                        stringResource(id = R.string.edit_booking)
                    ),
                    modifier = Modifier.padding(
                        start = Dimens.largePadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.largePadding,
                        bottom = Dimens.largePadding
                    ),
                    backgroundColor = white,
                    borderColor = basicTextInputFieldGrayColor,
                    isEnabled = true,
                    onClick = {
                        onManageBookingBtnClick()

                        coroutineScope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    showBottomSheet(false)
                                    // The status bar is made visible only here and in the cancel
                                    // button. The close icon and onDismissRequest close the sheet
                                    // without changing it.
                                    systemUiController.isStatusBarVisible = true
                                }
                            }
                    },
                    img = null,
                    textColor = darkGray,
                )

                // This button runs the same hide, check and status-bar sequence as the edit
                // button. It invokes no callback of its own, so the caller only learns of it
                // through showBottomSheet(false).
                ActionButton(
                    text = Constants.getStringFromMap(
                        "cancel_book",
                        stringResource(id = R.string.cancel_book)
                    ),
                    modifier = Modifier.padding(
                        start = Dimens.largePadding, end = Dimens.largePadding,
                        bottom = Dimens.largePadding,
                    ),
                    backgroundColor = errorColorRed,
                    isEnabled = true,
                    borderColor = errorColorRed,
                    onClick = {
                        coroutineScope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    showBottomSheet(false)
                                    systemUiController.isStatusBarVisible = true
                                }
                            }
                    },
                    img = null,
                )
            }
        }
    }
}
