/*
 * Composable clear button that is drawn only while the search text is non-empty. On click it runs
 * ClearSearchAction, which empties the text, clears the results and shows the keyboard.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

@Composable
fun SearchClearButton(searchString: MutableState<String>,viewModel: HomeScreenViewModel,keyboardController:SoftwareKeyboardController?) {
    // ClearSearchAction sets the text to empty, so the next recomposition removes this button.
    if (searchString.value.isNotEmpty()) {
        // A new ClearSearchAction is built on each recomposition and holds the current view model,
        // keyboard controller and text state.
        IconButton(
            onClick = ClearSearchAction(
                viewModel,
                keyboardController,
                searchString
            ),
            modifier = Modifier
                .width(18.dp)
                .height(18.dp)
                .clipToBounds()
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_clear_search),
                contentDescription = "Clear",
                tint = Color.White,
                modifier = Modifier
                    .then(
                        Modifier
                            .width(18.dp)
                            .height(18.dp)
                    )
            )
        }
    }
}
