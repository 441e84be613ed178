/*
 * Draws a 150dp-tall special-request text field and a character counter inside a constraint
 * layout. The field shows the text held in uiState and sends edits to the view model only while
 * they fit within maxChar. The counter reads textSize, a state shared with the caller that is
 * updated only alongside an accepted edit and is never set from uiState here. If the caller does
 * not seed textSize to match any existing specialRequest, the counter shows the caller's starting
 * value until the first accepted edit.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceholderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * Special request section
 */
@Composable
internal fun ConstraintLayoutScope.EditProfileConstraintContent(
    uiState: State<EditProfileUiState>,
    viewModel: EditProfileViewModel,
    maxChar: Int,
    textSize: MutableIntState,
) {
    // Reading uiState.value in the composable body makes this recompose whenever the state
    // changes, so the field always shows what the view model currently holds.
    val specialRequest = uiState.value.specialRequest
    TextField(
        value = specialRequest,
        onValueChange = { value ->
            if (value.length <= maxChar) {
                // An edit longer than maxChar is dropped whole rather than trimmed, so the field
                // keeps its old text; with maxChar 250, pasting to reach 251 characters changes
                // nothing.
                viewModel.updateSpecialRequest(value)
                // Updated only on accepted edits, so the counter matches the length of the text
                // last sent to the view model.
                textSize.intValue = value.length
            }
        },
        placeholder = {
            TextMDRegular(
                modifier = Modifier
                    .fillMaxWidth(),
                text = Constants.getStringFromMap("add_special_request", stringResource(id = R.string.add_special_request)),
                textAlign = TextAlign.Start,
                color = textFieldPlaceholderColor
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(createRef()) {
                // Only the top is linked, so the fixed 150dp height decides where the field ends;
                // each createRef call makes a separate, unlinked reference.
                top.linkTo(parent.top)
            }
            .height(150.dp)
            .clip(RoundedCornerShape(Dimens.ten)),
        colors = TextFieldDefaults.colors(
            focusedTextColor = textFieldTextColor,
            focusedContainerColor = textFieldBackgroundColor,
            unfocusedContainerColor = textFieldBackgroundColor,
            cursorColor = buttonColorGreen,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        )
    )

    // The counter is anchored to the parent's bottom and end rather than to the field, and its
    // text fills the textSize string format with the current count.
    TextMDMedium(
        modifier = Modifier
            .constrainAs(createRef()) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
            .padding(bottom = Dimens.ten, end = Dimens.mediumPadding)
            .fillMaxWidth(),
        text = stringResource(id = R.string.textSize, textSize.intValue),
        textAlign = TextAlign.End,
        color = textGrayColor
    )
}
