/*
 * Draws the "other" tip chip inside a lazy list item. The caller passes in the selection state,
 * tip text, focus objects, view model and callbacks through the constructor, and invoke composes
 * the chip from them. When the chip is not selected it shows a localized "other" label. When it is
 * selected it switches to green styling and shows a single-line numeric field that asks for focus
 * once. Edits, the Done key, taps on the chip and focus changes each go to small action objects
 * built around the caller's callbacks, so every change flows back to the caller and the field
 * redraws from tipText.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

// The "other" tip chip: shows a label, or an editable amount field once it has been selected.
class TipsItemContent(private val isOtherButtonClicked: Boolean, private val interactionSource:MutableInteractionSource, private val onClick: (textFieldValue: Int, isOtherClicked: Boolean, clickValue: String) -> Unit, private val keyboardVisibiltyOnClick: (keyStateValue:Boolean) -> Unit, private val configuration: Configuration,private val shouldKeyboardOpen:Boolean,private val focusRequester:FocusRequester,
                      private val focus:MutableState<Boolean>,private val keyboardController:SoftwareKeyboardController?,private val tipText:String,private val restaurantViewModel: RestaurantViewModel,private val focusManager: FocusManager,private val maxChar: Int) {

    /**
     * Declaring invoke as an operator lets the caller run the chip as content(scope) inside a lazy
     * list item.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {

            // Border and fill depend only on isOtherButtonClicked. Width is a share of the screen
            // after 32dp is taken off: a 360dp screen gives 328 / 3.5 ≈ 93.7dp, so about three and
            // a half chips fit across. The click handler is remembered with the two callbacks as
            // keys, so a new action object is built only when a callback instance changes.
            ConstraintLayout(Modifier
                .border(
                    1.dp,
                    if (isOtherButtonClicked)
                        buttonColorLightGreenBorder else basicTextInputFieldGrayColor,
                    RoundedCornerShape(Dimens.smallPadding)
                )
                .background(
                    if (isOtherButtonClicked) buttonColorLightGreen else white,
                    RoundedCornerShape(Dimens.smallPadding)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember(onClick,keyboardVisibiltyOnClick){TipKeyboardClickAction(onClick = onClick, keyboardVisibiltyOnClick = keyboardVisibiltyOnClick)}
                )
                .width(((configuration.screenWidthDp.dp.minus(32.dp)) / 3.5f))
                .height(40.dp)) {
                // The single reference pins the content Row by way of TipsFullConstraint, which is
                // defined outside this class.
                val tipsTypeRef = createRef()
                Row(modifier = Modifier
                    .constrainAs(tipsTypeRef, TipsFullConstraint),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The branch decides between an editable amount and a static label, so the
                    // field and its focus effect exist only while the chip is selected.
                    if (isOtherButtonClicked) {
                        // Keyed on Unit, the effect runs once each time this branch enters
                        // composition, not on every recomposition. It is cancelled if the chip is
                        // deselected before it finishes.
                        LaunchedEffect(key1 = Unit, block = {
                            FocusRequestDelay(shouldKeyboardOpen,focusRequester).requestFocusAfterDelay()
                        })

             // A new TextFieldValue is built from tipText on every composition, so typed text
             // appears only after the caller updates tipText. The cursor is reset each time as
             // well. If tip_type is anything but "0", including null when no options data exists,
             // the cursor goes one place before the end: for "12x" that is index 2. With tip_type
             // "0" it goes to the end, index 3. Done passes the tipText captured in this
             // composition.
             BasicTextField(
                                    value = if (SessionManager.getSystemOptionsData()?.tip_type != "0") TextFieldValue(tipText,TextRange(tipText.length-1)) else TextFieldValue(tipText,TextRange(tipText.length)),
                                    onValueChange = TipsTextChangeAction(onClick, restaurantViewModel, maxChar = maxChar),
                                    modifier =  Modifier
                                        .wrapContentSize()
                                        .onFocusChanged(
                                            remember(focus, keyboardController) {
                                                // Remembering with focus and keyboardController as
                                                // keys keeps one focus handler across
                                                // recompositions. The handler can update the shared
                                                // focus state and the keyboard controller.
                                                FocusKeyboardChangeAction(focus = focus, keyboardController = keyboardController)
                                            }
                                        )
                                        .focusRequester(focusRequester),
                                    singleLine = true,
                                    textStyle = TextStyle(
                                        color = black,
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
                                        textAlign = TextAlign.Center,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    ),
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,
                                        imeAction = ImeAction.Done
                                    ),
                                    keyboardActions = KeyboardActions(onDone = TipsKeyboardDoneAction(
                                        tipText = tipText,
                                        onClick =  onClick,
                                        restaurantViewModel = restaurantViewModel,
                                        keyboardVisibiltyOnClick = keyboardVisibiltyOnClick,
                                        focusManager = focusManager
                                    )),
                                    maxLines = 1
                                )

                    } else {
                        // The label text comes from looking up the key "other" together with the
                        // localized string resource. The 5dp end padding offsets it inside the
                        // centered Row.
                        TextSMSemiBold(
                            text = Constants.getStringFromMap(
                                "other",
                                stringResource(id = R.string.other)
                            ),
                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
                            color = black
                        )
                    }


                }

            }
    }
}
