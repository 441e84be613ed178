/*
 * Shows one restaurant list response that has already loaded, as either a scrolling list or an
 * empty-state view, depending on whether restaurant_lists has any entries. It holds no state of
 * its own. The scroll position lives in the caller's listState, favourite changes go through
 * HomeScreenViewModel, and taps are passed upward as ids. Every text is looked up with
 * Constants.getStringFromMap, with a string resource passed next to the key.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

/**
 * The search results: the number of restaurants found, then one card per restaurant. With no
 * restaurant it shows the no-data image with the answer's message, or the default no-data text.
 * A tapped card hands its id to restaurantItemClicked; the heart toggles the favourite.
 */
@Composable
fun SearchRestaurantListing(
    viewModel: HomeScreenViewModel,
    restaurantListData: GetRestaurantListResponse,
    listState: LazyListState,
    restaurantItemClicked: (String) -> Unit
) {
    // This is null when either data or restaurant_lists is null. A null list and an empty list
    // both lead to the no-data branch.
    val restaurants = restaurantListData.data?.restaurant_lists
    // isNullOrEmpty has a contract that smart-casts restaurants to non-null inside this branch, so
    // restaurants.size and items(restaurants) need no null checks.
    if (!restaurants.isNullOrEmpty()) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item {
                // The count prefers restaurant_count from the response and falls back to the
                // number of loaded rows only when that field is null. For example, a count of 42
                // with 10 rows loaded shows 42, while a null count with 10 rows shows 10.
                TextMDMedium(
                    text = "${restaurantListData.data?.restaurant_count ?: restaurants.size} ${
                        Constants.getStringFromMap("rest_available_for_You", stringResource(id = R.string.rest_available_for_You))
                    }",
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = subTitleColor
                )
            }
            // A restaurant whose id is null ignores taps. Each card gets its own
            // RestaurantFavouriteToggle built on the same view model.
            items(restaurants) { restaurant ->
                HomeRestaurantImageNameCardBig(
                    restaurantItem = restaurant,
                    onItemClick = { it.id?.let { id -> restaurantItemClicked(id) } },
                    updateFavourite = RestaurantFavouriteToggle(viewModel)
                )
            }
        }
    } else {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(top = 150.dp)
                .fillMaxWidth()
        ) {
            // contentDescription is null, so accessibility services treat the image as decoration.
            Image(
                painter = painterResource(id = R.drawable.ic_no_data),
                contentDescription = null,
                modifier = Modifier.size(200.dp),
                contentScale = ContentScale.Fit
            )
            // A message that is null or empty falls back to the no_data_found_msg text.
            TextLGSemiBold(
                text = if (!restaurantListData.message.isNullOrEmpty()) {
                    restaurantListData.message.toString()
                } else {
                    Constants.getStringFromMap("no_data_found_msg", stringResource(R.string.no_data_found_msg))
                },
                modifier = Modifier.fillMaxWidth(),
                color = black
            )
        }
    }
}
