package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import kotlinx.coroutines.launch

// Shows the tips list: a card that holds a horizontal row of tip amounts,
// scrolls to the chosen tip (or to the end when the other amount is chosen),
// and handles keyboard focus.
@Composable
fun TipsList(
    clickedIndex: Int,
    isOtherButtonClicked: Boolean,
    tipText: String,
    shouldKeyboardOpen: Boolean,
    onClick: (Int?, Boolean, String) -> Unit,
    keyboardVisibiltyOnClick: (Boolean) -> Unit,
) {

    val configuration = LocalConfiguration.current
    val viewModel = restaurantDetailViewModel.current
    // Remembered so the same requester survives recomposition and focus can be moved to the amount
    // field.
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    // One interaction source is shared by every tip item in the row.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val regex = remember { Regex("^\\d+$") }
    val focusManager = LocalFocusManager.current

    // Adds Coil's ImageDecoder-based decoder so the header can show animated images. A new loader
    // is built on each recomposition.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(ImageDecoderDecoder.Factory())
        }.build()

    // rememberSaveable keeps the keyboard-open flag across configuration changes such as rotation.
    val isKeyboardOpen = rememberSaveable {
        mutableStateOf(value = false)
    }
    val coroutineScope = rememberCoroutineScope()
    // The row's scroll position lives here so the scroll calls above can drive it.
    val tipListState = rememberLazyListState()
    // Maximum number of characters for a typed tip amount, handed to the items.
    val maxChar = 5

    // -1 means no preset tip is chosen. This block runs on every recomposition, so each pass
    // starts a new scroll.
    if (clickedIndex != -1) {
        coroutineScope.launch {
            tipListState.animateScrollToItem(clickedIndex)
        }
    } else if (isOtherButtonClicked) {
        coroutineScope.launch {
            // Index tipAmountList.size is one past the last preset amount. If the options or their
            // tip list are null, nothing scrolls.
            SessionManager.systemOptionsData?.tip_amount?.let { tipAmountList ->
                tipListState.animateScrollToItem(tipAmountList.size)
            }
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )

    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.smallMediumPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Only the top corners are rounded, at 15 percent, so the header matches the outer
            // card.
            Card(
                modifier = Modifier
                    .fillMaxWidth(), shape = RoundedCornerShape(
                    topStartPercent = 15,
                    topEndPercent = 15
                )
            ) {
                tipsListHeader(context, imageLoader)
            }
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.smallPadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.smallPadding
                    ),
                state = tipListState
            ) {
                tipsListItems(
                    clickedIndex = clickedIndex,
                    configuration = configuration,
                    interactionSource = interactionSource,
                    onClick = onClick,
                    viewModel = viewModel,
                    isOtherButtonClicked = isOtherButtonClicked,
                    keyboardVisibiltyOnClick = keyboardVisibiltyOnClick,
                    shouldKeyboardOpen = shouldKeyboardOpen,
                    focusRequester = focusRequester,
                    isKeyboardOpen = isKeyboardOpen,
                    keyboardController = keyboardController,
                    tipText = tipText,
                    focusManager = focusManager,
                    maxChar = maxChar,
                )
            }
        }

    }
}
