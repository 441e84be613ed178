/*
 * Holds four prebuilt composable lambdas for the cart screen: a bold order-summary title, a black
 * back-arrow icon, an empty slot and a small centered white label. Each is a val created once with
 * the object, so every reference returns the same lambda instance. Both texts come from
 * Constants.getStringFromMap, given a key and the matching string resource.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextExtraSmall
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

internal object `ComposableSingletons$CartScreenKt` {

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        DisplayLGBold(
            text = Constants.getStringFromMap("order_sumary", stringResource(R.string.order_sumary)),
            color = black,
            modifier = Modifier
        )
    }

    /**
     * Unlike the texts, the content description is a fixed English string, not looked up through
     * Constants.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Navigation icon",
            tint = Color.Black
        )
    }

    /**
     * Draws nothing, so passing it fills a composable slot with empty content.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable () -> Unit = {
    }

    /**
     * Needs a ColumnScope receiver, so it can only be invoked inside a Column. fillMaxWidth
     * together with TextAlign.Center centers the text across the column's full width.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-4`: @Composable ColumnScope.() -> Unit = {
        TextExtraSmall(
            text = Constants.getStringFromMap("most_tipped", stringResource(R.string.most_tipped)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp, bottom = 2.dp),
            textAlign = TextAlign.Center,
            color = white
        )
    }
}
