/*
 * Draws a read-only search field whose placeholder rotates through hint phrases, and provides the
 * coroutine helper that drives the rotation. AnimatedSearchBox shows the caller's text in a
 * disabled TextField, sends taps to onSearchClicked and offers a clear icon that calls onSearch
 * with an empty string. While the text is empty, the placeholder runs AnimatedPlaceholder.
 * AnimatedPlaceholder starts a produceState coroutine that walks a ListIterator of hints with
 * doWhenHasNextOrPrevious and feeds each hint into AnimatedContent. selectedTab decides which hint
 * list is used.
 */
package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.getButtonColorGreen
import com.zalvovel.couponapp.ui.theme.getTextFieldTextColor
import com.zalvovel.couponapp.ui.theme.getWhite
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.delay

@Composable
fun AnimatedSearchBox(
    modifier: Modifier = Modifier,
    text: String = "",
    onSearch: (String) -> Unit,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    onSearchClicked: () -> Unit,
    selectedTab: Int=0


) {

    // Each hint joins the "search" text and a category text, each fetched through
    // Constants.getStringFromMap with the matching string resource passed alongside. Both lists
    // are rebuilt on every recomposition.
    val searchlist = listOf(
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${
            Constants.getStringFromMap(
                "restaurants",
                stringResource(R.string.restaurants)
            )
        }",
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${
            Constants.getStringFromMap("pizza", stringResource(R.string.pizza))
        }",
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${
            Constants.getStringFromMap(
                "burger",
                stringResource(R.string.burger)
            )
        }",
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${
            Constants.getStringFromMap(
                "sandwich",
                stringResource(R.string.sandwich)
            )
        }",
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${
            Constants.getStringFromMap(
                "mexican",
                stringResource(R.string.mexican)
            )
        }",
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${
            Constants.getStringFromMap("fraape", stringResource(R.string.fraape))
        }"
        )


    // Used only when selectedTab is 2, giving two hints instead of six.
    val searchEventList = listOf(
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${Constants.getStringFromMap("live_event", stringResource(R.string.live_event))}",
        "${Constants.getStringFromMap("search", stringResource(R.string.search))} ${Constants.getStringFromMap("rest_event", stringResource(R.string.rest_event))}",
        )

    // Runs on every recomposition, logging the current tab value.
    Log.e("selectedTab",selectedTab.toString())
    val focused = rememberSaveable { mutableStateOf(false) }
    val focusRequester = FocusRequester()

    val textSelectionColors = TextSelectionColors(
        handleColor = getButtonColorGreen(),
        backgroundColor = Color(0xFF4286F4)
    )


    val textStyle =getTextFieldTextStyle()

    // With enabled false and an onValueChange that drops input, the field never edits anything
    // itself. It only shows the caller's text and acts as a tap target handed to onSearchClicked.
    TextField(
        value = text,
        modifier = modifier
            .height(TextFieldDefaults.MinHeight)
            .focusRequester(focusRequester)
            .onFocusChanged {

                focused.value = it.hasFocus
            }
            .clickable {
                Log.e("onSearchClicked", "onSearchClicked")

                onSearchClicked()

            }
            .clip(RoundedCornerShape(Dimens.buttonShapeRadius)),
        placeholder = {

            if(selectedTab==2){
                // The two branches are separate call sites, so switching between tab 2 and another
                // tab starts a fresh AnimatedPlaceholder whose rotation begins again at its first
                // hint.
                AnimatedPlaceholder(searchEventList)
            }else{
                AnimatedPlaceholder(searchlist)
            }

        },
        textStyle = textStyle,
        onValueChange = {
        },
        enabled = false,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = getTextFieldTextColor(),
            focusedContainerColor = getWhite(),
            unfocusedContainerColor = getWhite(),
            cursorColor = getButtonColorGreen(),
            focusedIndicatorColor = getWhite(),
            unfocusedIndicatorColor = getWhite(),
            disabledIndicatorColor = getWhite(),
            errorIndicatorColor = getWhite()
        ),
        trailingIcon = {
            if (text.isNotEmpty()) {
                // Shown only for non-empty text, and it passes an empty string to onSearch, so the
                // caller that owns text does the clearing.
                IconButton(
                    onClick = { onSearch("") },
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp)
                        .clipToBounds(),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_cancel_circled_gray),
                        contentDescription = "cancel_icon",
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .clipToBounds()
                    )
                }
            }
        },
        prefix = {
        }
    )
}

// Walks the list forward, then back, over and over, until it has no elements.
suspend fun <T> ListIterator<T>.doWhenHasNextOrPrevious(delayMillis: Long = 2000, doWork: suspend (T) -> Unit) {
    // With hints [A,B,C], the calls go A,B,C, then C,B,A, then A,B,C again. The backward pass
    // waits before each call and starts on the element just returned, so C is passed twice and
    // stays for about 6 seconds. A, at the turn, repeats with no wait and holds 2 seconds. An
    // empty iterator returns at once, and a single element repeats forever.
    while (this.hasNext() || this.hasPrevious()) {
        while (this.hasNext()) {
            val t = next()
            doWork(t)
            delay(delayMillis)
        }
        while (this.hasPrevious()) {
            delay(delayMillis)
            val t = previous()
            doWork(t)
        }
    }
}

@Composable
fun AnimatedPlaceholder(hints: List<String>) {
    // hints must not be empty, because first() throws NoSuchElementException on an empty list.
    val listIterator = hints.listIterator()
    var first = hints.first()
    // produceState has no keys, so its coroutine starts once when this composable enters
    // composition and keeps the iterator from that first composition. Iterators made in later
    // recompositions are never used. Leaving composition cancels the loop at its next delay.
    val target by produceState(initialValue = first) {
        listIterator.doWhenHasNextOrPrevious { value = it }
    }
    // AnimatedContent animates only when target changes, so the repeated values at each end of the
    // walk produce no transition. ScrollAnimation supplies the transition.
    AnimatedContent(
        targetState = target,
        transitionSpec = { ScrollAnimation() },
        label = ""
    ) {
        Text(
            text = it,
            color = Color.Gray
        )
    }
}
