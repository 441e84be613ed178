/*
 * Renders the restaurant-count subtitle as a lazy-list item that other files in the module can
 * use, reading a state whose Resource may be null.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

/**
 * The state's value is read during composition, so a new value recomposes the text.
 */
@Composable
internal fun LazyItemScope.addRestaurantCountSubtitle(
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
) {
    // A null state value or any null step down to restaurant_count gives 0. The text is the count,
    // one space, then the label that Constants.getStringFromMap returns for
    // rest_available_for_You, given the same-named string resource.
    TextMDMedium(
        text = "${restaurantListResponseData.value?.data?.data?.restaurant_count ?: 0} ${Constants.getStringFromMap(
            key = "rest_available_for_You",stringResource(id = R.string.rest_available_for_You))}",
        modifier = Modifier
            .padding(
                vertical = 10.dp,
            )
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = subTitleColor
    )
}
