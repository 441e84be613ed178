package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * Renders a trailing icon in a search input field that clears any entered text and resets the
 * search query by calling `viewModel.clearSearchResult()`. The icon is only rendered when there
 * is active search text (i.e. `searchString.isNotEmpty()`), and tapping it shows the software
 * keyboard via [keyboardController] while restoring the field to an empty state.
 *
 */
internal class ClearSearchIcon(
    private val searchString: MutableState<String>,
    private val viewModel: BuyVouchersViewModel,
    private val keyboardController: SoftwareKeyboardController?
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if(searchString.value.isNotEmpty()){
            // Emitted only while text exists, so clearing the state below makes the button
            // disappear on the next recomposition.
            IconButton(
                onClick = {
                    searchString.value = ""
                    viewModel.clearSearchResult()
                    keyboardController?.show()
                },
                modifier = Modifier
                    .width(18.dp)
                    .height(18.dp)
                    .clipToBounds(),
                content = {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = "Localized description"
                    )
                }
            )
        }
    }
}
