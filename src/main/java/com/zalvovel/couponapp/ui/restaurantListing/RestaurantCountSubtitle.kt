/*
 * Shows a centred subtitle in a lazy list item. It puts the restaurant count from the current list
 * response in front of a localised phrase. The phrase comes from Constants.getStringFromMap, which
 * is given the key and the bundled string resource.
 */
package com.zalvovel.couponapp.ui.restaurantListing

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
 * The text is read from State.value during composition, so it updates when the response changes.
 * Example: a restaurant_count of 12 gives "12 " and then the phrase, since the space inside "$it "
 * separates the number from the text.
 */
@Composable
internal fun LazyItemScope.RestaurantCountSubtitle(
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>
) {
    // When the count is null, only the phrase is shown.
    TextMDMedium(
        text = "${restaurantListResponseData.value?.data?.data?.restaurant_count?.let { "$it " } ?: ""}${
            Constants.getStringFromMap("rest_available_for_You", stringResource(id = R.string.rest_available_for_You))
        }",
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = subTitleColor,
    )
}
