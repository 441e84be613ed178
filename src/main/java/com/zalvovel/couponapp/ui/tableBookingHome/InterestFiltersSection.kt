/*
 * Builds the "what you are looking for" block of the table booking home list: a full-width divider
 * heading above a wrapping row of interest filter options. The heading text comes from
 * Constants.getStringFromMap under the key "what_you_are_looking", with the string resource passed
 * as the second argument, and is shown upper-cased. The options themselves are delegated to
 * InterestFilterChips, which receives the same filters, width, view model and callback.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.InterestFilterLists
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

internal class InterestFiltersSection(
    private val interestFilters: List<InterestFilterLists>,
    private val screenWidth: Dp,
    private val viewModel: TableBookingHomeViewModel,
    private val filterRestaurant: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DividerWithText(
            text = Constants.getStringFromMap(
                "what_you_are_looking",
                stringResource(id = R.string.what_you_are_looking)
            ).uppercase(),
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.extraLargePadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.extraLargePadding
                )
                .fillMaxWidth(),
        )
        // FlowRow wraps options onto new lines as the width runs out, and SpaceBetween pushes each
        // line's options to both edges with the gaps spread between them.
        FlowRow(
            modifier = Modifier
                .padding(
                    start = 13.dp,
                    end = 13.dp,
                    bottom = 10.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A fresh InterestFilterChips is made on each composition and invoked with this
            // FlowRowScope, so its options become children of this row.
            InterestFilterChips(interestFilters, screenWidth, viewModel, filterRestaurant)(this)
        }
    }
}
