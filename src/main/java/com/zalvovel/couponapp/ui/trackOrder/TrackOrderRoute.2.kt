package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch

// Bottom sheet asking to confirm the food-order cancellation,
// which closes or confirms the cancellation through two callbacks.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelFoodOrderBottomSheet(onCloseButtonClick: () -> Unit, onCancelButtonClick: () -> Unit) {
    // Keeping the partially expanded state means a tall sheet can first open half way and be
    // dragged up.
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    var isTextFieldFocused by rememberSaveable {
        mutableStateOf(false)
    }
    // Both clickables share this source with no indication, so taps on the icon and the "no" text
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Back press, a tap on the scrim or a swipe down all end up here, and they report the same
    // close as the icon and the "no" text.
    ModalBottomSheet(
        onDismissRequest = {
            onCloseButtonClick()
        },
        sheetState = bottomSheetState,
        containerColor = Transparent,
        dragHandle = {},
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The container is transparent and has no drag handle, so this icon sits above the
                // white card, centred over the screen background.
                Image(
                    painter = painterResource(id = R.drawable.filter_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10.dp, bottom = 18.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Hide the sheet first, then report the close once it is gone
                            coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                // The completion handler also runs if the hide is cancelled or
                                // fails, so the close is reported only when the sheet has actually
                                // left the screen.
                                if (!bottomSheetState.isVisible) {
                                    onCloseButtonClick()
                                }
                            }
                        }
                        .align(Alignment.CenterHorizontally)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        White,
                        RoundedCornerShape(
                            topStartPercent = 5,
                            topEndPercent = 5,
                            bottomEndPercent = 0,
                            bottomStartPercent = 0
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each text is looked up by its key, with the bundled string resource passed in
                // alongside.
                DisplayXLBold(
                    Constants.getStringFromMap(
                        "cancel_pop_title",
                        stringResource(id = R.string.cancel_pop_title)
                    ),
                    color = Black,
                    modifier = Modifier.padding(
                        start = Dimens.extraMediumPadding,
                        top = Dimens.largePadding,
                        end = Dimens.extraMediumPadding
                    ),
                    textAlign = TextAlign.Start,
                )
                // The 66.dp bottom padding sets the gap between the description and the confirm
                // button.
                TextSMSemiBold(
                    Constants.getStringFromMap(
                        "cancel_pop_des",
                        stringResource(id = R.string.cancel_pop_des)
                    ),
                    modifier = Modifier.padding(
                        start = Dimens.extraMediumPadding,
                        top = 15.dp,
                        end = Dimens.extraMediumPadding,
                        bottom = 66.dp
                    ),
                    color = SubTitleColor,
                    textAlign = TextAlign.Start
                )
                // Confirming does not hide the sheet here; it stays on screen until the caller
                // stops showing it.
                ActionButton(
                    Constants.getStringFromMap("cancel_pop_yes", stringResource(id = R.string.cancel_pop_yes)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.extraMediumPadding,
                            end = Dimens.extraMediumPadding
                        ),
                    backgroundColor = Black,
                    borderColor = Black,
                    onClick = {
                       onCancelButtonClick()
                    },
                    contentColor = White
                )
                TextSMSemiBold(
                    Constants.getStringFromMap("cancel_pop_no", stringResource(id = R.string.cancel_pop_no)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.twenty, bottom = Dimens.extraLargePadding)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Unlike the close icon, this reports the close at once without first
                            // animating the sheet away.
                            onCloseButtonClick()
                        },
                    color = SubTitleColor
                )
            }
        }
    )
}
