/*
 * Builds the popular locations block of the table booking home list: an upper-cased divider
 * heading above the PopularLocations list. The heading is looked up under "popular_locations" with
 * the string resource as the second argument. The nullable location list and the focus manager go
 * straight through to PopularLocations. Selections are routed to a PopularLocationSelectHandler,
 * which rewrites the view model's filter map and then re-runs the restaurant filter.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.PopularLocation
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.tableBookingHome.components.PopularLocations
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

internal class PopularLocationsSection(
    private val focusManager: FocusManager,
    private val newPopularLocation: List<PopularLocation>?,
    private val viewModel: TableBookingHomeViewModel,
    private val filterRestaurant: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DividerWithText(
            text = Constants.getStringFromMap(
                "popular_locations",
                stringResource(id = R.string.popular_locations)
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
        PopularLocations(
            focusManager = focusManager,
            list = newPopularLocation,
            onLocationSelected = PopularLocationSelectHandler(
                viewModel,
                filterRestaurant
            ),
        )
    }
}
