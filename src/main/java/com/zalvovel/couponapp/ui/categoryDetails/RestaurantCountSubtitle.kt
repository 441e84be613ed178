/*
 * Draws a centred, full-width subtitle made of the restaurant count from the loaded list response,
 * followed by a localized label.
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
 * Private, and takes a state whose Resource is non-null, unlike addRestaurantCountSubtitle, whose
 * state value may be null.
 */
@Composable
private fun LazyItemScope.addRestaurantCountSubtitle2(
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>>,
) {
    // A null at any step down to restaurant_count shows 0; a count of 12 gives "12 " followed by
    // the label. The label comes from Constants.getStringFromMap under the key
    // rest_available_for_You, with the matching string resource as the second argument.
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
