package com.zalvovel.couponapp.ui.homeScreen.components

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Single-line search field on a filled background, cut at the corners by cutCornerSize (0 gives
 * square corners), with no underline. Each edit is handed to textValueChanged; the caller holds
 * the text and passes it back as textVal.
 */
@Composable
fun SearchTextField(
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    textVal: String,
    textValueChanged: (String) -> Unit,
    cutCornerSize: Dp,
    backGroundColor: Color,
    placeholder: String,
    cursorColor: Color,
    modifier: Modifier
) {
    TextField(
        value = textVal,
        onValueChange = textValueChanged,
        modifier = modifier,
        placeholder = { Text(text = placeholder) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = true,
        shape = CutCornerShape(cutCornerSize),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = backGroundColor,
            unfocusedContainerColor = backGroundColor,
            cursorColor = cursorColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
