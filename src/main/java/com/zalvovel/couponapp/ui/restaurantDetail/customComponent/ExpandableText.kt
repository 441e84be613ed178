package com.zalvovel.couponapp.ui.restaurantDetail.customComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.util.Constants

/**
 * A text that shows at most collapsedMaxLines lines. When it is longer, the last shown line ends
 * with "... Read more" in showMoreStyle, and a tap shows the whole text followed by "Read less";
 * another tap collapses it again. A text that fits is shown as it is and ignores taps.
 */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    showMoreStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold),
    collapsedMaxLines: Int = 3,
) {
    var isExpanded by remember(text) { mutableStateOf(false) }
    // Set once the collapsed text is found to overflow; only then can the text be toggled.
    var isExpandable by remember(text) { mutableStateOf(false) }
    // Index just past the last character that fits in the collapsed lines.
    var lastCharIndex by remember(text) { mutableIntStateOf(0) }
    val showMoreText = Constants.getStringFromMap("read_more", stringResource(R.string.read_more))
    val showLessText = Constants.getStringFromMap("read_less", stringResource(R.string.read_less))

    Box(modifier = Modifier
        .clickable(enabled = isExpandable) { isExpanded = !isExpanded }
        .then(modifier)
    ) {
        Text(
            text = buildAnnotatedString {
                if (isExpandable) {
                    if (isExpanded) {
                        append(text)
                        withStyle(showMoreStyle) { append(" $showLessText") }
                    } else {
                        // Room is made on the last line for "... " and the link text.
                        append(
                            text.substring(0, lastCharIndex.coerceAtMost(text.length))
                                .dropLast(showMoreText.length + 4)
                                .trimEnd(' ', '.', ',')
                        )
                        append("... ")
                        withStyle(showMoreStyle) { append(showMoreText) }
                    }
                } else {
                    append(text)
                }
            },
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
            onTextLayout = { result ->
                if (!isExpanded && result.hasVisualOverflow) {
                    isExpandable = true
                    lastCharIndex = result.getLineEnd(collapsedMaxLines - 1)
                }
            },
            style = style,
        )
    }
}
