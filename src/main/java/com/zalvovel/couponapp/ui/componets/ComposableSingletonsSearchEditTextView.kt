/*
 * Holds two composable lambdas for a search text-edit view: a plain search icon and a gray
 * clear-text icon. As object fields, each is created once and reused across compositions.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R

object `ComposableSingletons$SearchEditTextViewKt` {
    /**
     * Draws the search icon at the drawable's own size, with no modifier and no tint.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null
        )
    }

    /**
     * Draws the clear icon at a fixed 18 by 18 dp, tinted gray, with no content description.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_clear_text),
            contentDescription = null,
            modifier = Modifier.width(18.dp).height(18.dp),
            colorFilter = ColorFilter.tint(Color.Gray)
        )
    }
}
