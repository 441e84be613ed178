/*
 * Shows a search field by passing all of its arguments unchanged to SearchEditTextView.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun SearchBox(
    modifier: Modifier = Modifier,
    text: String = "",
    onSearch: (String) -> Unit,
    isError: Boolean = false,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    ) {

    SearchEditTextView (
        modifier = modifier,
        label = label,
        text = text,
        onValueChange = onSearch,
        isError = isError,
        keyboardType = keyboardType
    )
}
