/*
 * Builds the phone-entry controls for a Compose screen: a tappable country-code pill and a text
 * field for the number. PhoneInput puts PhoneCodeWithCountryField and NumericEditTextView in one
 * row and keeps only the digits of each edit before passing it up through onPhoneNumberChanged.
 * PhoneNumber is a separate bordered TextField with its own focus-driven label and a clear button.
 * All three are stateless about the number itself: the caller owns phoneNumber and countryCode and
 * must feed each reported change back in for the field to update.
 */
package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.ui.login.components.getFlagMasterResID
import com.zalvovel.couponapp.ui.theme.ActionButtonShape
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.InputBorderColor
import com.zalvovel.couponapp.ui.theme.TextFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.TextFieldErrorBackgroundColor
import com.zalvovel.couponapp.ui.theme.TextFieldErrorBorderColor
import com.zalvovel.couponapp.ui.theme.TextFieldErrorTextColor
import com.zalvovel.couponapp.ui.theme.TextFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.TextFieldTextColor
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants

/**
 * Lays out the country pill at its natural width and gives the number field all remaining width
 * through weight(1f), so the pill never shrinks on narrow screens.
 */
@Composable
fun PhoneInput(
    modifier: Modifier = Modifier,
    countryCode: CountryCode?=null,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    onClickCountryCode: () -> Unit,
    isError: Boolean,
    keyboardType: KeyboardType,
    isShadowFlag: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PhoneCodeWithCountryField(
            countryCode = countryCode, onClickCountryCode = onClickCountryCode,
            isShadowFlag = isShadowFlag
            )
        SpacerHorizontalExtraSmall()
        // Gets the hint by passing a lookup key together with the bundled resource string, then
        // hands NumericEditTextView the current value and a change callback that cleans each edit.
        NumericEditTextView(modifier = Modifier.weight(1f),
            Constants.getStringFromMap("enter_phone_number", stringResource(id = R.string.enter_phone_number)),
            phoneNumber,{
                // Empty input is reported as is; any other input keeps only digits, so "+1 (555)
                // 12" is reported as "155512" and spaces, brackets and plus signs never reach the
                // caller.
                if (it.isEmpty())
                    onPhoneNumberChanged( it )
                else
                    onPhoneNumberChanged(it.filter { number->  number.isDigit()} )
            },
            isError, 17, true)

    }
}

/**
 * Shows the selected country's flag and dialling code as one clickable pill, optionally dimmed by
 * a half-transparent overlay.
 */
@Composable
fun PhoneCodeWithCountryField(
    modifier: Modifier = Modifier,
    countryCode: CountryCode?=null,
    onClickCountryCode: () -> Unit,
    isShadowFlag: Boolean = false
) {

    // A dedicated interaction source combined with indication = null makes the pill clickable
    // without drawing a ripple.
    val source = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    // Holds the row's measured width in pixels; rememberSaveable keeps it across configuration
    // changes.
    var parentWidth by rememberSaveable { mutableIntStateOf(value = 0) }
    Box(modifier = Modifier.wrapContentSize()) {
        // Modifier order matters here: background, border and clip come before clickable so the
        // tap area matches the rounded shape, and padding comes last so the whole pill, padding
        // included, responds to taps. The click clears focus first, which closes the keyboard of
        // the number field, before calling onClickCountryCode.
        Row(
            modifier = modifier
                .onGloballyPositioned{
                    parentWidth = it.size.width
                }
                .wrapContentSize()
                .height(TextFieldDefaults.MinHeight)
                .background(TextFieldBackgroundColor, ActionButtonShape)
                .border(1.dp, InputBorderColor, ActionButtonShape)
                .clip(ActionButtonShape)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = {
                        focusManager.clearFocus()
                        onClickCountryCode()
                    })
                .padding(start = Dimens.MediumPadding, end = Dimens.MediumPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag is drawn only when a country is set; with a null countryCode the pill shows
            // just the arrow.
            countryCode?.let { code ->
                Image(
                    painter = painterResource(id = getFlagMasterResID(code)),
                    contentDescription = null,
                    modifier = Modifier
                        .width(26.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    contentScale = ContentScale.FillBounds
                )

            }
            // The dialling code text appears only when both countryCode and its phoneCode are
            // non-null.
            countryCode?.phoneCode?.let {
                Log.e("phoneCode", it)
                TextMDSemiBold(
                    text = it, modifier = Modifier.padding(start = Dimens.ExtraSmallPadding),
                    color = TextFieldTextColor, textStyle = textFieldTextStyle
                )
            }
            // The down arrow is always drawn, so the pill stays tappable and visible even with no
            // country selected.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .padding(6.dp)
            )
        }
        Log.e("parentWidth.dp", "parentWidth.dp:: ${parentWidth.dp}")
       // Drawn after the Row inside the same Box, this overlay sits on top and, through
       // matchParentSize, covers exactly the pill's bounds, washing it out with 50% white.
       if (isShadowFlag) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(White.copy(alpha = 0.50f)))
        }
    }
}

/**
 * A bordered TextField for the phone number with a label that switches style on focus and a clear
 * button while text is present.
 */
@Composable
fun PhoneNumber(
    modifier: Modifier = Modifier,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    isError: Boolean
) {
    // Tracks focus so the label slot can swap between a small label and a larger placeholder;
    // rememberSaveable keeps it across configuration changes.
    var focus by rememberSaveable { mutableStateOf(false) }
    val requester = FocusRequester()

    // The border turns to the error colour whenever isError is true, independent of focus.
    Box(
        modifier = modifier
            .height(TextFieldDefaults.MinHeight)
            .border(
                1.dp,
                when {
                    isError -> {
                        TextFieldErrorBorderColor
                    }

                    else -> {
                        InputBorderColor
                    }
                }, ActionButtonShape
            ),
    ) {
        // An edit whose result exceeds 17 characters is dropped entirely rather than trimmed:
        // pasting into a 15-character value to make 18 leaves the value unchanged.
        TextField(
            value = phoneNumber,
            onValueChange = {
                if (it.length <= 17)
                    onPhoneNumberChanged(it)
            },
            modifier = Modifier
                .wrapContentSize()
                .focusRequester(requester)
                .onFocusChanged {
                    // hasFocus is true when this field or a child holds focus, and it drives the
                    // label choice below.
                    focus = it.hasFocus
                }
                .clip(RoundedCornerShape(Dimens.ButtonShapeRadius)),
            readOnly = false,
            textStyle = textFieldTextStyle,
            label = {
                if (focus || phoneNumber.isNotEmpty()) {
                    // Once the field is focused or holds text, the hint shrinks into a small label
                    // above the input.
                    LabelTextSMRegular(
                        text = Constants.getStringFromMap("enter_phone_number", stringResource(id = R.string.enter_phone_number)),
                        modifier = modifier
                    )
                } else {
                    // Unfocused and empty, the same text fills the label slot at placeholder size
                    // and takes the error colour when isError is set.
                    PlaceholderTextMDMedium(
                        modifier,
                        text = Constants.getStringFromMap("enter_phone_number", stringResource(id = R.string.enter_phone_number)),
                        color = when {
                            isError -> {
                                TextFieldErrorTextColor
                            }

                            else -> {
                                TextFieldPlaceHolderColor
                            }
                        },
                        fontSize = 15.sp,
                        lineHeight = 22.sp
                    )
                }
            },
            isError = isError,
            singleLine = false,
            colors = TextFieldDefaults.colors(
                focusedTextColor = TextFieldTextColor,
                errorTextColor = TextFieldErrorTextColor,
                focusedContainerColor = TextFieldBackgroundColor,
                unfocusedContainerColor = TextFieldBackgroundColor,
                errorContainerColor = TextFieldErrorBackgroundColor,
                cursorColor = ButtonColorGreen,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )
        // The clear button appears only while there is text, aligned to the field's end edge.
        if (phoneNumber.isNotEmpty())
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(Dimens.MediumPadding)
                    .align(Alignment.CenterEnd)
            ) {
                // Clearing reports an empty string through onPhoneNumberChanged; the field empties
                // only once the caller passes that value back in.
                IconButton(
                    onClick = {
                        onPhoneNumberChanged("")
                    },
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp)
                        .clipToBounds(), content = `ComposableSingletons$PhoneInputKt`.lambda_1
                )

            }
    }
}
