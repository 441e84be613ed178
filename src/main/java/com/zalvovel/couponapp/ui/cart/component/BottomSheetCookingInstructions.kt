/*
 * Shows a modal bottom sheet where the user edits a free-text cooking instruction, starting from
 * the current value of the view model's cookingInstructions LiveData. Edits live only in the local
 * saveable state txt, capped at 100 characters, with a live character count beneath the field.
 * Clear empties that local text, and only Save passes it back through model.updateInstructions.
 * The caller owns the sheet's visibility: this composable never opens itself and calls
 * updateShowSheetFlag(false) when the sheet is dismissed, closed with the icon, or saved.
 */
package com.zalvovel.couponapp.ui.cart.component

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.lightGreenButtonBackground
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch

@Composable
fun BottomSheetCookingInstructions(
    updateShowSheetFlag: (flag: Boolean) -> Unit
) {
    // The view model is read from the composition local, so this sheet must be composed under a
    // provider of restaurantDetailViewModel.
    val model = restaurantDetailViewModel.current
    val isBottomSheetOpen by model.cookingInstructions.observeAsState()

    // skipPartiallyExpanded makes the sheet open fully expanded with no half-height stop, so
    // hide() goes straight to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val scope = rememberCoroutineScope()
    // Seeded once from the LiveData value at first composition and restored from saved state after
    // recreation, so later LiveData changes do not overwrite an edit in progress. If the LiveData
    // holds null, txt is null and no text field is drawn (see the let below) until Clear sets it
    // to an empty string.
    var txt: String? by rememberSaveable { mutableStateOf(model.cookingInstructions.value) }
    var focus by rememberSaveable { mutableStateOf(false) }
    // Plain remember, not saveable: after recreation it is recomputed from the restored txt, for
    // example a restored "abc" gives 3.
    var textSize by remember { mutableIntStateOf(txt?.length ?: 0) }
    // Swiping down or tapping the scrim only reports closing to the caller and discards unsaved
    // edits. The transparent container and empty drag handle let the close icon float above the
    // white panel drawn below.
    ModalBottomSheet(
        onDismissRequest = { updateShowSheetFlag(false) },
        sheetState = sheetState,
        containerColor = transparent,
        dragHandle = {}
    ) {
        Column(
            Modifier.fillMaxWidth(),
        ) {
            // The close icon first animates the sheet away in a coroutine. Only when that job
            // completes does it clear the caller's flag, so the sheet leaves the composition after
            // its exit animation rather than vanishing at once.
            Image(
                painter = painterResource(R.drawable.filter_close),
                null,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 18.dp)
                    .clickable(onClick = {
                        scope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                // invokeOnCompletion also runs if the hide job is cancelled, so
                                // the flag is cleared only when the sheet really ended up hidden.
                                if (!sheetState.isVisible) {
                                    updateShowSheetFlag(false)
                                }
                            }
                    }).align(alignment = Alignment.CenterHorizontally)
            )
        }

        // Visible panel of the sheet: white, with only the top corners rounded, by 5 percent of
        // the size.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(0.dp)
                .background(
                    white, RoundedCornerShape(
                        topStartPercent = 5,
                        topEndPercent = 5
                    )
                )
        ) {
            //Title
            Row(
                Modifier
                    .padding(Dimens.mediumPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.home_icon_opening_hours),
                    contentDescription = ""
                )
                DisplayXLBold(
                    text = Constants.getStringFromMap(
                        "cooking_instruction",
                        stringResource(R.string.cooking_insruction)
                    ),
                    modifier = Modifier.padding(start = 5.dp),
                    color = titleColor
                )
            }


            // Fixed 190dp box: the 150dp text field is pinned to the top and the counter to the
            // bottom edge, so the counter sits in the space left below the field.
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                    .clip(RoundedCornerShape(Dimens.ten))
                    .background(textFieldBackgroundColor)
            ) {

                // The field exists only while txt is non-null, so inside this block txt can be
                // read as non-null.
                txt?.let {
                    // Any edit whose result would exceed 100 characters is rejected whole rather
                    // than truncated. At 100 characters, one more keystroke yields 101, so txt and
                    // the count stay at 100. Pasting 120 characters into an empty field leaves it
                    // empty.
                    TextField(
                        value = txt!!,
                        onValueChange = {
                            if (it.length <= 100) {
                                txt = it
                                Log.d("INSTRUCT", "txt->" + txt)
                            }
                            textSize = txt!!.length
                        },
                        placeholder = {
                            if (!focus && txt?.length == 0) {
                                TextMDMedium(
                                    text = Constants.getStringFromMap(
                                        "type_instructions_here",
                                        stringResource(R.string.type_instructions_here)
                                    ),
                                    color = textGrayColor
                                )
                            }
                        },
                        modifier = Modifier
                            .constrainAs(createRef()) {
                                // Stretched between the parent's start and end and anchored to its
                                // top edge.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            }
                            .fillMaxWidth()
                            .height(150.dp)
                            .clip(RoundedCornerShape(Dimens.ten)),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = textFieldTextColor,
                            focusedContainerColor = textFieldBackgroundColor,
                            unfocusedContainerColor = textFieldBackgroundColor,
                            cursorColor = buttonColorGreen,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        ),
                    )
                }
                // Counter text comes from the textSize format string filled with the current
                // length, right-aligned against the bottom of the box.
                TextMDMedium(
                    text = stringResource(R.string.textSize, textSize),
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Anchored to the bottom so the counter stays below the field whatever
                            // the field's height.
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.ten
                        )
                        .fillMaxWidth(),
                    textAlign = TextAlign.End,
                    color = textGrayColor
                )
            }

            TextXSMedium(
                text = Constants.getStringFromMap(
                    "cooking_instruction_cancellation_policy_text",
                    stringResource(R.string.cooking_instruction_cancellation_policy_text)
                ), Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                color = textGrayColor,
                textAlign = TextAlign.Start
            )
            // Full-width line separating the policy text from the button row.
            Divider(
                thickness = 1.dp,
                color = dividerColor
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each button gets its own remembered interaction source, and indication is null,
                // so taps show no ripple or press highlight.
                val clearBtnInt = remember {
                    MutableInteractionSource()
                }

                // Both buttons take weight 1f, so they split the row width equally.
                Box(
                    modifier = lightGreenButtonBackground(buttonColorLightGreen)
                        .padding(Dimens.smallMediumPadding)
                        .weight(1f)
                        .clickable(
                            interactionSource = clearBtnInt,
                            indication = null
                        ) {
                            // Clear resets only the local text and count. The view model keeps the
                            // previous instruction until Save, and a null txt becomes an empty
                            // string here, which makes the text field appear.
                            txt = ""
                            textSize = 0
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    TextMDSemiBold(
                        color = buttonColorGreen,
                        text = Constants.getStringFromMap(
                            "clear",
                            stringResource(R.string.clear)
                        ),
                    )
                }
                val confirmBtnInt = remember {
                    MutableInteractionSource()
                }
                // Save writes the current text to the view model, then closes at once without the
                // animated hide used by the close icon.
                Box(
                    modifier = lightGreenButtonBackground(buttonColorGreen)
                        .padding(Dimens.smallMediumPadding)
                        .weight(1f)
                        .clickable(interactionSource = confirmBtnInt, indication = null) {
                            // A null txt (never edited and never cleared) writes nothing, but the
                            // sheet still closes.
                            txt?.let {
                                model.updateInstructions(it)
                            }
                            updateShowSheetFlag(false)

                        },
                    contentAlignment = Alignment.Center,
                ) {
                    TextMDSemiBold(
                        color = white,
                        text = Constants.getStringFromMap(
                            "save",
                            stringResource(R.string.save)
                        ),
                    )
                }
            }
        }
    }
}
