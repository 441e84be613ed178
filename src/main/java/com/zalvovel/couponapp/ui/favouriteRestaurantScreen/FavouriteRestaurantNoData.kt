/*
 * Empty-state layout for the favourite restaurant list, showing a no-data image centred above a
 * message. The message is read from the response held in the passed State. When that message is
 * null or empty, a default string from Constants is used instead, with a string resource as the
 * fallback. The column's height is the device screen height minus a fixed 180 dp, and both
 * children are centred inside it.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

@Composable
fun FavouriteRestaurantNoData(
    configuration: Configuration,
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>
) {
    // On an 800 dp tall screen the column is 620 dp high, and the centred arrangement places the
    // image and text in its vertical middle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(configuration.screenHeightDp.dp - 180.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_data),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
            contentScale = ContentScale.Fit
        )
        // The State value is read during composition, so this text recomposes whenever the
        // response changes.
        TextLGSemiBold(
            text = if (restaurantListResponseData.value?.data?.message.isNullOrEmpty())
                Constants.getStringFromMap(
                    "no_data_found_msg", stringResource(id = R.string.no_data_found_msg)
                )
            else restaurantListResponseData.value?.data?.message.toString(),
            modifier = Modifier.fillMaxWidth(),
            color = black
        )
    }
}
