/*
 * Provides two single-line Compose text fields that share one bordered, rounded look and a label
 * that stands in as a placeholder. The caller owns the text: each field shows `text` and passes
 * edits out through `onValueChange`, after dropping or filtering some of them. A focus flag kept
 * in saveable state decides whether the label draws as a large placeholder (unfocused and empty)
 * or as a small label. A clear button appears while there is text and the field is enabled. The
 * numeric variant asks for a number keyboard and, on API 31 and above, drops focus when the soft
 * keyboard is dismissed.
 */
package com.zalvovel.couponapp.ui.componets

import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.*

@Composable
fun EditTextView(
    modifier: Modifier = Modifier,
    label: String,
    text: String = "",
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    length: Int = 40,
    keyboardType: KeyboardType,
    isEnabled: Boolean = true,
    isUserName: Boolean = false,
    isNonEditMobile: Boolean = false,
) {

    // Survives configuration changes and is set only by the onFocusChanged modifier below; the
    // label shows the placeholder style only while this is false and `text` is empty.
    var isFocused by rememberSaveable {
        mutableStateOf(false)
    }

    // Attached to the field through the focusRequester modifier.
    val textFieldFocusRequester = FocusRequester()
    val configuration = LocalConfiguration.current

    // Picks the placeholder font size: below 400.dp it is 14.sp, otherwise 16.sp, so a 360dp-wide
    // screen gets 14.sp.
    val screenWidth = configuration.screenWidthDp.dp

    // Writes at error level each time the function recomposes, not only when the flag changes.
    Log.e("isNonEditMobile", "isNonEditMobile: $isNonEditMobile")
    TextField(value = text,
        onValueChange = {
            Log.e("onValueChange", "$it")
            // User names keep only letters and spaces; other input is capped at `length`
            if (isUserName)

                onValueChange(it.filter { char -> char.isLetter() || char == ' ' })
            else {
                // An edit longer than `length` is dropped whole, not cut down. With length 10 and
                // 8 characters shown, pasting 4 more leaves the old text, because the field only
                // ever shows the caller's `text`. The user-name branch above does no length check.
                if (it.length <= length)
                    onValueChange(it)

            }

        },
        enabled = isEnabled,
        textStyle = textFieldTextStyle,
        label = {
            if (!isFocused && text.isEmpty()) PlaceholderTextMDMedium(
                Modifier.fillMaxWidth(),
                text = label,
                color = if (isError) textFieldErrorTextColor else textFieldPlaceHolderColor,
                fontSize = if (screenWidth < 400.dp) 14.sp else 16.sp
            ) else LabelTextSMRegular(
                text = label,
                modifier = Modifier
            )
        },
        trailingIcon = {
            if (text.isNotEmpty() && isEnabled) {
                // Clicking reports an empty string, so the field clears only once the caller
                // stores it; the button is a fixed 18dp square.
                IconButton(modifier = Modifier
                    .width(18.dp)
                    .height(18.dp)
                    .clipToBounds(),
                    onClick = { onValueChange("") },
                    content = `ComposableSingletons$EditTextViewKt`.lambda_1)
            }
        },
        isError = isError,
        modifier = modifier
            .height(TextFieldDefaults.MinHeight)
            .border(
                1.dp, if (isError) textFieldErrorBorderColor else inputBorderColor,
                shape = actionButtonShape
            )
            .focusRequester(textFieldFocusRequester)
            .onFocusChanged { isFocused = it.hasFocus }
            .clip(shape = RoundedCornerShape(Dimens.buttonShapeRadius)),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        colors = if (isNonEditMobile) {
            Log.e("isNonEditMobile", "isNonEditMobile: True")

            // Focused, unfocused and disabled text all share one colour, so a disabled field reads
            // like normal text. Transparent indicators leave the border modifier as the only
            // outline.
            TextFieldDefaults.colors(
                focusedTextColor = textFieldTextColor,
                unfocusedTextColor = textFieldTextColor,
                disabledTextColor = textFieldTextColor,

                focusedContainerColor = textFieldBackgroundColor,
                unfocusedContainerColor = textFieldBackgroundColor,
                disabledContainerColor = textFieldBackgroundColor,

                errorContainerColor = textFieldErrorBackgroundColor,
                cursorColor = buttonColorGreen,

                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent

            )
        } else {
            Log.e("isNonEditMobile", "isNonEditMobile: false")

            // Only focused and error text colours are set here, so unfocused and disabled text use
            // the TextFieldDefaults colours.
            TextFieldDefaults.colors(
                focusedTextColor = textFieldTextColor,

                errorTextColor = textFieldErrorTextColor,

                focusedContainerColor = textFieldBackgroundColor,
                unfocusedContainerColor = textFieldBackgroundColor,
                disabledContainerColor = textFieldBackgroundColor,

                errorContainerColor = textFieldErrorBackgroundColor,
                cursorColor = buttonColorGreen,

                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent


            )
        }
    )
}

/**
 * The opt-in is needed for WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NumericEditTextView(
    modifier: Modifier = Modifier,
    label: String,
    text: String = "",
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    length: Int = 40,
    isEnabled: Boolean = true,
) {

    var isFocused by rememberSaveable {
        mutableStateOf(false)
    }

    // Attached to the field through the focusRequester modifier.
    val textFieldFocusRequester = FocusRequester()

    val configuration = LocalConfiguration.current

    // Below 400.dp the placeholder uses 14.sp, otherwise 15.sp, one point smaller than
    // EditTextView's wide-screen size.
    val screenWidth = configuration.screenWidthDp.dp

    // Used only by the keyboard-dismiss effect below to clear focus.
    val localFocusManager = LocalFocusManager.current

    // Supplies the keyboardOptions value; it starts as Number, and the only other write sets
    // Number again, so the requested keyboard stays numeric.
    val keybType = remember {
        mutableStateOf(KeyboardType.Number)
    }

    // Drop focus once the keyboard has been dismissed
    if (Build.VERSION.SDK_INT > 30) {
        // This only runs on API 31 and above; on older versions focus stays after the keyboard
        // hides. Focus is cleared only when the keyboard goes from visible to hidden while this
        // field holds focus.
        val isImeVisible = WindowInsets.isImeVisible
        // Keeps the previous visibility so the effect can tell a hide from a show.
        var wasImeVisible by remember { mutableStateOf(isImeVisible) }
        // Restarts on each change of keyboard visibility. For example, with the field focused,
        // true then false clears focus, while false then true does nothing.
        LaunchedEffect(isImeVisible) {
            if (wasImeVisible && !isImeVisible && isFocused)
                localFocusManager.clearFocus()
            // Updated after the check so the next change is compared against this state.
            wasImeVisible = isImeVisible
        }

    }

    // Only length is checked here, with no character filtering, so the number keyboard type is the
    // only push toward digits. The same rule applies: an over-length edit is dropped whole.
    TextField(value = text,
        onValueChange = {
            Log.e("onValueChange", "$it")
            if (it.length <= length)
                onValueChange(it)
        },
        enabled = isEnabled,
        textStyle = textFieldTextStyle,
        label = {
            if (!isFocused && text.isEmpty()) PlaceholderTxtMDMediumAutoResizable(
                Modifier.fillMaxWidth(),
                text = label,
                color = if (isError) textFieldErrorTextColor else textFieldPlaceHolderColor,
                fontSize = if (screenWidth < 400.dp) 14.sp else 15.sp
            ) else LabelTextSMRegular(
                text = label,
                modifier = Modifier
            )
        },
        trailingIcon = {
            if (text.isNotEmpty() && isEnabled) {
                // Same clear behaviour as EditTextView: it reports an empty string and shows only
                // while the field is non-empty and enabled.
                IconButton(modifier = Modifier
                    .width(18.dp)
                    .height(18.dp)
                    .clipToBounds(),
                    onClick = { onValueChange("") },
                    content = `ComposableSingletons$EditTextViewKt`.lambda_2)
            }
        },
        isError = isError,
        modifier = modifier
            .onFocusChanged {
                // Runs on every focus change, before the second onFocusChanged that updates
                // isFocused, and always writes Number.
                keybType.value = KeyboardType.Number
            }
            .height(TextFieldDefaults.MinHeight)
            .border(
                1.dp, if (isError) textFieldErrorBorderColor else inputBorderColor,
                shape = actionButtonShape
            )
            .focusRequester(textFieldFocusRequester)
            .onFocusChanged { isFocused = it.hasFocus }
            .clip(shape = RoundedCornerShape(Dimens.buttonShapeRadius)),
        keyboardOptions = KeyboardOptions(keyboardType = keybType.value),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = textFieldTextColor,

            errorTextColor = textFieldErrorTextColor,

            focusedContainerColor = textFieldBackgroundColor,
            unfocusedContainerColor = textFieldBackgroundColor,
            disabledContainerColor = textFieldBackgroundColor,

            errorContainerColor = textFieldErrorBackgroundColor,
            cursorColor = buttonColorGreen,

            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent
        )
    )
}
