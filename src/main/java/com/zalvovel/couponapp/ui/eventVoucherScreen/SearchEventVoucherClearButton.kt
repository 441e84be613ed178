/*
 * Shows a small cancel icon only while the search text is non-empty; tapping it wipes the text,
 * drops the current results in the view model and brings the keyboard back up.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R

@Composable
fun SearchEventVoucherClearButton(
    searchString: MutableState<String>,
    viewModel: EventVoucherScreenViewModel,
    keyboardController: SoftwareKeyboardController?
) {
    // if search value not empty show close icon
    if (searchString.value.length > 0) {
        // Setting the text to empty makes the length check fail on the next recomposition, so the
        // button removes itself; the keyboard is shown so the user can type a new query.
        IconButton(
            modifier = Modifier
                .width(18.dp)
                .height(18.dp)
                .clipToBounds(),
            onClick = {
                searchString.value = ""
                viewModel.clearSearchResult()
                keyboardController?.show()
            }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_cancel),
                contentDescription = "searchEventVoucherClearButton"
            )
        }
    }
}
