/*
 * Fills a lazy list with an optional filter row, a centred count line, and then one large card for
 * each restaurant in the response state. Because the class implements Function1<LazyListScope,
 * Unit>, an instance can be passed wherever a LazyListScope content lambda is expected. The filter
 * row reads SessionManager.filterData and applies filters through ApplyFiltersAction with both
 * view models. A card click hands the restaurant id back to the caller, and favourite toggles go
 * to TableBookingHomeViewModel.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItemRow
import com.zalvovel.couponapp.ui.homeScreen.filter.getFilterItems
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

internal class RestaurantListingLazyColumnContent(
    private val filterViewModel: FilterViewModel,
    private val viewModel: TableBookingHomeViewModel,
    private val isTableBooking: Int,
    private val restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
    private val restaurantItemClicked: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // The row is skipped when the session has no filter data or when getFilterItems yields
            // null.
            val filterItemsForResDetails = SessionManager.filterData?.let { getFilterItems(it, true) }
            if (filterItemsForResDetails != null) {
                HomeScreenFilterItemRow(
                    modifier = Modifier.padding(
                        start = 6.dp, top = Dimens.mediumPadding
                    ),
                    filterItemsForResDetails,
                    SessionManager.filterData,
                    false,
                    ApplyFiltersAction(filterViewModel, viewModel, isTableBooking),
                    filterViewModel
                )
            }
        }
        lazyColumn.item {
            // The count falls back to 0 when the response, its data or restaurant_count is null,
            // so a state with nothing loaded shows "0" followed by the label.
            TextMDMedium(
                text = "${restaurantListResponseData.value?.data?.data?.restaurant_count ?: 0}" +
                        " ${
                            Constants.getStringFromMap(
                                "rest_available_for_You",
                                stringResource(R.string.rest_available_for_You)
                            )
                        }",
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = subTitleColor
            )
        }
        // No cards are emitted until the response carries restaurant_lists. A null entry still
        // takes a lazy slot but draws nothing.
        restaurantListResponseData.value?.data?.data?.restaurant_lists?.let { restaurantLists ->
            lazyColumn.items(restaurantLists) { data ->
                data?.let {
                    // The click ignores the id argument the card passes in and uses data.id
                    // instead. The click is dropped when data.id is null.
                    HomeRestaurantImageNameCardBig(data,
                        onItemClick = { idd ->
                            data.id?.let {
                                restaurantItemClicked(
                                    it
                                )
                            }
                        },
                        updateFavourite = { id, flag ->
                            Log.e("FavouriteFlag", "" + flag)

                            flag?.let {
                                // The restaurant update runs only when both flag and id are
                                // non-null. The updateFavourite call after it runs for any
                                // non-null id, whatever the flag.
                                id?.let {
                                    viewModel.updateRestaurantFavourite(
                                        it,
                                        flag
                                    )
                                }
                            }
                            id?.let { viewModel.updateFavourite(it) }
                        })
                }
            }
        }

    }
}
