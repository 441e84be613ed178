/*
 * Lays out the review screen's multi-line text field and its character counter inside a
 * ConstraintLayoutScope. The scope is reset first, and then each child gets a fresh reference,
 * constrained by ReviewFieldConstraints or ReviewCounterConstraints. Edits are handed to
 * ReviewTextChanged together with maxChar, the view model, the review state and the count state.
 * The placeholder reads the same focus and review states. After composing, the helpers hash is
 * compared with the value saved before the reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.Dimens

@Composable
internal fun ReviewConstraintContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    review: MutableState<String>,
    maxChar: Int,
    viewModel: TableBookingDetailViewModel,
    textSize: MutableIntState,
    focus: MutableState<Boolean>,
) = with(scope) {
    // Remember the helpers state before rebuilding the constraints
    val helpersHashCode = scope.helpersHashCode
    // The reset has to come after helpersHashCode is read, because the check at the end compares
    // against the value from before the rebuild.
    scope.reset()
    val content = review.value


    // The review is typed as a non-null String, so this block runs on every composition, including
    // when the review is an empty string.
    content?.let {
        TextField(
            value = it,
            onValueChange = ReviewTextChanged(maxChar = maxChar, viewModel, review, textSize),
            modifier = Modifier
                .constrainAs(createRef(), ReviewFieldConstraints)
                .fillMaxWidth()
                .height(150.dp)
                .clip(RoundedCornerShape(Dimens.ten)),
            textStyle = LocalTextStyle.current.copy(
                textAlign = TextAlign.Justify
            ),
            placeholder = { ReviewPlaceholder(focus, review) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            singleLine = false,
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
    }

    // Shows the count held in textSize over a literal 300; for example, 42 is displayed as
    // "42/300", right-aligned with end padding.
    TextMDMedium(
        text = "${textSize.intValue}/300",
        modifier = Modifier
            .constrainAs(createRef(), ReviewCounterConstraints)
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


    // The callback fires only when rebuilding the constraints changed the helpers hash, so an
    // unchanged layout triggers no callback.
    if (helpersHashCode != this.helpersHashCode)
        onHelpersChanged()
}
