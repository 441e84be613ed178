/*
 * Keeps composable lambdas as fields of one object, so every reference to a field gets the same
 * instance. Of the four, only the fourth draws anything: a list item showing a black heading
 * aligned to the start.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

// Shared composable lambdas used by the home screen
object `ComposableSingletons$HomeScreenKt` {
    internal val lambda_1: @Composable () -> Unit = {
    }

    internal val lambda_2: @Composable () -> Unit = {
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    }

    /**
     * Padding comes before fillMaxWidth, so the heading spans the full width and the start and top
     * insets are taken out of that width rather than added to it. The string resource is read here
     * during composition and passed to getStringFromMap along with its lookup key.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier
            .padding(
                start = Dimens.MediumPadding,
                top = Dimens.MediumPadding
            )
            .fillMaxWidth()
        DisplayXLBold(
            Constants.getStringFromMap(
                "trending_restaurants",
                stringResource(R.string.trending_restaurants)
            ),
            black,
            modifier,
            textAlign = TextAlign.Start
        )
    }
}
