/*
 * Holds three composable lambdas for an animated search box: a gray clear-text icon, a search icon
 * and bold placeholder text. Each one is stored as an object field, so the same instance is passed
 * on every composition instead of a new lambda being built each time.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor

object `ComposableSingletons$AnimatedSearchBoxKt` {
    /**
     * Draws the clear-text icon at a fixed 18 by 18 dp with a gray tint. It has no content
     * description.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_clear_text),
            contentDescription = null,
            modifier = Modifier.width(18.dp).height(18.dp),
            colorFilter = ColorFilter.tint(Color.Gray)
        )
    }

    /**
     * Draws the search icon with 5 dp of end padding, which spaces it from whatever follows in the
     * row.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.padding(end = 5.dp)
        )
    }

    /**
     * Its type matches the content signature of AnimatedContent for a String target, so each
     * target string is drawn bold in the placeholder color.
     */
    internal val lambda_3: @Composable AnimatedContentScope.(String) -> Unit = { str ->
        TextMdBold(str, color = textFieldPlaceHolderColor)
    }
}
