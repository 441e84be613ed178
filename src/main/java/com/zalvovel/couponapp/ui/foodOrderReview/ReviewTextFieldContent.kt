/*
 * Draws the review text field and its character counter inside a caller-supplied
 * ConstraintLayoutScope. The scope is reset before the children are declared, each child gets a
 * fresh reference from createRef, and the scope's helper hash is compared before and after so the
 * caller hears through onHelpersChanged when the constraints changed. Each accepted edit goes to
 * three places at once: reviewState, textSizeState and the view model's updateReview. The
 * file-level suppression lets the code reach scope members that are otherwise not visible from
 * this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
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
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor

@Composable
internal fun ReviewTextFieldContent(
    scope: ConstraintLayoutScope,
    changed: Int,
    onHelpersChanged: () -> Unit,
    reviewState: MutableState<String?>,
    maxChar: Int,
    viewModel: FoodOrderReviewViewModel,
    textSizeState: MutableIntState,
    focusState: MutableState<Boolean>,
) {
    // Captured before reset so the hash after layout can be compared against it.
    val helpersHashCode = scope.helpersHashCode
    // Clears references and constraints from the previous composition so createRef starts fresh.
    scope.reset()
    with(scope) {
        val review = reviewState.value
        // While the review is null, no field is drawn and only the counter shows.
        if (review != null) {
            TextField(
                value = review,
                onValueChange = {
                    if (it.length <= maxChar) {
                        // An edit that would exceed maxChar is dropped whole, not cut down; with
                        // maxChar 300 and 298 characters typed, pasting 5 more gives 303 and
                        // leaves the text unchanged.
                        reviewState.value = it
                        // The counter follows only accepted text, so it never passes maxChar
                        // through typing.
                        textSizeState.intValue = it.length
                        viewModel.updateReview(it)
                    }
                },
                modifier = Modifier
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(Dimens.Ten)),
                placeholder = {
                    // Hint is only shown while the field is unfocused and empty
                    if (!focusState.value && reviewState.value.isNullOrEmpty()) {
                        // The focus flag comes from the caller, so this field does not set it
                        // itself.
                        Text(text = "Write your review")
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = textFieldTextColor,
                    focusedContainerColor = textFieldBackgroundColor,
                    unfocusedContainerColor = textFieldBackgroundColor,
                    cursorColor = buttonColorGreen,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
            )
        }

        // Pinned to the bottom end of the parent.
        TextMDMedium(
            "${textSizeState.intValue}/300",
            Modifier
                .constrainAs(createRef()) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(end = Dimens.MediumPadding, bottom = Dimens.Ten)
                .fillMaxWidth(),
            textAlign = TextAlign.End,
            color = textGrayColor,
        )
    }

    // A changed hash means the constraint helpers differ from the last pass, so the caller is told
    // to redo its layout.
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}
