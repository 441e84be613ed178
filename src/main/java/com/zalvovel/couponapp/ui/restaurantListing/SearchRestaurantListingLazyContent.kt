/*
 * Fills the restaurant-search lazy list: a search bar item is always added first, and nothing else
 * until isSearchComplete is true. After that, a non-empty restaurant list adds a count subtitle
 * and one big card per non-null entry. An empty or missing list adds a "no data" panel, but only
 * when the query is long enough. All state is read from the held State objects when invoke runs,
 * so each run reflects their current values.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

/**
 * Holds the search flags, the response state, focus manager, click callback and view model that
 * invoke passes on to child composables and per-item handlers.
 */
internal class SearchRestaurantListingLazyContent(
    private val isSearchComplete: MutableState<Boolean>,
    private val getRestaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
    private val focusManager: FocusManager,
    private val restaurantItemClicked: (String) -> Unit,
    private val viewModel: HomeScreenViewModel,
    private val searchString: MutableState<String>
) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            SearchBarContent()
        }
        // While the search is incomplete only the search bar is emitted, so neither results nor
        // the empty placeholder appear.
        if (isSearchComplete.value) {
            // isNullOrEmpty treats a null response, null data at any level, or an empty
            // restaurant_lists alike; all of these fall to the placeholder check below. There,
            // elvis binds tighter than >=, so with no system options a 2-character query compares
            // 2.0 >= 3.0 and adds nothing.
            if (!getRestaurantListResponseData.value?.data?.data?.restaurant_lists.isNullOrEmpty()) {
                getRestaurantListResponseData.value?.data?.data?.restaurant_lists?.let { lunchRestaurantList ->
                    lazyColumn.item {
                        // The subtitle receives the whole State rather than the list, so it reads
                        // the response itself.
                        RestaurantCountSubtitle(restaurantListResponseData = getRestaurantListResponseData)
                    }
                    // Entries are nullable: a null entry still takes an item slot but emits no
                    // card. Each card gets its own click handler bound to that restaurant, and the
                    // favourite icon is hidden even though a toggle is supplied.
                    lazyColumn.items(lunchRestaurantList) {
                        it?.let { data ->
                            HomeRestaurantImageNameCardBig(
                                restaurantItem = data,
                                onItemClick = RestaurantItemClick(data, focusManager, restaurantItemClicked = restaurantItemClicked),
                                updateFavourite = RestaurantFavouriteToggle(viewModel = viewModel),
                                showFavourite = false
                            )
                        }
                    }
                }
            } else if (getRestaurantListResponseData.value?.data?.data?.restaurant_lists.isNullOrEmpty()
                && searchString.value.length.toDouble() >= SessionManager.systemOptionsData?.search_start_length
                    ?: 3.0
            ) {
                // Empty result for a long enough query: show the "no data" placeholder
                lazyColumn.item {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .padding(top = 150.dp)
                            .fillMaxWidth()
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_no_data),
                            contentDescription = null,
                            modifier = Modifier
                                .size(200.dp),
                            contentScale = ContentScale.Fit
                        )
                        // The response's message is used when it is non-empty; otherwise the
                        // no_data_found_msg key goes to Constants.getStringFromMap, with the
                        // bundled string resource as the second argument.
                        TextLGSemiBold(
                            text = if (!getRestaurantListResponseData.value?.data?.message.isNullOrEmpty()) {
                                getRestaurantListResponseData.value?.data?.message.toString()
                            } else {
                                Constants.getStringFromMap(
                                    "no_data_found_msg",
                                    stringResource(R.string.no_data_found_msg)
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = black
                        )
                    }
                }
            }
        }
    }
}
