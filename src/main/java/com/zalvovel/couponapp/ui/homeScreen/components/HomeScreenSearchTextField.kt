/*
 * Renders a search field with a search icon in front and a clear button at the end that appears
 * only while text is present. It passes its settings to SearchTextField and keeps its own copy of
 * the text, saved across recreation. Every edit or clear updates that copy first and then reports
 * the new text through onValueChanged.
 */
package com.zalvovel.couponapp.ui.homeScreen.components

import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.util.Constants

@Composable
fun AppMainSearchTextField(
    placeholder: String = "",
    onValueChanged: (String) -> Unit,
    modifier: Modifier,
    textVal: String,
) {
    // textVal is read only to seed the state on first composition; after that the field keeps its
    // own text, and a later textVal from the caller does not replace it.
    var textValue by rememberSaveable{ mutableStateOf(textVal) }
    val cornerRadius = 20.dp
    val cutCornerSize = 0.dp
    // An empty placeholder, including the default, uses the text looked up under the key
    // restaurant_name_or_a_dish, with the matching string resource passed alongside; any other
    // placeholder is shown as given.
    val placeholderText =
        if (placeholder.isEmpty()) {
            Constants.getStringFromMap(
                "restaurant_name_or_a_dish",
                stringResource(id = R.string.restaurant_name_or_a_dish)
            )
        } else {
            placeholder
        }
    // Both the typing handler and the clear button set textValue before calling onValueChanged, so
    // the caller always gets the text the field now shows.
    SearchTextField(
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = Constants.getStringFromMap(
                    "search_from_taeger",
                    stringResource(id = R.string.search_from_taeger)
                )
            )
        },
        trailingIcon = {
            if (textValue.isNotEmpty()) {
                // Clearing sends onValueChanged an empty string, which also hides this button on
                // the next composition.
                IconButton(onClick = {
                    textValue = ""
                    onValueChanged(textValue)
                }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = Constants.getStringFromMap(
                            "close_from_taeger",
                            stringResource(id = R.string.close_from_taeger)
                        )
                    )
                }
            }
        },
        textVal = textValue,
        textValueChanged = {
            textValue = it
            Log.e("Search text:","value: $textValue")
            onValueChanged(textValue)
        },
        cutCornerSize = cutCornerSize,
        backGroundColor = textFieldBackgroundColor,
        placeholder = placeholderText,
        cursorColor = buttonColorGreen,
        modifier = modifier
    )

}
