package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

@Composable
fun FavouriteRestaurantCountText(restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>) {
    // The count is placed before the text through string interpolation. A count of 12 gives "12 "
    // followed by the text, and a null count shows only the text.
    TextMDMedium(
        text = "${restaurantListResponseData.value?.data?.data?.restaurant_count?.let { "$it " } ?: ""}${
            Constants.getStringFromMap("rest_available_for_You", stringResource(R.string.rest_available_for_You))
        }",
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = subTitleColor
    )
}
