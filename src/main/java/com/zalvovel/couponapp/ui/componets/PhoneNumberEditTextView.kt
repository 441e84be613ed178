/*
 * Draws a row styled like a field that shows the phone number but takes no typing. A title label
 * comes first, then a bordered row holding the number and a green text link, then an optional
 * error line. The link is the only interactive part, and it reports isFromEditProfile back to the
 * caller, which decides where to go. The border colour and the error line both depend on whether
 * error is empty, so clearing the string removes both.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.errorColorRed
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldErrorBorderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.util.Constants

/**
 * The phone number as a read-only field under its title. The number is changed on another screen:
 * the change button (or, when isShowSelectCountryCodeBtn is set, the select-country-code button)
 * calls onAddPhoneClick with isFromEditProfile. A non-empty error shows under the field in red.
 */
@Composable
fun PhoneNumberEditTextView(
    modifier: Modifier = Modifier,
    text: String,
    title: String,
    error: String = "",
    isShowSelectCountryCodeBtn: Boolean = false,
    isFromEditProfile: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onAddPhoneClick: (Boolean) -> Unit,
) {
    Column(modifier = modifier) {
        LabelTextSMRegular(text = title, modifier = Modifier.padding(bottom = Dimens.extraSmallPadding))
        // The row takes a Material text field's minimum height plus the same background, border
        // colour and shape that AppTextField uses, so it lines up with those inputs on a form.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(TextFieldDefaults.MinHeight)
                .background(textFieldBackgroundColor, actionButtonShape)
                .border(1.dp, if (error.isNotEmpty()) textFieldErrorBorderColor else inputBorderColor, actionButtonShape)
                .padding(horizontal = Dimens.mediumPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the number all the remaining width and pushes the link to the end.
            TextMDMedium(
                text = text,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                color = textFieldTextColor
            )
            // The link text switches between the mapped select-country-code and change strings,
            // and both versions call the same handler. With indication = null and the passed
            // interactionSource, a tap shows no ripple, but a caller that supplies its own source
            // can still watch presses.
            TextSMSemiBold(
                text = if (isShowSelectCountryCodeBtn) Constants.getStringFromMap("select_country_code", stringResource(R.string.select_country_code))
                else Constants.getStringFromMap("change", stringResource(R.string.change)),
                modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                    // The flag is passed on unchanged, and this view reads it nowhere else.
                    onAddPhoneClick(isFromEditProfile)
                },
                color = buttonColorGreen
            )
        }
        // Only a non-empty error adds this line, so an empty string also leaves the normal border
        // colour in place.
        if (error.isNotEmpty()) {
            TextSMRegular(
                text = error,
                color = errorColorRed,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = Dimens.extraSmallPadding)
            )
        }
    }
}
