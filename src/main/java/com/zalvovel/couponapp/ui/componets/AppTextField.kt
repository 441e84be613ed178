/*
 * Wraps the Material 3 text fields so every screen shares one look. The callbacks, slots and
 * colour set are built once, then passed unchanged to either OutlinedTextField or TextField,
 * depending on isOutlined. Each edit goes through a length guard before it reaches the caller's
 * onValueChange, so an edit longer than maxLength never reaches the caller. The field always takes
 * the full available width.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor

/**
 * A text field, outlined or filled, with an optional label, a placeholder, content before the
 * text and a trailing icon. An edit that would pass maxLength is dropped.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    label: String = "",
    placeholderText: String = "",
    value: String,
    onValueChange: (String) -> Unit,
    startContent: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isOutlined: Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // An edit that is too long is dropped, not cut short. With maxLength 4 and value "abcd",
    // typing "e" produces "abcde", which fails the check, so onValueChange is not called and the
    // field keeps "abcd". A paste that goes past the limit is lost entirely.
    val onChange: (String) -> Unit = { if (it.length <= maxLength) onValueChange(it) }
    // An empty label gives null, so no label slot is set at all, rather than an empty Text being
    // drawn.
    val labelContent: (@Composable () -> Unit)? = if (label.isNotEmpty()) { { Text(label) } } else null
    // The placeholder uses the same text style as the input but its own colour, and Material draws
    // it only while the value is empty.
    val placeholder: @Composable () -> Unit = {
        Text(text = placeholderText, style = textFieldTextStyle, color = textFieldPlaceHolderColor)
    }
    // Both variants share this palette. For the outlined field the indicator colours colour the
    // border, while the filled field makes them transparent so it has no underline.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = textFieldTextColor,
        unfocusedTextColor = textFieldTextColor,
        focusedContainerColor = textFieldBackgroundColor,
        unfocusedContainerColor = textFieldBackgroundColor,
        cursorColor = buttonColorGreen,
        focusedIndicatorColor = if (isOutlined) inputBorderColor else Color.Transparent,
        unfocusedIndicatorColor = if (isOutlined) inputBorderColor else Color.Transparent,
    )
    if (isOutlined) {
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = modifier.fillMaxWidth(),
            textStyle = textFieldTextStyle,
            label = labelContent,
            placeholder = placeholder,
            leadingIcon = startContent,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            shape = actionButtonShape,
            colors = colors
        )
    } else {
        // This branch passes the same arguments as the outlined one, so a new parameter has to be
        // added to both calls.
        TextField(
            value = value,
            onValueChange = onChange,
            modifier = modifier.fillMaxWidth(),
            textStyle = textFieldTextStyle,
            label = labelContent,
            placeholder = placeholder,
            leadingIcon = startContent,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            shape = actionButtonShape,
            colors = colors
        )
    }
}
