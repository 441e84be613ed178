/*
 * Renders a single-line search field whose text is owned by the caller. The field shows `text`,
 * and both typing and the clear button report through `onValueChange`, so the caller must pass the
 * new value back in for anything to change. A ConstraintLayout places a separate label over the
 * field. A saveable focus flag, set by onFocusChanged, together with the current text decides
 * whether that label is drawn. Colors, shape and text style come from the app's theme objects.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.util.Constants

/**
 * Nothing here stores the typed value, so a caller that drops onValueChange leaves the field
 * frozen. The default label is looked up under the key "search" through
 * Constants.getStringFromMap, with the search string resource passed as the second argument.
 */
@Composable
fun SearchEditTextView(
    modifier: Modifier = Modifier,
    label: String = Constants.getStringFromMap("search", stringResource(R.string.search)),
    text: String = "",
    onValueChange: (value: String) -> Unit,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // True while the field has focus. rememberSaveable keeps it across recreation, and the
    // placeholder check below reads it.
    val isFocusable = rememberSaveable {
        mutableStateOf(false)
    }
    // Attached to the TextField through the focusRequester modifier, but no focus request is made
    // anywhere in this function.
    val focusRequester = FocusRequester()
    ConstraintLayout(modifier = modifier) {
        val searchTextField = createRef()
        // The field fills the parent's width and is linked on all four sides. The placeholder is
        // constrained to the same parent, so it overlaps the field and is centered vertically.
        TextField(
            value = text,
            onValueChange = {
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(searchTextField) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .height(TextFieldDefaults.MinHeight)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Writing this state triggers recomposition, which shows or hides the
                    // placeholder.
                    isFocusable.value = it.hasFocus
                }
                .clip(RoundedCornerShape(Dimens.buttonShapeRadius)),
            textStyle = textFieldTextStyle,
            leadingIcon = `ComposableSingletons$SearchEditTextViewKt`.lambda_1,
            trailingIcon = {
                if (text.isNotEmpty()) {
                    // Shown only while text is non-empty. A click sends "" to onValueChange. Once
                    // the caller passes that back, the button disappears, and the placeholder
                    // returns if the field is unfocused.
                    IconButton(
                        onClick = {
                            onValueChange("")
                        },
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .clipToBounds(),
                        content = `ComposableSingletons$SearchEditTextViewKt`.lambda_2
                    )
                }
            },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = textFieldTextColor,
                focusedContainerColor = textFieldBackgroundColor,
                unfocusedContainerColor = textFieldBackgroundColor,
                cursorColor = buttonColorGreen,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )

        // Example: an unfocused field with text "" shows the label, while focusing it or typing
        // "a" hides it. TextField's own placeholder parameter is left unset, so this label is the
        // only one.
        if (!isFocusable.value && text.isEmpty()) {
            val placeholder = createRef()
            PlaceholderTextMDMedium(
                text = label,
                color = textFieldPlaceHolderColor,
                modifier = Modifier.constrainAs(placeholder) {
                    // The 45.dp start margin shifts the label right, clear of the leading icon.
                    // With no end link, it keeps its natural width.
                    start.linkTo(parent.start, 45.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )
        }
    }

}
