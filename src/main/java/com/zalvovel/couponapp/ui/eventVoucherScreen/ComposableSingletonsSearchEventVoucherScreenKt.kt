/*
 * Holds stored composable lambdas for a live-event search screen: a bold title, a back arrow, a
 * plain text label, clear and search icons, and a lazy-list item that builds selection colors.
 * Each lambda is a value on a single object, so every caller gets the same instance. Both text
 * lambdas join a search string and a live-event string with one space.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants

// Lambda holders
object `ComposableSingletons$SearchEventVoucherScreenKt` {

    /**
     * Each word is passed to Constants.getStringFromMap with its key and its string resource, then
     * the two are joined and drawn bold in black.
     */
    internal val lambda_1: @Composable () -> Unit = {
        DisplayLGBold(
            text = Constants.getStringFromMap("search", stringResource(R.string.search)) + " " + Constants.getStringFromMap("live_event",
                stringResource(R.string.live_event)),
            color = black,
            modifier = Modifier,
        )
    }

    /**
     * The arrow is tinted black, and its content description is a fixed English string rather than
     * a resource.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = "Navigation icon", tint = Color.Black)
    }

    /**
     * This is the same joined text as lambda_1, but shown in a plain Text with the default style.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(text = Constants.getStringFromMap("search",
            stringResource(R.string.search)) + " " + Constants.getStringFromMap("live_event",
            stringResource(R.string.live_event)))
    }

    /**
     * The clear icon is drawn at 18 by 18 dp and tinted gray, and a null content description keeps
     * accessibility services from announcing it.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_clear_text),
            contentDescription = null,
            modifier =
                Modifier
                    .width(18.dp)
                    .height(18.dp),
            colorFilter = ColorFilter.tint(Color.Gray),
        )
    }

    /**
     * The search icon gets 5 dp of padding on its end side only, which spaces it from whatever
     * follows.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.padding(0.dp, 0.dp, 5.dp, 0.dp),
        )
    }

    /**
     * This builds a TextSelectionColors value with buttonColorGreen for the handle and a fixed
     * background color, and its LazyItemScope receiver lets it sit as lazy-list item content.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        // The created colors are not used
        TextSelectionColors(
            handleColor = buttonColorGreen,
            backgroundColor = Color(0xFF4286F4)
        )
    }
}
